package app.lanvitix

/**
 * The colour palette of a system card: [unnamedCount] colours whose names could not be shown,
 * the [names] found, and [listUnavailable] when the system has no palette of its own (every colour).
 */
data class ReadingModel(val unnamedCount: Int, val names: List<String>, val listUnavailable: Boolean)

/** The palette under the name the card's field uses. */
typealias Reading = ReadingModel
