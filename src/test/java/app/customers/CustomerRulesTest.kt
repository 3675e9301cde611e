/*
 * Checks customer rules as plain state and functions, with no screen or server: the edit form's
 * validation messages, the new-customer form's duplicate-phone check, ContactNormalizer's search
 * key and normalizePhoneNumber. Each case builds its state directly and asserts the derived value.
 */
package app.customers

import app.phone.normalizePhoneNumber
import com.welnomex.mobile.feature.customers.data.CustomerSuggestItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules the customer forms and rows rest on: the edit form's checks, duplicates by phone, search keys, dialable phones. */
class CustomerRulesTest {
    /**
     * Varies only the names and phone; the other three fields stay empty, with no save in
     * progress, no error and nothing saved.
     */
    private fun editing(last: String, first: String, phone: String = "") =
        EditingState(CustomerEditFields(last, first, phone, "", "", ""), saving = false, error = null, saved = false)

    @Test
    fun theEditFormSaysWhatStopsSaving() {
        // A last name of one space counts as missing; the messages check last name, then first
        // name, then lengths, so the first failing rule is the one reported.
        assertEquals("Введите фамилию клиента, чтобы сохранить", editing(" ", "Иван").validationError())
        assertEquals("Введите имя клиента, чтобы сохранить", editing("Петров", "").validationError())
        // 101 characters is one past the last-name limit of 100, and 31 digits one past the phone
        // limit of 30.
        assertEquals("Фамилия — не длиннее 100 знаков", editing("П".repeat(101), "Иван").validationError())
        assertEquals("Телефон — не длиннее 30 знаков", editing("Петров", "Иван", "1".repeat(31)).validationError())
        assertNull(editing("Петров", "Иван", "+992 90 111 22 33").validationError())
        assertTrue(editing("Петров", "Иван").isValid())
        // Once saving or saved, neither a message nor another save.
        assertFalse(editing("Петров", "Иван").copy(saving = true).isValid())
        assertNull(editing("", "").copy(saved = true).validationError())
    }

    @Test
    fun aPhoneDuplicateBlocksTheNewCustomerUntilTheUserKeepsHim() {
        val seed = CustomerSuggestItem("c1", "Мадина", "Саидова", "+992 90 123 45 67")
        // The typed digits match the seed's phone, which is written with a plus and spaces, so the
        // duplicate is found despite the different formatting.
        val form = NewCustomerUiState("Саидов", "Рустам", "992901234567", false, null, null, "", listOf(seed), false, "992901234567")
        assertEquals(seed, form.duplicatePhone)
        assertFalse(form.isValid)
        // Dismissing the warning lets the form through despite the duplicate, but, as checked
        // below, not with an empty last name.
        assertTrue(form.copy(dismissExistingWarning = true).isValid)
        // Another number, or no digits at all, matches nobody.
        assertNull(form.copy(phone = "992900000000").duplicatePhone)
        assertNull(form.copy(phone = "").duplicatePhone)
        assertFalse(form.copy(lastName = "", dismissExistingWarning = true).isValid)
    }

    @Test
    fun theSearchKeyIsTheNameOrAPhoneOfFourDigits() {
        // Names are trimmed and joined with a space, and the phone "123" is ignored when a key can
        // be made from the names.
        assertEquals("Петров Иван", ContactNormalizer.normalizeContact(" Петров ", "Иван ", "123"))
        // With an empty first name the phone becomes the key, trimmed but kept as typed; "+1 (23)"
        // has only three digits, so no key is made.
        assertEquals("+992 (90)", ContactNormalizer.normalizeContact("П", "", " +992 (90) "))
        assertNull(ContactNormalizer.normalizeContact("", "", "+1 (23)"))
    }

    @Test
    fun onlyPhonesWithDigitsAreDialable() {
        // A leading plus is kept and every other non-digit dropped; text with no digits, or null,
        // gives null.
        assertEquals("+992901234567", normalizePhoneNumber(" +992 (90) 123-45-67 "))
        assertEquals("901234567", normalizePhoneNumber("90 123 45 67"))
        assertNull(normalizePhoneNumber("нет"))
        assertNull(normalizePhoneNumber(null))
    }
}
