package app.sketch

import app.layout.ProductType

/**
 * Возможности размещения проёмов: [openings] — проёмы, которых нет у системы, с причиной; [unanswered] — признак
 * того, что ответа ещё нет.
 */
data class OpeningCapabilities(
    val openings: Map<ProductType, String> = emptyMap(),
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
