package app.catalog

import android.content.ContextWrapper
import api.result.ApiConfig
import api.result.AuthedHttpClient
import app.lanvitix.ItemsStatus
import app.lanvitix.StickField
import app.mapping2.UserRole
import app.net.PeriodType
import app.order.ContentState
import app.order.Loading
import app.pelvabex.ui.ProfileDetailViewModel
import app.pelvabex.ui.ReadyState
import app.pelvabex.ui.StickLengthFieldInput
import app.pelvabex.ui.StickLengthViewModel2
import app.pelvabex.ui.SystemSearchViewModel
import app.pricing.BendingType
import app.pricing.ConditionDraft
import app.pricing2.CustomersRatingViewModel
import app.pricing2.PricingRulesViewModel
import app.pricing2.RatingEventHandler
import app.pricing2.SurchargeEditViewModel
import app.session.CurrentUser
import app.session.SessionManager
import app.session.SessionRepository
import app.session.SessionStore
import app.settings.PartServer.Companion.waitUntil
import app.tenant.TenantCurrencyProvider
import backend.StandInBackend
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.welnomex.mobile.core.session.AuthTokens
import com.welnomex.mobile.core.session.MeResponse
import com.welnomex.mobile.feature.auth.data.LoginRequest
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import pelvabex.api.ApiClientHolder
import pricing.api.PricingApi
import pricing.api.PricingRulesApi
import pricing.api.SurchargesApi

/** The part's jobs against the stand-in backend, signed in as its company owner, through the app's own calls. */
class CatalogStandInTest {
    private val backend = StandInBackend.start()
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val owner = OwnerSession(backend)
    private val session = owner.session
    private val http = owner.http

    @After
    fun stop() = backend.stop()

    @Test
    fun pricingRulesAreCreatedReadBackEditedAndActivated() {
        val vm = PricingRulesViewModel(PricingRulesApi(http), session, scope)
        waitUntil { vm.state.value.systems is ContentState<*> && vm.state.value.rules !is Loading }
        assertEquals(3, (vm.state.value.systems as ContentState).items.size)
        vm.startCreate()
        RatingEventHandler(vm, 0)("Основное")
        RatingEventHandler(vm, 3)("30")
        RatingEventHandler(vm, 4)("20")
        vm.updateEditor { it.copy(conditions = listOf(ConditionDraft("area_m2 > 3", "1.1"))) }
        vm.requestSave()
        vm.confirmSave()
        waitUntil { vm.state.value.editor == null && vm.state.value.rules is ContentState<*> }
        val rule = (vm.state.value.rules as ContentState).items.single()
        assertTrue(rule.isActive)
        vm.startEdit(rule)
        val draft = vm.state.value.editor!!.draft
        assertEquals(listOf("30", "20", "1.1"), listOf(draft.markupMaterialsPercent, draft.markupJobsPercent, draft.conditions.single().multiply))
        RatingEventHandler(vm, 4)("25")
        vm.requestSave()
        vm.confirmSave()
        waitUntil { vm.state.value.editor == null && (vm.state.value.rules as? ContentState)?.items?.single()?.activeVersion?.versionNumber == "2" }
    }

    @Test
    fun surchargesAreSavedAndReadBack() {
        val vm = SurchargeEditViewModel(SurchargesApi(http), TenantCurrencyProvider(http), session, scope)
        waitUntil { !vm.uiState.value.loading }
        vm.updateBending(BendingType.BENDING_TERMO, "1500")
        vm.updateBending(BendingType.ARCH_GLASS, "12,5")
        vm.requestSave()
        vm.confirmSave()
        waitUntil { vm.uiState.value.saved }
        val again = SurchargeEditViewModel(SurchargesApi(http), TenantCurrencyProvider(http), session, scope)
        waitUntil { !again.uiState.value.loading }
        assertEquals("1500.00", again.uiState.value.fields.bendingTermo)
        assertEquals("12.5", again.uiState.value.fields.archGlassPercent)
    }

    @Test
    fun profileSystemsAreListedAndASystemsMarkupIsSet() {
        val list = SystemSearchViewModel(ApiClientHolder(http), scope)
        waitUntil { list.items.value is ContentState<*> }
        val rows = (list.items.value as ContentState).items
        assertEquals(3, rows.size)
        assertTrue(rows.all { it.readiness.verdict != ItemsStatus.UNKNOWN })
        val id = rows.first().id
        val card = ProfileDetailViewModel(ApiClientHolder(http), session, id, scope)
        waitUntil { card.detail.value is app.pelvabex.ui.ContentState }
        card.startMarkupEdit()
        card.onMarkupInput("15")
        card.saveMarkup()
        waitUntil { card.status.value.changed }
        list.refresh()
        waitUntil { (list.items.value as? ContentState)?.items?.first { it.id == id }?.markup?.value == "15" }
    }

    @Test
    fun stickLengthsAreSavedAndReset() {
        val vm = StickLengthViewModel2(ApiClientHolder(http), TenantCurrencyProvider(http), session, scope)
        waitUntil { vm.uiState.value.load is ReadyState }
        val item = (vm.uiState.value.load as ReadyState).items.first()
        vm.openSheet(item)
        StickLengthFieldInput(vm, StickField.LengthFromMm)("5000")
        vm.save()
        waitUntil { vm.uiState.value.sheet == null }
        val saved = (vm.uiState.value.load as ReadyState).items.first { it.lanviTixId == item.lanviTixId }
        assertEquals(5000, saved.minStickLengthMm)
        assertTrue(saved.hasTenantSystemSource)
        vm.openSheet(saved)
        vm.requestReset()
        vm.confirmReset()
        waitUntil { vm.uiState.value.sheet == null }
        assertEquals(item.minStickLengthMm, (vm.uiState.value.load as ReadyState).items.first { it.lanviTixId == item.lanviTixId }.minStickLengthMm)
    }

    @Test
    fun theCustomersRatingLoadsForAPeriod() {
        val vm = CustomersRatingViewModel(PricingApi(http), TenantCurrencyProvider(http), session, scope)
        waitUntil { vm.uiState.value.rows !is Loading }
        vm.selectPeriod(PeriodType.YEAR)
        waitUntil { vm.uiState.value.rows !is Loading && vm.uiState.value.paging != null }
        assertEquals(2, vm.loadCounter)
    }
}

/** The stand-in's company owner, signed in through the app's session with the tokens of a real login. */
internal class OwnerSession(backend: StandInBackend) {
    val session = SessionManager(SessionRepository(SessionStore(ContextWrapper(null)))) { emptyList() }
    val http = AuthedHttpClient(ApiConfig(backend.baseUrl), session)

    init {
        Logger.setMinSeverity(Severity.Assert)
        runBlocking {
            val tokens = http.client.post("/api/v1/auth/login") {
                contentType(ContentType.Application.Json)
                setBody(LoginRequest("owner@example.com", "secret"))
            }.body<AuthTokens>()
            session.login("owner@example.com", tokens, null)
            val me = http.client.get("/api/v1/users/me").body<MeResponse>()
            session.login("owner@example.com", tokens, CurrentUser(me.id, me.email, me.firstName, me.lastName, UserRole.valueOf(me.role)))
        }
    }
}
