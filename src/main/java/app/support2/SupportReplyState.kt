package app.support2

import util.HashUtil

data class SupportReplyState(
    val text: String = "",
    val sending: Boolean = false,
    val closing: Boolean = false,
    val error: String? = null,
    val conversationEnded: Boolean = false,
    val notice: String? = null,
) {
    /**
     * Length is measured with HashUtil.textLength; validity and the too-long hint share
     * ChitParams.replyLengthRange.
     */
    val isValid: Boolean
        get() = !sending && !closing && HashUtil.textLength(text) in ChitParams.replyLengthRange

    val validationMessage: String?
        get() = when {
            // No hint while a send or close is running; isValid is false then too.
            sending || closing -> null
            text.isBlank() -> "Напишите ответ, чтобы отправить"
            HashUtil.textLength(text) > ChitParams.replyLengthRange.last -> "Ответ — не длиннее ${ChitParams.replyLengthRange.last} знаков"
            else -> null
        }
}
