/*
 * Holds the reply form's text, the sending and closing flags, the error, the ended flag and a
 * notice. Getters derive whether the reply can be sent and which hint to show.
 */
package app.support2

data class SupportReplyState(
    val text: String = "",
    val sending: Boolean = false,
    val closing: Boolean = false,
    val error: String? = null,
    val conversationEnded: Boolean = false,
    val notice: String? = null,
) {
    /**
     * Length is measured on the trimmed text; validity and the too-long hint share
     * PollPolicies.pollPolicy.
     */
    val isValid: Boolean
        get() = !sending && !closing && text.trim().length in PollPolicies.pollPolicy

    val validationMessage: String?
        get() = when {
            sending || closing -> null
            text.isBlank() -> "Напишите ответ, чтобы отправить"
            // Blank text gets the empty-reply hint first. Over-long trimmed text names
            // PollPolicies.pollPolicy.last as the limit.
            text.trim().length > PollPolicies.pollPolicy.last -> "Ответ — не длиннее ${PollPolicies.pollPolicy.last} знаков"
            else -> null
        }
}
