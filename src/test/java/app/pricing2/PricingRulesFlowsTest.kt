package app.pricing2

import app.order.ContentState
import app.pricing.ConditionDraft
import app.pricing.MarkupMode
import app.settings.PartBackend
import app.settings.PartBackend.Companion.waitUntil
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import pricing.api.PricingRulesApi

/** Pricing rules (job 28) against the stand-in backend: a new version with a rename, a rejected formula, activation and rights, the draft checks. */
class PricingRulesFlowsTest {
    private val stand = PartBackend()
    private val rules get() = stand.tenant.pricingRules

    @Before
    fun rules() = runBlocking {
        // The first rule is the one in force; the second is off.
        for (body in listOf(
            """{"name":"Базовое","formula":{"markupMaterialsPercent":"30","markupJobsPercent":"20","conditions":[{"if":"area_m2 > 3","then":{"multiply":"1.15"}}]}}""",
            """{"name":"Старое","formula":{"baseMarkup":"1.25"}}""",
        )) stand.http.client.post("/api/v1/pricing-rules") { contentType(ContentType.Application.Json); setBody(body) }
    }

    @After
    fun stop() = stand.stop()

    /**
     * Defaults to the owner's session and client; `stand.other` supplies the pair for another
     * user.
     */
    private fun vm(http: Pair<app.session.SessionManager, api.result.AuthedHttpClient> = stand.session to stand.http) =
        PricingRulesViewModel(PricingRulesApi(http.second), http.first, CoroutineScope(Dispatchers.Unconfined)).also { vm ->
            if (vm.canManage) waitUntil { vm.state.value.rules is ContentState<*> && vm.state.value.systems is ContentState<*> }
        }

    /**
     * Casts the rules state to content and takes the first rule with that name, throwing if there
     * is none.
     */
    private fun PricingRulesViewModel.rule(name: String) = (state.value.rules as ContentState).items.first { it.name == name }

    @Test
    fun anExistingRulePublishesAVersionThenRenamesAndAFailedPublishWritesNothing() {
        val vm = vm()
        vm.startEdit(vm.rule("Базовое"))
        val draft = vm.state.value.editor!!.draft
        // Separate percentages for materials and jobs are read back as the SPLIT mode, with the
        // condition's multiplier kept as text.
        assertEquals(MarkupMode.SPLIT, draft.mode)
        assertEquals("30", draft.markupMaterialsPercent)
        assertEquals("1.15", draft.conditions.single().multiply)
        RatingEventHandler(vm, 0)("Основное")
        // A save is requested and then confirmed in two steps.
        vm.requestSave()
        vm.confirmSave()
        waitUntil { vm.state.value.editor == null }
        // Saving an existing rule published a second version and also applied the new name.
        assertEquals("Основное" to "2", rules[0].name to rules[0].activeVersion!!.versionNumber)

        // A rejected formula keeps the editor open with its message, and the rename is not sent.
        waitUntil { (vm.state.value.rules as? ContentState)?.items?.any { it.name == "Основное" } == true }
        // Only the next version publish for this rule fails, with 400.
        stand.backend.store.failNext("POST", "/api/v1/pricing-rules/${rules[0].id}/versions", 400, "PRICING_FORMULA_INVALID")
        vm.startEdit(vm.rule("Основное"))
        RatingEventHandler(vm, 0)("Другое")
        vm.requestSave()
        vm.confirmSave()
        // Waits until the editor has finished saving but is still open.
        waitUntil { vm.state.value.editor?.saving == false }
        assertEquals("Формула не прошла проверку. Проверьте режим наценки и условия.", vm.state.value.editor!!.formError)
        assertEquals("Основное" to "2", rules[0].name to rules[0].activeVersion!!.versionNumber)
    }

    @Test
    fun onlyTheOwnerActivatesARuleAndTheRuleInForceHasNoDialog() {
        val vm = vm()
        // The rule in force opens no activation dialog.
        vm.startActivate(vm.rule("Базовое"))
        assertNull(vm.state.value.activation)
        vm.startActivate(vm.rule("Старое"))
        assertNotNull(vm.state.value.activation)
        vm.confirmActivate()
        waitUntil { vm.state.value.activation == null }
        // Activation moves the in-force flag from the first rule to the second.
        assertEquals(listOf(false, true), rules.map { it.isActive })

        val manager = vm(stand.other("manager@example.com"))
        manager.startActivate(manager.rule("Базовое"))
        manager.startCreate()
        // For a manager, neither activating nor creating opens anything.
        assertNull(manager.state.value.activation)
        assertNull(manager.state.value.editor)
        assertFalse(vm(stand.other("tech@example.com")).canManage)
    }

    @Test
    fun theDraftRulesAndAnUnreadableFormula() {
        val vm = vm()
        vm.startCreate()
        // An empty name is refused locally before anything else is checked.
        vm.requestSave()
        assertEquals("Укажите название правила.", vm.state.value.editor!!.formError)
        RatingEventHandler(vm, 0)("Правило")
        RatingEventHandler(vm, 1)(MarkupMode.LEGACY)
        RatingEventHandler(vm, 2)("1000")
        vm.requestSave()
        // A 1000% markup means cost × (1 + 10), hence "11 times" in the message.
        assertTrue(vm.state.value.editor!!.formError!!.startsWith("Наценка 1000% — это цена в 11 раз"))
        RatingEventHandler(vm, 2)("25")
        // `depth_mm` is not a known variable, so the condition is refused.
        vm.updateEditor { it.copy(conditions = listOf(ConditionDraft("depth_mm > 3", "2"))) }
        vm.requestSave()
        assertTrue(vm.state.value.editor!!.formError!!.startsWith("Неизвестная переменная «depth_mm»"))
        vm.closeEditor()

        // A condition without a multiplier can't be edited here whole: only the message shows.
        stand.tenant.ruleFormulas[rules[1].activeVersion!!.id] =
            Json.parseToJsonElement("""{"baseMarkup":1.25,"conditions":[{"if":"quantity > 2"}]}""").jsonObject
        vm.reload()
        waitUntil { vm.state.value.rules is ContentState<*> }
        vm.startEdit(vm.rule("Старое"))
        // Editing this rule opens no editor; only a message is shown.
        assertNull(vm.state.value.editor)
        assertTrue(vm.state.value.message!!.startsWith("Формулу этого правила не удалось прочитать"))
    }
}
