package app.door

import app.sliding.GearFamily
import app.sliding.SlidingDirection
import app.sliding.SlidingResult

/** The side a door opens to. */
typealias OpenSide = SlidingDirection

/** The door-leaf profile family. */
typealias LeafProfileType = GearFamily

/** The door's sashes open to different sides. */
object MixedOpening : SlidingResult

/** No door sash with an opening side is drawn yet. */
object UnsetOpening : SlidingResult
