// Stand-in for Play Billing's ProductDetails: the product's id.
package app.billingmodel

class ProductInfo(val productId: String)
