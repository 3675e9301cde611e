package app.order

/** The edge swipe's thresholds (pixels, pixels per second) and its progress, which DragGestureHandler builds. */
class ApiClientHolder(
    @JvmField val edgeWidth: Float,
    @JvmField val commitDistance: Float,
    @JvmField val flingDistance: Float,
    @JvmField val flingVelocity: Float,
    @JvmField val touchSlop: Float,
) {
    @JvmField var status: GestureStatus = GestureStatus.IDLE
    @JvmField var dragOffset: Float = 0f
}

/** Where an edge swipe stands: not started, begun at the edge, claimed as horizontal, or given up. */
enum class GestureStatus { IDLE, POSSIBLE, CLAIMED, CANCELLED }
