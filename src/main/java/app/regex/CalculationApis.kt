package app.regex

/** A lookup by index (ResultMapper kind 0 calls it). */
interface CalculationApis {
    fun lookup(index: Int?): Any?
}
