package app.geometry

/** A point packed into one Long: x in the high 32 bits and y in the low 32 bits, as float bits (for sketch; the intro's trace uses it). */
data class PackedPoint(val packed: Long) {
    val x: Float get() = Float.fromBits((packed ushr 32).toInt())
    val y: Float get() = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
