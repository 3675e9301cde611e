package app.sliding

/** How a door position opens: to one side, by the default of its family, or not at all. */
sealed interface OpeningDirectionType {
    /** The side it opens to; null when it does not say. */
    val side: SlidingDirection? get() = null

    data class Swing(override val side: SlidingDirection) : OpeningDirectionType

    data object Default : OpeningDirectionType

    data object Fixed : OpeningDirectionType
}
