// Stand-in for Google data transport's upload request and uploader: nothing is uploaded from here.
package app.weather

import app.logmodel.BatchedLogRequest
import transport.TransportContext
import java.net.URL

class TransportRequest(val url: URL, val payload: BatchedLogRequest, val apiKey: String?) {
    fun upload(context: TransportContext, attempt: Int, force: Boolean) = Unit
}
