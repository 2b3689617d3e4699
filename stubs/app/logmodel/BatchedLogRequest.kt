// Stand-in for Google data transport's batched log request: the events of one upload.
package app.logmodel

class BatchedLogRequest(val logRequests: List<Any?>)
