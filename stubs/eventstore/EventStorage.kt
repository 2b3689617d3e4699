// Stand-in for Google data transport's event store type.
package eventstore

interface EventStorage
