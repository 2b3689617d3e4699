// Stand-in for Google data transport's CCT backend: its read timeout and encoder configuration.
package app.cct

import app.holders.ValueWrapper

class CctTransportBackend(val readTimeout: Int, val dataEncoder: ValueWrapper)
