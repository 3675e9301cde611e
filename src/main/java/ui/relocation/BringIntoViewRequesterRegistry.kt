package ui.relocation

import app.formula.bringIntoView
import c1.MutableVector
import y1.LayoutCoordinates

/**
 * Registry storing the bring into view nodes that are attached with it.
 */
internal class BringIntoViewRequesterRegistry {
    /**
     * The list of all [BringIntoViewRequesterNode] nodes registered here. When a node is attached,
     * it gets added to this list. When it's detached, it gets removed from the list.
     */
    val requests = MutableVector<BringIntoViewRequesterNode>(16)

    /**
     * Asks every registered node, one after another, to bring [layoutCoordinates] into view.
     */
    suspend fun bringIntoView(layoutCoordinates: LayoutCoordinates?) {
        // Each suspending call finishes before the next node is asked.
        requests.forEach { requester ->
            requester.bringIntoView { layoutCoordinates }
        }
    }
}
