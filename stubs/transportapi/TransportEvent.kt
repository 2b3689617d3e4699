// Stand-in for Google data transport's event: the payload to send.
package transportapi

class TransportEvent(val payload: Any?)
