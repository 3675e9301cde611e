/*
 * Holds the new-ticket form and checks the trimmed subject and description against
 * NewTicketLimits. It gives either a message for the first broken rule or a yes/no answer for the
 * submit button.
 */
package app.support2

data class NewTicketUiState(
    val subject: String,
    val description: String,
    val category: String?,
    val submitting: Boolean,
    val error: String?,
    val createdId: String?,
) {
    /** Локальная помощь пользователю: null — поля валидны или идёт отправка. */
    fun validate(): String? {
        // Returns no message while submitting, and isValid is false then too, so null alone
        // doesn't mean the form is valid.
        if (submitting) return null
        when {
            subject.trim().length < NewTicketLimits.subjectRange.first ->
                return "Тема — не короче ${NewTicketLimits.subjectRange.first} знаков, чтобы отправить"
            subject.trim().length > NewTicketLimits.subjectRange.last ->
                return "Тема — не длиннее ${NewTicketLimits.subjectRange.last} знаков"
            description.trim().length < NewTicketLimits.descriptionRange.first -> {
                // For example, if the minimum were 20 and the trimmed description had 12
                // characters, left would be 8.
                val left = (NewTicketLimits.descriptionRange.first - description.trim().length)
                    .coerceAtLeast(0)
                return "В описании ещё $left зн. — минимум ${NewTicketLimits.descriptionRange.first}, чтобы отправить"
            }
            description.trim().length > NewTicketLimits.descriptionRange.last ->
                return "Описание — не длиннее ${NewTicketLimits.descriptionRange.last} знаков"
        }
        return null
    }

    /** Можно ли нажать «Отправить» (валидно и сейчас не идёт запрос). */
    fun isValid(): Boolean =
        !submitting &&
            subject.trim().length in NewTicketLimits.subjectRange &&
            description.trim().length in NewTicketLimits.descriptionRange
}
