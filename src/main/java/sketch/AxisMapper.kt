package sketch

/** Point mirrors and a clamped scale, used as view transforms. */
sealed class AxisMapper : (Any?) -> Any? {
    /**
     * Any? in and out lets each mapper serve as a plain function; Front and Side cast to Pt,
     * Plan to Double, and other values fail the cast.
     */
    abstract override fun invoke(value: Any?): Any?
    /** Front: mirrors a point's y about [h]. */
    class Front(private val h: Double) : AxisMapper() { override fun invoke(value: Any?): Any? { val p = value as Pt; return Pt(p.x, h - p.y) } }
    /** Side: mirrors a point's x about [w]. */
    class Side(private val w: Double) : AxisMapper() { override fun invoke(value: Any?): Any? { val p = value as Pt; return Pt(w - p.x, p.y) } }
    /** Plan: scales a value by [k], clamped to 1..3. */
    class Plan(private val k: Double) : AxisMapper()
    { override fun invoke(value: Any?): Any? = (value as Double * k).coerceIn(1.0, 3.0) }
}
