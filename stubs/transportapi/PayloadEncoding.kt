// Stand-in for Google data transport's payload encoding type.
package transportapi

class PayloadEncoding
