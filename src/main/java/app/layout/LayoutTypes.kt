package app.layout

/** Opening of a leaf cell; [id] is its wire value in the layout JSON. */
enum class ProductType(val id: String) {
    FIXED("FIXED"),
    CASEMENT("CASEMENT"),
    TILT_AND_TURN("TILT_AND_TURN"),
    SLIDING("SLIDING"),
}

/** Hinge side of an opening sash. */
enum class FacadeType(val id: String) {
    LEFT("left"),
    RIGHT("right"),
    TOP("top"),
    BOTTOM("bottom"),
}

/** Role of a node: a window cell or a door (a door role on a split covers all its leaves). */
enum class CellKind(val id: String) {
    WINDOW("window"),
    DOOR("door"),
}

/** Fill of a leaf or of one of its fields. */
enum class BarStyle(val id: String) {
    GLASS("glass"),
    SANDWICH("sandwich"),
    LAMBRI("lambri"),
}

/** Swing of a door leaf. */
enum class SwingDirection(val id: String) {
    IN("in"),
    OUT("out"),
}

/** Role of a door leaf in a pair: the active leaf carries the handle. */
enum class DoorSashRole(val id: String) {
    ACTIVE("active"),
    PASSIVE("passive"),
}

/** Direction of a split: columns side by side or rows one above the other. */
enum class LayoutDirection(val id: String) {
    COLS("cols"),
    ROWS("rows"),
}

/** Profile between the children of a split. */
enum class JointKind(val id: String) {
    IMPOST("impost"),
    FALSE_MULLION("false_mullion"),
}

/** A node of the layout tree: a leaf cell or a split. */
sealed interface LayoutNode : RowSource {
    val role: CellKind?

    override fun getRow(): CellKind? = role
}

/** Where and why a layout JSON could not be read. */
sealed interface PathError

/** Outcome of reading a layout node. */
sealed interface ParseResult

/** Outcome of an edit of the layout tree. */
sealed interface CellResult
