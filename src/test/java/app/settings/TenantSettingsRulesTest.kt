/*
 * Checks the tenant settings screen's rules on a state built from a fixed server answer: how that
 * answer fills the text form, which edits turn into a patch, and when each save is allowed. Every
 * test starts from state(), which runs applyResponse over loaded. It then changes only draft
 * texts, or the state's own fields through copy. buildUpdateRequest, collectValidationErrors,
 * canSave and canConfirmRate are all read from that state. The last test maps server failures to
 * screen texts through SettingsStrings and ErrorMessages.
 */
package app.settings

import api.result.ServerFailure
import app.company.CompanyField
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The tenant settings rules: the form from the server's answer, its checks and the patch sent back. */
class TenantSettingsRulesTest {
    private val rub = CurrencyMeta("₽", "after", 2, " ", ",")

    /**
     * The answer every test starts from. It carries no logistics cost, so that field ends up
     * absent from the draft.
     */
    private val loaded = TenantSettingsResponse(
        companyName = "Окна",
        currency = "RUB",
        currencyMeta = rub,
        productionCostFactor = 1.25,
        installerRatePerSqmKopecks = 50_000,
        kerfMm = 4,
        taxPercent = 20,
        trackStock = false,
        minUsableRemnantMm = 300,
        suggestionWastePercent = 10,
        usdExchangeRate = 92.5,
    )

    /**
     * Builds the loaded screen state and fills it from loaded for every field; the tests vary only
     * canEdit, and the other positional values stay fixed.
     */
    private fun state(canEdit: Boolean = true) =
        TenantSettingsUiState(true, null, null, canEdit, true, false, "", false, null, false, ParamsSection(), RateSection())
            .applyResponse(loaded, ALL_FIELDS)

    /**
     * Puts text in the draft as if typed into the field, replacing any earlier text for it;
     * nothing is checked until a rule is asked.
     */
    private fun TenantSettingsUiState.edit(field: CompanyField, text: String) =
        copy(params = params.copy(draft = params.draft.copy(values = params.draft.values + (field to text))))

    @Test
    fun theFormStartsFromTheAnswerAndSendsOnlyWhatChanged() {
        val s = state()
        assertEquals("1.25", s.params.draft.getFieldValue(CompanyField.PRODUCTION_COST_FACTOR))
        // The installer rate is held in kopecks: 50 000 kopecks shows as 500.00.
        assertEquals("500.00", s.params.draft.getFieldValue(CompanyField.INSTALLER_RATE))
        assertEquals("92.5", s.rate.input)
        assertEquals("300", s.minRemnantInput)
        // Logistics was not in the answer: it is neither checked nor sent.
        assertTrue(CompanyField.LOGISTICS in s.params.draft.absent)
        // With no edit the draft equals the answer, so there is no patch at all rather than an
        // empty one.
        assertNull(s.buildUpdateRequest())

        // Only the two edited fields go into the patch.
        val request = s.edit(CompanyField.KERF, "5").edit(CompanyField.PRODUCTION_COST_FACTOR, "1.5").buildUpdateRequest()!!
        assertEquals(5, request.kerfMm)
        // The factor is sent as the text typed, a JSON string primitive, not as a number.
        assertEquals(JsonPrimitive("1.5"), request.productionCostFactor)
        // Unchanged fields stay null in the patch.
        assertNull(request.taxPercent)
        assertNull(request.logisticsCostKopecks)
    }

    @Test
    fun badFieldsBlockTheWholePatch() {
        // Three bad fields at once: a kerf of 0, a factor of 10 and a negative installer rate.
        val s = state().edit(CompanyField.KERF, "0").edit(CompanyField.PRODUCTION_COST_FACTOR, "10").edit(CompanyField.INSTALLER_RATE, "-1")
        val errors = s.collectValidationErrors()
        // Every bad field is reported, not only the first.
        assertEquals(setOf(CompanyField.KERF, CompanyField.PRODUCTION_COST_FACTOR, CompanyField.INSTALLER_RATE), errors.keys)
        // One error blocks the whole patch, even though other fields would be valid to send.
        assertNull(s.buildUpdateRequest())
        assertEquals("Исправьте поля, отмеченные выше, чтобы сохранить", s.paramsSaveHint())
    }

    @Test
    fun stockSaveNeedsAChangeAndAMinimumInRange() {
        val s = state()
        // Nothing has changed yet, so there is nothing to save.
        assertFalse(s.canSave())
        assertTrue(s.copy(trackStock = true).canSave())
        // A minimum remnant of 0 or 100001 lies outside 1..100000, while the bound 100000 itself
        // passes.
        assertFalse(s.copy(minRemnantInput = "0").canSave())
        assertFalse(s.copy(minRemnantInput = "100001").canSave())
        assertTrue(s.copy(minRemnantInput = "100000").canSave())
        // Without edit rights even a real change cannot be saved.
        assertFalse(state(canEdit = false).copy(trackStock = true).canSave())
    }

    @Test
    fun theRateIsComparedInMillionthsAndAnImplausibleOneNeedsTheOverride() {
        val s = state()
        // 92.5 and 92.500000 are both 92 500 000 millionths, so the rate counts as unchanged and
        // there is nothing to confirm.
        assertFalse(s.copy(rate = s.rate.copy(input = "92.500000")).canConfirmRate())
        assertFalse(s.copy(rate = s.rate.copy(input = "abc")).canConfirmRate())
        // Digits of another script are not a number either (they pass Char.isDigit, not toDouble).
        assertFalse(s.copy(rate = s.rate.copy(input = "٩٣")).canConfirmRate())
        // A comma is accepted as the decimal mark: 93,1 reads as 93.1, which differs from the
        // loaded 92.5.
        val changed = s.copy(rate = s.rate.copy(input = "93,1"))
        assertTrue(changed.canConfirmRate())
        // A rate flagged as needing the override blocks confirmation until the switch is turned
        // on.
        val implausible = changed.copy(rate = changed.rate.copy(needsOverride = true))
        assertFalse(implausible.canConfirmRate())
        assertEquals("Подтвердите курс переключателем выше, чтобы сохранить", implausible.rateSaveHint())
        assertTrue(implausible.copy(rate = implausible.rate.copy(overrideConfirmed = true)).canConfirmRate())
    }

    @Test
    fun failuresBecomeTheScreensTexts() {
        // A failure with only the status, the code and the field list set; its other parts are
        // left empty.
        fun server(status: Int, code: String?, fields: List<String> = emptyList()) =
            ServerFailure(status, code, "", fields, emptyList(), emptyMap(), emptyMap(), emptyMap(), emptyList())
        // A 400 with VALIDATION_ERROR on the settings screen is reported as the minimum remnant's
        // range.
        assertEquals("Минимальный деловой остаток — целое число от 1 до 100 000 мм", SettingsStrings.failureMessage(server(400, "VALIDATION_ERROR")))
        assertEquals("Настройки компании меняет только владелец компании", SettingsStrings.failureMessage(server(403, null)))
        // The same failure type gets a text for each action: by code for deactivation and
        // invitations, and by status alone for a role change.
        assertEquals("Нельзя отключить себе доступ.", ErrorMessages.deactivate(server(400, "CANNOT_DEACTIVATE_SELF")))
        assertEquals("Проверьте выбранную роль.", ErrorMessages.changeRole(server(422, null)))
        assertEquals(
            "Это приглашение уже не ожидает ответа — обновите список.",
            ErrorMessages.toInviteErrorMessage(server(404, "INVITATION_NOT_PENDING")),
        )
    }
}
