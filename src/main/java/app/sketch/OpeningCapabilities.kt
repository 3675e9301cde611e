package app.sketch

/**
 * Возможности размещения проёмов: [openings] — карта проёмов, [unanswered] — признак
 * того, что ответа ещё нет.
 */
internal data class OpeningCapabilities(
    val openings: Map<Int, Set<OpeningFeature>> = emptyMap(),
    val unanswered: Boolean = false,
) {
    /**
     * Answered has no openings. Unanswered differs only by the flag.
     */
    companion object {
        val Answered = OpeningCapabilities()
        val Unanswered = OpeningCapabilities(unanswered = true)
    }
}
