/*
 * Groups a draft key, a quote key and a mutable list of codes.
 */
package app.orders.ui

data class CarriedAck(
    val draftKey: String,
    val quoteKey: String,
    val codes: ArrayList<String>,
)
