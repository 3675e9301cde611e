package app.sliding

/** Steps of the calculation wizard, in order; an error names the step that fixes it. */
enum class ErrorFocus {
    /** The product-category tiles. */
    TYPE,

    /** Sizes, system, colour, glazing, layout and extras of the position. */
    CONSTRUCTOR,
}
