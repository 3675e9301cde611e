package app.catalog

/** A problem notice with its text. */
data class ProblemRow(val text: String) : CatalogNotice {
    /**
     * Overrides the data-class default so the label reads Problem, without the Row suffix.
     */
    override fun toString(): String = "Problem(text=$text)"
}
