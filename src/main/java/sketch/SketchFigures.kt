package sketch

/** Paint of a sketch figure by its role; the scene turns a role into a colour. */
enum class Paint { NONE, PROFILE, LINE, GLASS, SCREW_OUTER, SCREW_INNER, CHIT_STROKE, KNUCKLE }

/** A figure of the sketch hardware (handles, hinges, plates), in mm. */
sealed interface Figure

/** One step of a contour outline. */
sealed interface PathOp

/** An outline part of a shaped top: a polygon or a half ellipse. */
interface SketchPart
