package app.sliding

/** Side a door opens to. */
enum class SlidingDirection { INWARD, OUTWARD }

/** The opening direction under the name the wizard code uses. */
typealias OpenDirection = SlidingDirection
