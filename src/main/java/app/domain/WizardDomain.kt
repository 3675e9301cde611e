package app.domain

// The wizard's domain types under the names the calculator screen imports them by.

/** The door-leaf profile family. */
typealias DoorLeafFamily = app.sliding.GearFamily

/** The connector to the neighbouring product. */
typealias OpeningAccessory = app.calculation2.ConnectorType

/** How a door position opens: to one side, by the default of its family, or not at all. */
sealed interface OpeningDirection {
    /** The side it opens to; null when it does not say. */
    val side: app.sliding.SlidingDirection? get() = null

    data class Swing(override val side: app.sliding.SlidingDirection) : OpeningDirection

    data object Default : OpeningDirection

    data object Fixed : OpeningDirection
}

/** The side a door opens to. */
typealias OpeningSide = app.sliding.SlidingDirection
