/*
 * Holds the email-code form; a submit is allowed only when exactly six characters are entered and
 * no request is running.
 */
package app.legal2

data class VerifyEmailUiState(
    val code: String,
    val submitting: Boolean,
    val error: String?,
    val verified: Boolean,
    val resent: Boolean,
) {
    fun canSubmit(): Boolean = !submitting && code.length == 6
}
