// Stand-in for Google data transport's send callback; it does nothing.
package eventstore

class TaskCallback(val kind: Int)
