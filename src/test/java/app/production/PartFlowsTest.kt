/*
 * Runs each of the part's view models against the backend behind PartBackend, with no UI. Every
 * test opens sessions with session(), wraps them with http(), builds a view model on the shared
 * Unconfined scope, and polls its state with waitUntil until the expected change arrives. Setup
 * data such as orders, calculations and stock-length settings goes straight through the API
 * classes inside runBlocking before the view model is built, so its first load already sees that
 * data. The backend is reset before each test, so the orders, stock moves and remnants a test
 * counts come only from that test. Role tests repeat a flow with the manager and tech accounts and
 * compare the rights each view model reports.
 */
package app.production

import app.calculation2.CallbackDispatcher
import app.access.AccessDenialReason
import app.access.AccessKind
import app.catalog.remote.CatalogApi
import app.document.ui.CacheClearer
import app.lengths.FailedState
import app.reports.ProfitReportViewModel
import app.reports.SelectedFolder
import app.reports.Unknown
import com.welnomex.mobile.feature.orders.data.OrderListItem
import app.lengths.Idle
import app.lengths.OrderPrintViewModel
import app.production.api.Audience
import app.production.api.DocumentKind
import app.production.api.FacadeDrawingEntry
import app.production.api.FacadeDrawingRequest
import app.production.api.SheetKind
import app.lengths.ProductionFilters
import app.lengths.ReadyState
import app.lengths.Ready
import app.lengths.StockLengthViewModel
import app.production.api.ProductionApiClient
import app.serializers.CalculationsApi
import app.serializers.calculate
import app.serializers.createCalculation
import app.units.Editability
import backend.markPaid
import com.welnomex.mobile.feature.calculations.data.CreateCalculationRequest
import com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsRequest
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import app.lengths.ProductionViewModel
import app.net.ApiConfig
import app.net.PeriodType
import app.order.ContentState
import app.orders.api.OrderApiClient
import app.orders.api.createOrder
import app.production.PartBackend.http
import app.production.PartBackend.scope
import app.production.PartBackend.session
import app.production.PartBackend.waitUntil
import app.production.api.ProductionApi
import app.remnants.InventoryTab
import app.remnants.MovementsViewModel
import app.remnants.ReceiptKind
import app.remnants.RemnantReceiptViewModel
import app.remnants.StockMovementViewModel
import app.serializers.CalculationsClient
import app.session.SessionManager
import app.tenant.TenantCurrencyProvider
import app.ui.screens.DashboardViewModel
import com.welnomex.mobile.feature.inventory.data.Remnant
import com.welnomex.mobile.feature.inventory.data.StockBalance
import com.welnomex.mobile.feature.inventory.data.StockMovement
import com.welnomex.mobile.feature.orders.data.CreateOrderRequest
import inventory.api.InventoryApi
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The part's jobs through its view models and the app's API classes against the stand-in backend; under Robolectric
 * like the job tests, so that both share one copy of the backend class and its server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PartFlowsTest {
    /**
     * Besides clearing the backend's data, reset raises the logger's minimum severity to Assert,
     * which keeps test output quiet.
     */
    @Before
    fun fresh() = PartBackend.reset()

    /**
     * Creates an order for the seeded customer and returns the id read from the response JSON; the
     * !! fails the test at once if the response carries no id.
     */
    private fun newOrder(session: SessionManager, address: String = "ул. Мира, 5"): String = runBlocking {
        OrderApiClient(http(session)).createOrder(CreateOrderRequest("cus-seed", address))["id"]!!.jsonPrimitive.content
    }

    @Test
    fun dashboardSummarizesThePeriodAndReloadsOnAnotherPeriod() {
        val session = session()
        val first = newOrder(session)
        newOrder(session, "ул. Ленина, 2")
        // Both orders exist before the view model is built, so its first load counts 2.
        val vm = DashboardViewModel(ApiConfig(http(session)), TenantCurrencyProvider(http(session)), scope)
        waitUntil { !vm.uiState.value.isLoading }
        val summary = vm.uiState.value.summary!!
        assertEquals(2, summary.ordersCount)
        assertTrue(summary.recentOrders.any { it.id == first })
        // Both orders are still NEW, so the funnel holds a single status entry.
        assertEquals(listOf("NEW"), vm.uiState.value.funnel.map { (it as com.welnomex.mobile.feature.dashboard.data.StatusCount).status })

        // With the Unconfined scope, period changes as soon as selectPeriod returns, while the
        // reload it starts is awaited below; the year also covers both new orders, so the count
        // stays 2.
        vm.selectPeriod(PeriodType.YEAR)
        assertEquals(PeriodType.YEAR, vm.uiState.value.period)
        waitUntil { !vm.uiState.value.isLoading }
        assertEquals(2, vm.uiState.value.summary!!.ordersCount)
        assertNull(vm.uiState.value.failure)
    }

    @Test
    fun productionQueueChangesStatusAndKeepsARefusal() {
        val session = session()
        val id = newOrder(session)
        // The order is moved to CONFIRMED before the board loads, so the board opens with exactly
        // one CONFIRMED section holding this order.
        runBlocking { ProductionApi(http(session)).changeOrderStatus(id, "CONFIRMED", null) }
        val vm = ProductionViewModel(ProductionApi(http(session)), TenantCurrencyProvider(http(session)), session, scope)
        waitUntil { !vm.uiState.value.isLoading }
        val section = vm.uiState.value.sections.single()
        assertEquals("CONFIRMED", section.status)
        val order = section.orders.single()
        // For the owner, a CONFIRMED order can be moved to PAID or CANCELLED.
        assertEquals(listOf("PAID", "CANCELLED"), vm.actionsFor(order))

        runBlocking { vm.changeStatus(order, "PAID", null) }
        // Waits for the reload that follows the change, which leaves a single section now headed
        // PAID.
        waitUntil { !vm.uiState.value.isLoading && vm.uiState.value.sections.firstOrNull()?.status == "PAID" }
        assertNull(vm.uiState.value.changingStatusFor)

        // The board still says CONFIRMED for this copy of the order: the server refuses the move.
        runBlocking { vm.changeStatus(order, "PAID", null) }
        // The refusal is recorded against the order's id, and changingStatusFor is cleared so the
        // card is not left showing a change in progress.
        val refusal = vm.uiState.value.statusRefusal!!
        assertEquals(id, refusal.orderId)
        assertNull(vm.uiState.value.changingStatusFor)

        // applyFilters checks input synchronously. A date typed as day.month.year is refused with
        // the year-month-day hint, while a customer filter is accepted (null) and, matching no
        // order, empties the sections.
        assertEquals("Дата: ГГГГ-ММ-ДД", vm.applyFilters(ProductionFilters(dateFrom = "17.12.2026")))
        assertNull(vm.applyFilters(ProductionFilters(customer = "нет такого")))
        assertTrue(vm.uiState.value.sections.isEmpty())
    }

    @Test
    fun productionRolesSeeTheirStatusesAndMoney() {
        val owner = session()
        newOrder(owner)
        val manager = session("manager@example.com")
        val vm = ProductionViewModel(ProductionApi(http(manager)), TenantCurrencyProvider(http(manager)), manager, scope)
        // showsMoney is read right after construction, without waiting for a load: the manager
        // sees money and the tech does not.
        assertTrue(vm.uiState.value.showsMoney)
        val tech = session("tech@example.com")
        val techVm = ProductionViewModel(ProductionApi(http(tech)), TenantCurrencyProvider(http(tech)), tech, scope)
        assertFalse(techVm.uiState.value.showsMoney)
        // actionsFor is checked on a locally built NEW order, so the allowed moves come from its
        // status and the session's role: the manager may confirm, and the tech gets no moves.
        val order = com.welnomex.mobile.feature.production.data.ProductionOrder("o", status = "NEW")
        assertEquals(listOf("CONFIRMED"), vm.actionsFor(order))
        assertEquals(emptyList<String>(), techVm.actionsFor(order))
    }

    @Test
    fun stockReceiptAndRecountChangeTheBalanceAndTheJournal() {
        val session = session()
        val inventory = InventoryApi(http(session))
        val vm = MovementsViewModel(inventory, session, scope)
        // stock turns into ContentState once the balance list has loaded; access is only read
        // after that.
        waitUntil { vm.uiState.value.stock is ContentState }
        assertTrue(vm.uiState.value.access!!.enabled)
        // The row is a snapshot, so row.quantity keeps the starting balance for the checks below.
        val row = (vm.uiState.value.stock as ContentState<StockBalance>).items.first { it.materialId == "mat-frame70" }

        vm.openAction(row, ReceiptKind.RECEIPT)
        // A zero quantity leaves the action sheet open (action stays non-null), meaning nothing
        // was submitted.
        vm.onActionQuantityChange("0")
        vm.submitAction()
        assertNotNull("a receipt of zero is not sent", vm.uiState.value.action)
        // A comma decimal is accepted: "5,5" must raise the balance by exactly 5.5.
        vm.onActionQuantityChange("5,5")
        vm.submitAction()
        waitUntil { vm.uiState.value.action == null }
        waitUntil { balance(vm, row.materialId) == row.quantity + 5.5 }

        // An ADJUSTMENT sets the counted quantity instead of adding it, so after entering 100 the
        // balance becomes 100.0 whatever the receipt left.
        vm.openAction(row, ReceiptKind.ADJUSTMENT)
        vm.onActionQuantityChange("100")
        vm.submitAction()
        // Without a reason the recount is not sent and the sheet stays open.
        assertNotNull("a recount needs a reason", vm.uiState.value.action)
        vm.onActionReasonChange("пересчёт на складе")
        vm.submitAction()
        waitUntil { vm.uiState.value.action == null && balance(vm, row.materialId) == 100.0 }

        val journal = StockMovementViewModel(inventory, scope)
        waitUntil { journal.uiState.value.rows is ContentState }
        val kinds = (journal.uiState.value.rows as ContentState<StockMovement>).items.map { it.kind }
        // The journal lists the recount ahead of the earlier receipt, so its first two kinds are
        // the adjustment, then the receipt.
        assertEquals(listOf("MANUAL_ADJUSTMENT", "MANUAL_RECEIPT"), kinds.take(2))
        journal.onKindChange("MANUAL_ADJUSTMENT")
        // Filtering by kind reloads the journal, which then holds only the one adjustment.
        waitUntil { (journal.uiState.value.rows as? ContentState<StockMovement>)?.items?.size == 1 }
    }

    /**
     * Gives null while stock is not loaded or lacks the material, so waitUntil keeps polling
     * instead of failing on a cast.
     */
    private fun balance(vm: MovementsViewModel, materialId: String) =
        (vm.uiState.value.stock as? ContentState<StockBalance>)?.items?.firstOrNull { it.materialId == materialId }?.quantity

    @Test
    fun inventoryRightsFollowTheRole() {
        val tech = session("tech@example.com")
        val techVm = MovementsViewModel(InventoryApi(http(tech)), tech, scope)
        waitUntil { techVm.uiState.value.stock is ContentState }
        // The tech account gets the list, but access reports a ROLE restriction and is disabled.
        assertEquals(AccessKind.ROLE, techVm.uiState.value.access!!.restriction)
        assertFalse(techVm.uiState.value.access!!.enabled)

        val manager = session("manager@example.com")
        val managerVm = MovementsViewModel(InventoryApi(http(manager)), manager, scope)
        // For the manager only access is awaited; its denial reason is ROLE.
        waitUntil { managerVm.uiState.value.access != null }
        assertEquals(AccessDenialReason.ROLE, managerVm.uiState.value.access!!.denialReason)
    }

    @Test
    fun remnantReceiptIsRecordedAndListed() {
        val session = session()
        val http = http(session)
        val vm = RemnantReceiptViewModel(InventoryApi(http), CatalogApi(http), CalculationsClient(http), session, scope)
        // Materials arrive from the catalog load, and one of them is picked by id.
        waitUntil { vm.uiState.value.materials.isNotEmpty() }
        val material = vm.uiState.value.materials.first { it.id == "mat-frame70" }
        // updateState applies the copy lambda to the current state; a length of 0 falls below the
        // allowed 1..100000 and yields the validation text.
        vm.updateState { copy(selectedMaterial = material, lengthMm = "0") }
        assertEquals("Введите длину в мм — от 1 до 100000", vm.uiState.value.validationError)
        vm.updateState { copy(lengthMm = "1500", quantity = "2") }
        // A length of 1500 with quantity 2 clears the error and enables submitting.
        assertTrue(vm.uiState.value.canSubmit)
        vm.submit()
        waitUntil { vm.uiState.value.done }

        // A second view model on the same session reads back what the receipt recorded.
        val inventory = MovementsViewModel(InventoryApi(http), session, scope)
        waitUntil { inventory.uiState.value.stock is ContentState }
        // The remnants list is awaited only after switching to its tab.
        inventory.onTabChange(InventoryTab.REMNANTS)
        waitUntil { inventory.uiState.value.remnants is ContentState }
        val lot = (inventory.uiState.value.remnants as ContentState<Remnant>).items.single()
        // After the reset this is the single remnant lot, with the entered length and count.
        assertEquals(1500 to 2, lot.lengthMm to lot.quantity)
    }

    @Test
    fun stockLengthsAreDraftedSavedAndSuggested() {
        val session = session()
        val http = http(session)
        val orderId = newOrder(session)
        runBlocking {
            // A calculated window on the order, plus stock-length settings on its profile system,
            // give the view model one group of materials to edit.
            val calc = CalculationsApi(http).createCalculation(CreateCalculationRequest("cus-seed", "WINDOW", 1200, 1400, "sys-pvc70", "gl-1k", orderId = orderId))
            CalculationsApi(http).calculate(calc.id)
            // The settings are sent as a raw PUT on the underlying Ktor client with a JSON body.
            http.client.put("/api/v1/profile-systems/sys-pvc70/stock-length-settings") {
                contentType(ContentType.Application.Json)
                setBody(StickLengthSettingsRequest(1500, 4000, 7000, 500, 1))
            }
        }
        // The view model receives the order id and its status NEW; for this order the first
        // material is reported as EDITABLE.
        val vm = StockLengthViewModel(ProductionApiClient(http), TenantCurrencyProvider(http), session, orderId, "NEW", scope)
        waitUntil { vm.state.value.load is ReadyState }
        val material = (vm.state.value.load as ReadyState).groups.single().materials.first()
        assertEquals(Editability.EDITABLE, vm.getEditability(material.materialId))

        // This call comes before any input; the addLength below must leave editingMaterialId null.
        CallbackDispatcher(8, vm, material).invoke()
        // 999 is below the 1000..18000 range and is refused with the range text.
        vm.onInputChange("999")
        vm.addLength()
        assertEquals("Длина хлыста — от 1000 до 18000 мм", vm.state.value.inputError)
        // The material's own standard length is refused, since it needs no extra entry.
        vm.onInputChange("${material.stickLengthMm}")
        vm.addLength()
        assertEquals("Это стандартная длина ${material.stickLengthMm} мм — её добавлять не нужно", vm.state.value.inputError)
        // A space inside the number is accepted: "5 500" is drafted as 5500.
        vm.onInputChange("5 500")
        vm.addLength()
        assertEquals(listOf(5500), vm.state.value.drafts[material.materialId])
        assertNull(vm.state.value.editingMaterialId)
        vm.saveDrafts()
        // The save is done when a message appears and busy clears; the reloaded group then carries
        // the saved length.
        waitUntil { vm.state.value.message != null && !vm.state.value.busy }
        assertEquals("Длины хлыста сохранены", vm.state.value.message)
        val saved = (vm.state.value.load as ReadyState).groups.single().materials.first { it.materialId == material.materialId }
        assertEquals(listOf(5500), saved.customStickLengthsMm)

        // The suggestion is outside an unpaid plan: the refusal is shown as its text.
        vm.suggest()
        // Without a paid plan the suggestion ends as FailedState.
        waitUntil { vm.state.value.suggestion is FailedState }
        // After the store is marked paid, the same request succeeds with a suggestion that is not
        // stale.
        PartBackend.backend.store.markPaid()
        vm.suggest()
        waitUntil { vm.state.value.suggestion is Ready }
        assertFalse((vm.state.value.suggestion as Ready).stale)
    }

    @Test
    fun productionPapersAreDownloadedAndOpened() {
        val session = session()
        val http = http(session)
        val orderId = newOrder(session)
        // The temporary directory acts as the documents cache; clear deletes it with everything
        // downloaded into it.
        val dir = kotlin.io.path.createTempDirectory("papers").toFile()
        val cache = object : CacheClearer {
            override fun documentsDir() = dir
            override fun clear() { dir.deleteRecursively() }
        }
        val vm = OrderPrintViewModel(ProductionApi(http), session, cache, orderId, scope)
        vm.open(DocumentKind.CUTTING_MAP)
        // A download is done when the action for that kind returns to Idle and the printer exposes
        // an opened document.
        waitUntil { vm.uiState.value.actions[DocumentKind.CUTTING_MAP] == Idle && vm.pdfPrinter.openedDocument.value != null }
        assertEquals("Карта раскроя", vm.pdfPrinter.openedDocument.value!!.title)
        // The file written to disk must start with the PDF header.
        assertTrue(java.io.File(vm.pdfPrinter.openedDocument.value!!.file.path).readBytes().decodeToString().startsWith("%PDF"))

        vm.open(DocumentKind.SPEC)
        waitUntil { vm.pdfPrinter.openedDocument.value?.title == "Производственная спецификация" }

        // A facade drawing refers to a calculation position, so a window calculation is created on
        // the order first.
        val calc = runBlocking { CalculationsApi(http).createCalculation(CreateCalculationRequest("cus-seed", "WINDOW", 1200, 1400, "sys-pvc70", "gl-1k", orderId = orderId)) }
        val request = FacadeDrawingRequest(FacadeDrawingEntry(calc.id, 1, 1200, 1400), Audience.Workshop, SheetKind.A1)
        vm.openFacade(request)
        // Facade actions are keyed by the whole request, so the same request object is used to
        // look up its state.
        waitUntil { vm.uiState.value.facadeActions[request] == Idle }
        // The title combines the position number, the audience and the sheet size from the
        // request.
        assertEquals("Чертёж фасада · поз. 1 · для цеха · А1", vm.pdfPrinter.openedDocument.value!!.title)
    }

    @Test
    fun profitReportAndDebtorsForTheOwnerOnly() {
        val session = session()
        val http = http(session)
        val orderId = newOrder(session)
        // The order is calculated and confirmed, which gives it revenue and leaves it owing
        // payment.
        runBlocking {
            val calc = CalculationsApi(http).createCalculation(CreateCalculationRequest("cus-seed", "WINDOW", 1200, 1400, "sys-pvc70", "gl-1k", orderId = orderId))
            CalculationsApi(http).calculate(calc.id)
            ProductionApi(http).changeOrderStatus(orderId, "CONFIRMED", null)
        }
        val vm = ProfitReportViewModel(app.httpclient.HttpClientHolder(http), OrderApiClient(http), TenantCurrencyProvider(http), session, scope = scope)
        waitUntil { vm.state.value.report is app.reports.ContentState && vm.state.value.debtors is ContentState }
        val report = (vm.state.value.report as app.reports.ContentState).report
        assertEquals(1, report.summary.ordersCount)
        assertTrue(report.summary.revenueKopecks > 0)
        // This confirmed order is the only debtor.
        assertEquals(listOf(orderId), (vm.state.value.debtors as ContentState<OrderListItem>).items.map { it.id })

        // A thirteenth month is rejected with the format hint instead of being sent.
        vm.applyRange("2026-13-01", "2026-12-31")
        assertEquals("Введите даты в формате ГГГГ-ММ-ДД", vm.state.value.dateError)
        // Choosing a preset period reloads the report and clears the earlier date error.
        vm.selectPeriod(SelectedFolder.YEAR)
        waitUntil { vm.state.value.report is app.reports.ContentState }
        assertNull(vm.state.value.dateError)

        val manager = session("manager@example.com")
        val managerVm = ProfitReportViewModel(app.httpclient.HttpClientHolder(http(manager)), OrderApiClient(http(manager)), TenantCurrencyProvider(http(manager)), manager, scope = scope)
        // For the manager, isCompanyOwner is false and the report stays Unknown right after
        // construction.
        assertFalse(managerVm.isCompanyOwner)
        assertEquals(Unknown, managerVm.state.value.report)
    }
}
