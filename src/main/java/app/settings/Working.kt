package app.settings

/**
 * While any Working operation is active, MemberAction skips reactivation.
 */
internal data class Working(override val memberId: String, val text: String) : TextProvider
