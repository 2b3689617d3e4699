// Stand-in for Google data transport's log request type.
package logrequest

class LogRequest
