package app.intro

/** Stroke widths and mark sizes of the intro's logo trace, in pixels. */
data class TraceMetrics(
    val outerWidth: Float,
    val haloWidth: Float,
    val innerWidth: Float,
    val cornerSize: Float,
    val tickLength: Float,
    val edgeOffset: Float,
)
