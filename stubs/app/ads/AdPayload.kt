// Stand-in for an ad SDK's loaded ad payload.
package app.ads

class AdPayload
