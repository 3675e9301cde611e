/*
 * Immutable state of a negotiated price: amounts, edit permission, freeze and discount blocks, and
 * confirmation.
 */
package app.transfer

data class NegotiatedView(
    val price: Long?,
    val applied: Boolean,
    val calculatedTotal: Long?,
    val signatureName: String?,
    val canEdit: Boolean,
    val frozenReason: String?,
    val blockedByDiscount: Boolean,
    val confirm: NegotiatedConfirm?,
)
