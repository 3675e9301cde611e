package app.pelvabex.ui

import app.lanvitix.ItemsStatus
import app.lanvitix.StickField
import app.order.EmptyMembers
import app.settings.PartBackend
import app.settings.PartBackend.Companion.waitUntil
import app.tenant.TenantCurrencyProvider
import com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import pelvabex.api.ApiClientHolder

/** Profile systems (job 30) and stick lengths (job 31) against the stand-in backend: readiness, the card's markup checks, the settings' checks and reset. */
class ProfileSystemsFlowsTest {
    private val stand = PartBackend()
    private val api = ApiClientHolder(stand.http)
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun stop() = stand.stop()

    @Test
    fun theListShowsReadinessAndASearchWithoutMatchesIsEmpty() {
        // The first load starts on construction, so the test only waits for its content.
        val vm = SystemSearchViewModel(api, scope)
        waitUntil { vm.items.value is app.order.ContentState<*> }
        val rows = (vm.items.value as app.order.ContentState).items
        // The seeded systems come back in this order, two ready and one blocked.
        assertEquals(listOf(ItemsStatus.READY, ItemsStatus.READY, ItemsStatus.BLOCKED), rows.map { it.readiness.verdict })
        assertEquals("Алюминий", rows[1].materialLabel)
        vm.onQueryChange("нет такой")
        // A query that matches no system yields the shared empty value right away, with no wait.
        assertEquals(EmptyMembers, vm.items.value)
    }

    @Test
    fun theCardExplainsReadinessAndTheMarkupIsCheckedAndCleared() {
        // One id has a name in the palette and one does not, giving one named colour and an
        // unnamed count of one.
        stand.tenant.system("sys-pvc60").allowedColorIds = listOf("col-white", "col-gone")
        // This markup seeds the editor input checked below.
        stand.tenant.system("sys-pvc60").markupPercent = 15
        val vm = ProfileDetailViewModel(api, stand.session, "sys-pvc60", scope)
        waitUntil { vm.detail.value is ContentState }
        val card = (vm.detail.value as ContentState).card
        // Blocked for two reasons at once: missing required components, and no weld allowance for
        // the PVC system's frame.
        assertEquals(ItemsStatus.BLOCKED, card.readiness.verdict)
        assertEquals(
            listOf("Не заданы обязательные компоненты: Створка, Импост, Штапик, Армирование", "Для ПВХ-системы не задан припуск на сварку рамы"),
            card.readinessExplanations,
        )
        // Only the frame role is configured, so the component list has exactly one entry.
        assertEquals("Рама", card.components.single().roleLabel)
        assertEquals(listOf("Белый"), card.palette.names)
        assertEquals(1, card.palette.unnamedCount)

        vm.startMarkupEdit()
        assertEquals("15", vm.status.value.input)
        vm.onMarkupInput("-3")
        // The negative value is refused locally with a message and nothing is sent.
        vm.saveMarkup()
        assertEquals("Наценка — целое число процентов не меньше нуля, например 15", vm.status.value.message)
        // Empty clears the system's markup: the company rule applies.
        vm.onMarkupInput("")
        vm.saveMarkup()
        // `changed` is set once the server has accepted the cleared markup.
        waitUntil { vm.status.value.changed }
        assertNull(stand.tenant.system("sys-pvc60").markupPercent)
        // Both the stored system and the card on screen now have no markup of their own.
        assertNull((vm.detail.value as ContentState).card.markupPercent)
    }

    @Test
    fun stickLengthsAreCheckedSavedAndReset() {
        val vm = StickLengthViewModel2(api, TenantCurrencyProvider(stand.http), stand.session, scope)
        // Sheets can only be opened on items from the loaded `ReadyState`.
        waitUntil { vm.uiState.value.load is ReadyState }
        vm.openSheet((vm.uiState.value.load as ReadyState).items.first { it.lanviTixId == "sys-pvc70" })
        // `StickLengthFieldInput` is built for one field and then called with the typed text.
        StickLengthFieldInput(vm, StickField.LengthFromMm)("900")
        StickLengthFieldInput(vm, StickField.SurchargeRub)("2000")
        // 900 is below the 1000 mm minimum and 2000 exceeds the cap, so one save reports both
        // errors in the map keyed by field.
        vm.save()
        val errors = vm.uiState.value.sheet!!.errors
        assertEquals("Длина — от 1000 до 18000 мм", errors[StickField.LengthFromMm])
        assertEquals("Надбавка — не больше 1 000,00 сомони", errors[StickField.SurchargeRub])

        StickLengthFieldInput(vm, StickField.LengthFromMm)("5500")
        StickLengthFieldInput(vm, StickField.SurchargeRub)("600")
        vm.save()
        // The sheet closes only after a successful save.
        waitUntil { vm.uiState.value.sheet == null }
        // The stored request is compared whole, including fields the test did not type.
        assertEquals(StickLengthSettingsRequest(60_000, 5500, 7000, 500, 10), stand.tenant.system("sys-pvc70").stickSettings)

        vm.openSheet((vm.uiState.value.load as ReadyState).items.first { it.lanviTixId == "sys-pvc70" })
        // A reset is requested and then confirmed in two steps.
        vm.requestReset()
        vm.confirmReset()
        waitUntil { vm.uiState.value.sheet == null }
        assertNull(stand.tenant.system("sys-pvc70").stickSettings)
        // With its settings removed, the system's entry in the list shows a minimum of 3000 mm.
        assertEquals(3000, (vm.uiState.value.load as ReadyState).items.first { it.lanviTixId == "sys-pvc70" }.minStickLengthMm)
    }
}
