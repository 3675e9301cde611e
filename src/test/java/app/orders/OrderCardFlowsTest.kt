package app.orders

import app.mapping2.UserRole
import app.network.modules.HttpHolder
import app.orders.api.OrderApiClient
import app.orders.ui.ConfirmingTransfer
import app.orders.ui.OrderContent
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.OrderFieldKey
import app.orders.ui.RecalculateConfirm
import app.remote2.DocumentRepository
import app.settings.PartServer
import app.settings.PartServer.Companion.error
import app.settings.PartServer.Companion.waitUntil
import app.tenant.TenantCurrencyProvider
import app.transfer.ToClient
import documents.api.DocumentApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The order card's actions against a local server whose order changes as the calls change it. */
class OrderCardFlowsTest {
    @Volatile private var fields = mapOf(
        "customerName" to "\"Петров\"", "address" to "\"ул. Ленина, 1\"", "totalSellingKopecks" to "1000000",
        "remainderKopecks" to "1000000", "totalsVersion" to "1", "productionStatus" to "\"NEW\"",
        "servicesVersion" to "\"v1\"", "negotiatedPriceKopecks" to "null",
        "positions" to """[{"id":"p1","productType":"WINDOW","widthMm":1200,"heightMm":1400,"sellingPriceKopecks":900000}]""",
        "services" to """[{"name":"Монтаж","priceKopecks":50000,"unitBasis":"PER_ITEM","rateKopecks":50000,"computedQuantity":1.0}]""",
        "internalExpenses" to "[]",
    )

    private fun order() = fields.entries.joinToString(",", """{"id":"o1",""", "}") { "\"${it.key}\":${it.value}" }

    private fun change(vararg pairs: Pair<String, String>): Pair<Int, String> {
        val version = fields.getValue("totalsVersion").toLong() + 1
        fields = fields + pairs + ("totalsVersion" to version.toString())
        return 200 to order()
    }

    private val server = PartServer { method, path, query, body ->
        when ("$method $path") {
            "GET /api/v1/tenant/settings" -> 200 to OrdersFlowsTest.SETTINGS
            "GET /api/v1/orders/o1" -> 200 to order()
            "GET /api/v1/production/orders/o1/cost-breakdown" ->
                200 to """{"orderId":"o1","positions":[{"calculationId":"p1","widthMm":1200,"heightMm":1400,"finalPriceKopecks":950000}],"totals":{"finalPriceKopecks":950000}}"""
            "POST /api/v1/orders/o1/archive" -> change("archivedAt" to "\"2026-11-01T10:00:00Z\"")
            "PUT /api/v1/orders/o1/deadline" -> change("deadlineDate" to Regex("\"deadlineDate\":(\"[^\"]*\")").find(body)!!.groupValues[1])
            "PUT /api/v1/orders/o1/markup" -> {
                change("markupPercent" to Regex("\"markupPercent\":(\\d+)").find(body)!!.groupValues[1])
                200 to """{"order":${order()},"recalculated":1}"""
            }
            "PUT /api/v1/orders/o1/negotiated-price" -> change("negotiatedPriceKopecks" to Regex(":(\\d+)").find(body)!!.groupValues[1])
            "POST /api/v1/orders/o1/services/0/quantity" -> change(
                "services" to """[{"name":"Монтаж","priceKopecks":100000,"unitBasis":"PER_ITEM","rateKopecks":50000,"computedQuantity":2.0}]""",
            )
            "POST /api/v1/orders/o1/internal-expenses" -> {
                change("internalExpenses" to """[{"id":"e1","name":"Такси","amountKopecks":150000}]""", "internalExpensesKopecks" to "150000")
                200 to order().dropLast(1) + ""","warnings":[]}"""
            }
            "POST /api/v1/orders/o1/internal-expenses/e1/to-service" -> when {
                query == "dryRun=true" -> 200 to
                    """{"totalSellingBeforeKopecks":1000000,"totalSellingAfterKopecks":1150000,"remainderBeforeKopecks":1000000,"remainderAfterKopecks":1150000,"servicesVersion":"v1"}"""
                else -> {
                    change("internalExpenses" to "[]", "servicesVersion" to "\"v2\"")
                    200 to order().dropLast(1) + ""","warnings":[]}"""
                }
            }
            "GET /api/v1/documents" -> 200 to """{"data":[{"id":"d1","type":"QUOTATION","orderId":"o1"}]}"""
            "DELETE /api/v1/documents/d1" -> 200 to ""
            "POST /api/v1/orders/o1/recalculate" -> {
                change()
                200 to """{"totalsVersion":${fields.getValue("totalsVersion")},"recalculated":1}"""
            }
            else -> error(404)
        }
    }

    @After
    fun stop() = server.stop()

    private fun card(role: UserRole = UserRole.COMPANY_OWNER): OrderDetailViewModel {
        val session = server.session(role)
        val http = server.http(session)
        val vm = OrderDetailViewModel(
            OrderApiClient(http), TenantCurrencyProvider(http), HttpHolder(http), DocumentRepository(DocumentApi(http)),
            session, "o1", CoroutineScope(Dispatchers.Unconfined),
        )
        waitUntil { vm.detailState.value is OrderContent }
        return vm
    }

    private val OrderDetailViewModel.order get() = (detailState.value as OrderContent).order

    private fun OrderDetailViewModel.idle() = waitUntil { !uiState.value.busy }

    @Test
    fun theOwnerEditsTheDatesMarkupAndServicesAndArchivesTheOrder() {
        val vm = card()
        assertEquals(950000L, (vm.detailState.value as OrderContent).prices.values["p1"])

        vm.publishSummary(app.orders.ui.Consumer2)
        vm.updateField(OrderFieldKey.DEADLINE, "31.11.2026")
        vm.saveDeadline()
        assertEquals("Дата в формате ДД.ММ.ГГГГ, например 01.11.2026", vm.uiState.value.error)
        vm.updateField(OrderFieldKey.DEADLINE, "01.12.2026")
        vm.saveDeadline()
        vm.idle()
        assertEquals("2026-12-01", vm.order.deadlineDate)

        vm.updateField(OrderFieldKey.MARKUP, "1500")
        vm.saveMarkup()
        assertEquals("Наценка должна быть целым числом от 0 до 1000 процентов.", vm.uiState.value.error)
        vm.updateField(OrderFieldKey.MARKUP, "15")
        vm.saveMarkup()
        waitUntil { vm.order.markupPercent == 15 }
        assertTrue(vm.uiState.value.info.orEmpty().startsWith("Наценка повышена. Позиций пересчитано: 1"))

        vm.changeServiceQuantity(0, vm.order.services.single(), 2.0)
        vm.idle()
        assertEquals(100000L, vm.order.services.single().priceKopecks)
        assertTrue(server.requests.any { it.startsWith("""POST /api/v1/orders/o1/services/0/quantity {"quantity":2.0,"expectedService":{"name":"Монтаж"""") })

        vm.archive(true)
        vm.idle()
        assertEquals("Заказ перенесён в архив", vm.uiState.value.info)
        assertTrue(vm.order.archivedAt != null)
    }

    @Test
    fun aRecalculationRemovesTheQuotationsFirst() {
        val vm = card()
        vm.askRecalculate()
        waitUntil { vm.uiState.value.open == RecalculateConfirm }
        assertEquals(listOf("d1"), vm.uiState.value.pendingQuotations.map { it.id })
        vm.recalculate()
        waitUntil { vm.uiState.value.info != null }
        assertEquals("Позиций пересчитано: 1. КП удалено — сформируйте его заново", vm.uiState.value.info)
        assertEquals(
            listOf("DELETE /api/v1/documents/d1", "POST /api/v1/orders/o1/recalculate"),
            server.requests.filter { it.startsWith("DELETE") || it.contains("/recalculate") },
        )
    }

    @Test
    fun aNegotiatedPriceIsNotSetWhenTheOrderChangedMeanwhile() {
        val vm = card()
        vm.updateField(OrderFieldKey.NEGOTIATED, "12 000,50")
        fields = fields + ("negotiatedPriceKopecks" to "500000")
        vm.saveNegotiatedPrice()
        vm.idle()
        assertEquals("Заказ изменился, пока вы вводили цену. Проверьте сумму и сохраните ещё раз", vm.uiState.value.error)
        assertTrue(server.requests.none { it.startsWith("PUT /api/v1/orders/o1/negotiated-price") })

        vm.updateField(OrderFieldKey.NEGOTIATED, "12 000,50")
        vm.saveNegotiatedPrice()
        vm.idle()
        assertEquals(1200050L, vm.order.negotiatedPriceKopecks)
        assertEquals("Договорная цена сохранена", vm.uiState.value.info)
    }

    @Test
    fun anInternalExpenseIsAddedAndMovedToTheServices() {
        val vm = card()
        val expenses = vm.expenses
        expenses.startAdding()
        expenses.save()
        assertEquals("Укажите название расхода", expenses.stateView.value.error)
        expenses.updateLoadedState { it.copy(name = "Такси", amount = "1500") }
        expenses.save()
        waitUntil { expenses.stateView.value.info != null }
        assertEquals("Расход добавлен", expenses.stateView.value.info)
        assertEquals(150000L, vm.order.internalExpensesKopecks)

        expenses.moveExpense(ToClient("e1", "Такси", 150000))
        waitUntil { expenses.stateView.value.stage is ConfirmingTransfer }
        assertEquals(1150000L, (expenses.stateView.value.stage as ConfirmingTransfer).preview.totalSellingAfterKopecks)
        expenses.confirmTransfer()
        waitUntil { expenses.stateView.value.info != null && !expenses.stateView.value.busy }
        assertEquals("Расход перенесён в услуги", expenses.stateView.value.info)
        assertEquals("v2", vm.order.servicesVersion)
    }

    @Test
    fun aSurveyorMayNotArchiveOrChangeTheMarkup() {
        val vm = card(UserRole.SURVEYOR)
        vm.archive(true)
        assertEquals("Недостаточно прав для этого действия", vm.uiState.value.error)
        vm.saveMarkup()
        assertEquals("Недостаточно прав для этого действия", vm.uiState.value.error)
        assertNull(vm.order.archivedAt)
        assertTrue(server.requests.none { it.startsWith("POST /api/v1/orders/o1/archive") || it.startsWith("PUT") })
    }

    @Test
    fun theContactsAndServicesEditorsCheckTheirFieldsBeforeAnythingIsSent() {
        val vm = card()
        vm.publishSummary(app.orders.ui.CalculationViewState)
        vm.updateField(OrderFieldKey.ADDRESS, " ")
        vm.saveContacts()
        assertEquals("Адрес обязателен", vm.uiState.value.error)
        // The services editor's save (the card's bound action 21) stops at the first bad draft.
        fun saveDrafts(vararg drafts: app.orders.ui.OrderServiceDraft): String? {
            vm.uiFlow.value = vm.uiFlow.value.copy(fields = vm.uiFlow.value.fields.copy(serviceDrafts = drafts.toList()))
            app.orders.ui.PaymentActionRef(vm, 21)()
            return vm.uiState.value.error
        }
        assertEquals("Название услуги — от 1 до 200 символов", saveDrafts(app.orders.ui.OrderServiceDraft("  ", "100", null)))
        assertEquals("Цена услуги слишком велика", saveDrafts(app.orders.ui.OrderServiceDraft("Монтаж", "25000000", null)))
        assertTrue(server.requests.none { it.startsWith("PATCH") })
    }
}
