// Stand-in for Firebase encoders' exception when no encoder is registered for a type.
package encoders

import java.io.IOException

class EncodingException(message: String) : IOException(message)
