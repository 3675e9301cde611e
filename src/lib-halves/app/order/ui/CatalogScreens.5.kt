// Library members cut out of src/main/java/app/order/ui/CatalogScreens.5.kt (a minifier-merged facade that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import androidx.compose.ui.draganddrop.DragAndDropNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.node.requireLayoutNode

/** Попадает ли точка в координатах корня в границы узла. */
internal fun DragAndDropNode.isPointInBounds(positionInRoot: Offset): Boolean {
    // The layout node and its coordinates must be attached before reading the position.
    if (!node.isAttached) return false
    val coordinates = requireLayoutNode().coordinates
    if (!coordinates.isAttached) return false
    val (x1, y1) = coordinates.positionInRoot()
    val (width, height) = size
    val x2 = x1 + width
    val y2 = y1 + height
    // Inclusive: points on the edge count as inside.
    return positionInRoot.x in x1..x2 && positionInRoot.y in y1..y2
}

