// Stand-in for Play Billing's product details query result.
package app.queries

import app.billingmodel.ProductInfo

class QueryResult(val productDetailsList: List<ProductInfo>)
