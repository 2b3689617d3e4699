// Stand-in for an ad SDK's event payload.
package app.events

class EventPayload
