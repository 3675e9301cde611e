package app.pricing2

import app.mapping2.UserRole
import app.order.ContentState
import app.pricing.MarkupMode
import app.settings.PartServer
import app.settings.PartServer.Companion.error
import app.settings.PartServer.Companion.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import pricing.api.PricingRulesApi

/** Pricing rules (job 28): a new version with a rename, a rejected formula, activation and rights, the draft checks. */
class PricingRulesFlowsTest {
    @Volatile private var publishFails = false

    private val server = PartServer { method, path, _, _ ->
        when ("$method $path") {
            "GET /api/v1/pricing-rules" -> 200 to """{"data":[$R1,$R2]}"""
            "GET /api/v1/profile-systems" -> 200 to """{"data":[{"id":"s1","name":"Рехау 70","type":"PVC","isActive":true,"markupPercent":15}]}"""
            "POST /api/v1/pricing-rules/r1/versions" ->
                if (publishFails) error(400, "PRICING_FORMULA_INVALID") else 200 to R1
            "PATCH /api/v1/pricing-rules/r1" -> 200 to R1
            "PATCH /api/v1/pricing-rules/r2" -> 200 to R2
            else -> error(404)
        }
    }

    @After
    fun stop() = server.stop()

    private fun vm(role: UserRole = UserRole.COMPANY_OWNER) =
        PricingRulesViewModel(PricingRulesApi(server.http(server.session(role))), server.session(role), CoroutineScope(Dispatchers.Unconfined))

    private fun loaded(vm: PricingRulesViewModel) {
        waitUntil { vm.state.value.rules is ContentState<*> && vm.state.value.systems is ContentState<*> }
    }

    @Test
    fun anExistingRulePublishesAVersionThenRenamesAndAFailedPublishWritesNothing() {
        val vm = vm()
        loaded(vm)
        val r1 = (vm.state.value.rules as ContentState).items.first { it.id == "r1" }
        vm.startEdit(r1)
        val draft = vm.state.value.editor!!.draft
        assertEquals(MarkupMode.SPLIT, draft.mode)
        assertEquals("30", draft.markupMaterialsPercent)
        assertEquals("1.15", draft.conditions.single().multiply)
        RatingEventHandler(vm, 0)("Основное")
        vm.requestSave()
        vm.confirmSave()
        waitUntil { vm.state.value.editor == null }
        assertTrue(server.requests.any { it.startsWith("POST /api/v1/pricing-rules/r1/versions {\"formula\":{\"markupMaterialsPercent\":\"30\"") })
        assertTrue(server.requests.any { it == "PATCH /api/v1/pricing-rules/r1 {\"name\":\"Основное\"}" })

        // A rejected formula keeps the editor open with its message, and no rename is sent.
        publishFails = true
        server.requests.clear()
        vm.startEdit(r1)
        RatingEventHandler(vm, 0)("Другое")
        vm.requestSave()
        vm.confirmSave()
        waitUntil { vm.state.value.editor?.saving == false }
        assertEquals("Формула не прошла проверку. Проверьте режим наценки и условия.", vm.state.value.editor!!.formError)
        assertFalse(server.requests.any { it.startsWith("PATCH") })
    }

    @Test
    fun onlyTheOwnerActivatesARuleAndTheRuleInForceHasNoDialog() {
        val vm = vm()
        loaded(vm)
        val rules = (vm.state.value.rules as ContentState).items
        vm.startActivate(rules.first { it.id == "r1" })
        assertNull(vm.state.value.activation)
        vm.startActivate(rules.first { it.id == "r2" })
        assertNotNull(vm.state.value.activation)
        vm.confirmActivate()
        waitUntil { vm.state.value.activation == null }
        assertTrue(server.requests.contains("PATCH /api/v1/pricing-rules/r2 {\"isActive\":true}"))

        val manager = vm(UserRole.SALES_MANAGER)
        loaded(manager)
        manager.startActivate(rules.first { it.id == "r2" })
        manager.startCreate()
        assertNull(manager.state.value.activation)
        assertNull(manager.state.value.editor)
    }

    @Test
    fun theDraftRulesAndAnUnreadableFormula() {
        val vm = vm()
        loaded(vm)
        vm.startCreate()
        vm.requestSave()
        assertEquals("Укажите название правила.", vm.state.value.editor!!.formError)
        RatingEventHandler(vm, 0)("Правило")
        RatingEventHandler(vm, 1)(MarkupMode.LEGACY)
        RatingEventHandler(vm, 2)("1000")
        vm.requestSave()
        assertTrue(vm.state.value.editor!!.formError!!.startsWith("Наценка 1000% — это цена в 11 раз"))
        RatingEventHandler(vm, 2)("25")
        vm.updateEditor { it.copy(conditions = listOf(app.pricing.ConditionDraft("depth_mm > 3", "2"))) }
        vm.requestSave()
        assertTrue(vm.state.value.editor!!.formError!!.startsWith("Неизвестная переменная «depth_mm»"))
        vm.closeEditor()

        // A condition without a multiplier can't be edited here whole: only the message shows.
        val broken = (vm.state.value.rules as ContentState).items.first { it.id == "r2" }
            .let { it.copy(activeVersion = it.activeVersion!!.copy(formula = it.activeVersion!!.formula.copy(conditions = listOf(com.welnomex.mobile.feature.pricing.data.PricingCondition("quantity > 2"))))) }
        vm.startEdit(broken)
        assertNull(vm.state.value.editor)
        assertTrue(vm.state.value.message!!.startsWith("Формулу этого правила не удалось прочитать"))
    }

    @Test
    fun aTechnologistSeesNoRulesAndLoadsNothing() {
        val vm = vm(UserRole.TECHNOLOGIST)
        assertFalse(vm.canManage)
        assertTrue(server.requests.isEmpty())
    }

    companion object {
        const val R1 =
            """{"id":"r1","name":"Базовое","isActive":true,"activeVersion":{"id":"v1","versionNumber":"3","status":"ACTIVE","formula":{"markupMaterialsPercent":30,"markupJobsPercent":20,"conditions":[{"if":"area_m2 > 3","then":{"multiply":1.15}}]}}}"""
        const val R2 =
            """{"id":"r2","name":"Старое","isActive":false,"activeVersion":{"id":"v2","versionNumber":"1","status":"ACTIVE","formula":{"baseMarkup":1.25}}}"""
    }
}
