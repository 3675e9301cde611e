package app.calculation2

/**
 * Rails and lift parameters of a sliding hardware set.
 *
 * @param railsAsked The rails input is shown.
 * @param railsDerived The kit fixes the rail count.
 * @param derivedRails The rail count the kit fixes, or `null`.
 * @param derivedScheme The lift scheme the kit fixes, or `null`.
 * @param keyLocks The key locks the kit fixes; empty when it fixes none.
 */
data class SlidingParameters(
    val railsAsked: Boolean,
    val railsDerived: Boolean,
    val derivedRails: Int?,
    val derivedScheme: String?,
    val keyLocks: List<String>,
)
