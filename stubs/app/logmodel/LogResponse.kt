// Stand-in for Google data transport's log response: the wait the server asks for before the next upload.
package app.logmodel

import org.json.JSONObject
import java.io.Reader

class LogResponse(val nextRequestWaitMillis: Long) {
    companion object {
        /**
         * A missing wait gives 0 here, where the library's parser throws an IOException.
         */
        fun fromJson(reader: Reader) = LogResponse(JSONObject(reader.readText()).optLong("nextRequestWaitMillis"))
    }
}
