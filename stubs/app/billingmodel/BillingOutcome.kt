// Stand-in for Play Billing's BillingResult: a response code and its message.
package app.billingmodel

class BillingOutcome(val responseCode: Int, val debugMessage: String = "") {
    override fun toString() = "Response Code: $responseCode, Debug Message: $debugMessage"
}
