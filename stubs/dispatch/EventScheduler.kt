// Stand-in for Google data transport's event scheduler type.
package dispatch

interface EventScheduler
