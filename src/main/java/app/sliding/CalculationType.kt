package app.sliding

/** How a sliding system's rail count and layout are settled: entered, derived by the server, or not known yet. */
enum class CalculationType {
    STANDARD,
    CW,
    DERIVED,
    INPUT,
    UNKNOWN;

    companion object {
        fun fromString(name: String?): CalculationType? = entries.firstOrNull { it.name == name }
    }
}
