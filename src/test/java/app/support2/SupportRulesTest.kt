/*
 * Checks the validation of the new ticket form and of the reply form on bare state values: each
 * case builds a state and reads its hint text or its validity.
 */
package app.support2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules of the new ticket form and of the reply form. */
class SupportRulesTest {
    private fun ticket(subject: String, description: String, submitting: Boolean = false) =
        NewTicketUiState(subject, description, null, submitting, null, null)

    @Test
    fun aTicketNeedsASubjectAndADescriptionOfTheRightLength() {
        // The subject is trimmed first: "  abc  " counts as 3 of the 5 characters needed.
        assertEquals("Тема — не короче 5 знаков, чтобы отправить", ticket("  abc  ", "x".repeat(20)).validate())
        assertEquals("Тема — не длиннее 200 знаков", ticket("x".repeat(201), "x".repeat(20)).validate())
        // A 7-character description is 3 short of the minimum of 10, and the hint names how many
        // are missing.
        assertEquals("В описании ещё 3 зн. — минимум 10, чтобы отправить", ticket("Окно не закрывается", "1234567").validate())
        assertNull(ticket("Окно не закрывается", "Створка не прижимается к раме").validate())
        assertTrue(ticket("Окно не закрывается", "Створка не прижимается к раме").isValid())
        // While sending there is no hint and nothing can be sent again.
        assertNull(ticket("", "", submitting = true).validate())
        assertFalse(ticket("Окно не закрывается", "Створка не прижимается к раме", submitting = true).isValid())
    }

    @Test
    fun aReplyIsSentOnlyWhenItHasTextAndNothingRuns() {
        // A text of spaces only counts as no text.
        assertFalse(SupportReplyState(text = "   ").isValid)
        assertEquals("Напишите ответ, чтобы отправить", SupportReplyState(text = "   ").validationMessage)
        assertTrue(SupportReplyState(text = "Спасибо").isValid)
        // A reply already being sent cannot be sent again.
        assertFalse(SupportReplyState(text = "Спасибо", sending = true).isValid)
        // 5001 characters is one over the limit of 5000.
        assertFalse(SupportReplyState(text = "x".repeat(5001)).isValid)
        assertEquals("Ответ — не длиннее 5000 знаков", SupportReplyState(text = "x".repeat(5001)).validationMessage)
    }
}
