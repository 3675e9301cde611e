package app.settings

/**
 * Equality and hashing cover only memberId.
 */
internal data class PickingRole(override val memberId: String) : TextProvider
