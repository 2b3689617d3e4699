// Stand-in for Google data transport's CCT HTTP response: status, redirect and wait before the next request.
package app.cct

import java.net.URL

class TransportResponse(val code: Int, val redirectUrl: URL?, val nextRequestMillis: Long)
