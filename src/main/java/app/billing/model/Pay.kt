/*
 * Tags a chosen payment by plan id, period and amount text as a ComposerKeyTag.
 */
package app.billing.model

data class Pay(
    val planId: String,
    val periodMonths: Int,
    val amount: String,
) : ComposerKeyTag
