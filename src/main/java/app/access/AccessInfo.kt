package app.access

/** Why the stock may be viewed but not changed: the role, the plan (read-only) or stock tracking turned off. */
enum class AccessKind { ROLE, PLAN, TRACKING_OFF }

/** Why the inventory may not be opened at all. */
enum class AccessDenialReason { ROLE, PLAN }

/**
 * What the current user may do in the inventory: open it ([hasAccess], else [denialReason]); change
 * the stock ([enabled], else [restriction]); record remnants ([canReceiveRemnants]).
 */
data class AccessInfo(
    val denialReason: AccessDenialReason?,
    val restriction: AccessKind?,
    val canReceiveRemnants: Boolean,
) {
    val hasAccess: Boolean get() = denialReason == null

    /** [hasAccess] under the name the view models read. */
    val allowed: Boolean get() = hasAccess

    /** Stock receipts and recounts are allowed. */
    val enabled: Boolean get() = hasAccess && restriction == null
}
