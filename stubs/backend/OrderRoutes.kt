// Stand-in for the app's server: customers, and orders with their positions, services, payments
// (quotes, operations, reversals), internal expenses, markup, negotiated price, dates, archive and
// the remnants their cutting leaves. Order totals are computed from the stored state on each read.
@file:OptIn(ExperimentalTime::class)

package backend

import com.welnomex.mobile.feature.customers.data.CustomerDetail
import com.welnomex.mobile.feature.customers.data.CustomerListItem
import com.welnomex.mobile.feature.customers.data.CustomerSuggestItem
import com.welnomex.mobile.feature.customers.data.CustomerSuggestResponse
import com.welnomex.mobile.feature.customers.data.CustomersListResponse
import com.welnomex.mobile.feature.customers.data.UpdateCustomerRequest
import com.welnomex.mobile.feature.orders.data.CreateInternalExpenseRequest
import com.welnomex.mobile.feature.orders.data.CreateOrderPayment
import com.welnomex.mobile.feature.orders.data.CreateOrderRequest
import com.welnomex.mobile.feature.orders.data.CuttingSuggestion
import com.welnomex.mobile.feature.orders.data.CuttingSuggestionThresholds
import com.welnomex.mobile.feature.orders.data.CuttingSystemThreshold
import com.welnomex.mobile.feature.orders.data.FromServiceRequest
import com.welnomex.mobile.feature.orders.data.InternalExpense
import com.welnomex.mobile.feature.orders.data.MutationExtras
import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.orders.data.OrderListItem
import com.welnomex.mobile.feature.orders.data.OrderMarkupResponse
import com.welnomex.mobile.feature.orders.data.OrderMoneyQuote
import com.welnomex.mobile.feature.orders.data.OrderMoneyQuoteRequest
import com.welnomex.mobile.feature.orders.data.OrderPaymentAbandonResult
import com.welnomex.mobile.feature.orders.data.OrderPaymentEntry
import com.welnomex.mobile.feature.orders.data.OrderPaymentHistory
import com.welnomex.mobile.feature.orders.data.OrderPaymentResult
import com.welnomex.mobile.feature.orders.data.OrderPaymentTotals
import com.welnomex.mobile.feature.orders.data.OrderPosition
import com.welnomex.mobile.feature.orders.data.OrderPriceInput
import com.welnomex.mobile.feature.orders.data.OrderService
import com.welnomex.mobile.feature.orders.data.OrderStatusHistoryItem
import com.welnomex.mobile.feature.orders.data.OrderStatusHistoryResponse
import com.welnomex.mobile.feature.orders.data.OrdersListResponse
import com.welnomex.mobile.feature.orders.data.QuoteWarning
import com.welnomex.mobile.feature.orders.data.RecalculateOrderResponse
import com.welnomex.mobile.feature.orders.data.RecalculateServicesResponse
import com.welnomex.mobile.feature.orders.data.RemnantByArticle
import com.welnomex.mobile.feature.orders.data.RemnantSummaryResponse
import com.welnomex.mobile.feature.orders.data.RemnantTotals
import com.welnomex.mobile.feature.orders.data.ReverseOrderPayment
import com.welnomex.mobile.feature.orders.data.SetNegotiatedPriceRequest
import com.welnomex.mobile.feature.orders.data.SetOrderDeadlineRequest
import com.welnomex.mobile.feature.orders.data.SetOrderMarkupRequest
import com.welnomex.mobile.feature.orders.data.SkippedPosition
import com.welnomex.mobile.feature.orders.data.ToServiceRequest
import com.welnomex.mobile.feature.orders.data.TransferPreview
import com.welnomex.mobile.feature.orders.data.UpdateInternalExpenseRequest
import com.welnomex.mobile.feature.orders.data.UpdateOrderDateRequest
import com.welnomex.mobile.feature.orders.data.UpdateOrderRequest
import com.welnomex.mobile.feature.orders.data.UpdateServiceQuantityRequest
import com.welnomex.mobile.feature.ordercost.data.BomLine
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToLong
import kotlin.time.Duration.Companion.minutes
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** An order's money as it stands: positions, services, the price asked, what is paid and what is left. */
class Totals(val positions: Long, val services: Long, val calculated: Long, val total: Long, val paid: Long) {
    val remainder: Long get() = max(0, total - paid)
}

fun Tenant.totals(o: OrderRec): Totals {
    val positions = positions(o).sumOf { it.data.result?.sellingPriceKopecks ?: 0 }
    val services = o.services.sumOf { it.priceKopecks }
    val paid = o.payments.sumOf { if (it.kind == "REVERSAL") -it.creditedAmountMinor else it.creditedAmountMinor }
    return Totals(positions, services, positions + services, o.negotiated ?: (positions + services), paid)
}

fun Tenant.customerName(id: String): String = customers.firstOrNull { it.id == id }?.let { "${it.lastName} ${it.firstName}".trim() }.orEmpty()

fun Tenant.detail(o: OrderRec): OrderDetail {
    val t = totals(o)
    return OrderDetail(
        id = o.id, customerId = o.customerId, customerName = customerName(o.customerId), address = o.address, requestNumber = o.number,
        note = o.note, createdByName = o.createdBy.name, services = o.services.toList(), totalSellingKopecks = t.total,
        depositKopecks = t.paid, remainderKopecks = t.remainder, totalsVersion = o.totalsVersion, productionStatus = o.status,
        createdAt = o.createdAt, archivedAt = o.archivedAt, phone = o.phone, deadlineDate = o.deadlineDate,
        positions = positions(o).map { p ->
            val c = p.data
            val own = if (o.markupPercent != null && c.status == "CALCULATED") runCatching { price(c).selling }.getOrNull() else c.result?.sellingPriceKopecks
            OrderPosition(c.id, c.productType, c.widthMm, c.heightMm, c.quantity, c.status, c.result?.sellingPriceKopecks, c.layout, c.shape, c.note, own, c.slidingScheme)
        },
        markupPercent = o.markupPercent, markupSetByName = o.markupSetBy, markupSetAt = o.markupSetAt,
        negotiatedPriceKopecks = o.negotiated, negotiatedApplied = o.negotiated != null, calculatedTotalKopecks = t.calculated,
        negotiatedPriceBaseKopecks = o.negotiatedBase, negotiatedPriceSetByName = o.negotiatedSetBy, negotiatedPriceSetAt = o.negotiatedSetAt,
        servicesVersion = "v${o.servicesVersion}", internalExpenses = o.expenses.toList(), internalExpensesKopecks = o.expenses.sumOf { it.amountKopecks },
        internalExpensesCounted = true,
    )
}

fun Tenant.listItem(o: OrderRec): OrderListItem {
    val t = totals(o)
    return OrderListItem(o.id, o.customerId, customerName(o.customerId), o.address, o.number, positions(o).size, t.total,
        depositKopecks = t.paid, remainderKopecks = t.remainder, totalsVersion = o.totalsVersion, productionStatus = o.status,
        createdAt = o.createdAt, archivedAt = o.archivedAt, phone = o.phone, deadlineDate = o.deadlineDate,
        markupPercent = o.markupPercent, negotiatedPriceKopecks = o.negotiated, negotiatedApplied = o.negotiated != null)
}

/** The order as its JSON object, with the extras of a mutation beside its fields. */
private fun Tenant.orderJson(o: OrderRec, extras: MutationExtras? = null, status: Int = 200): Reply {
    val detail = Wire.json.encodeToJsonElement(OrderDetail.serializer(), detail(o)).jsonObject
    val more = extras?.let { Wire.json.encodeToJsonElement(MutationExtras.serializer(), it).jsonObject } ?: JsonObject(emptyMap())
    return okJson(JsonObject(detail + more), status)
}

fun Instant.date(): LocalDate = LocalDate.ofInstant(java.time.Instant.ofEpochMilli(toEpochMilliseconds()), ZoneOffset.UTC)

private fun parseDate(text: String, field: String): LocalDate =
    runCatching { LocalDate.parse(text) }.getOrNull() ?: invalid("Дата в виде ГГГГ-ММ-ДД", field)

private fun OrderRec.changed() { totalsVersion++ }

/** The quantity a service's unit basis counts over the order's positions. */
private fun Tenant.basisQuantity(o: OrderRec, basis: String?): Double = positions(o).sumOf { p ->
    val c = p.data
    val w = c.widthMm / 1000.0
    val h = c.heightMm / 1000.0
    val q = c.quantity.toDouble()
    when (basis) {
        "PER_M2" -> w * h * q
        "PER_PERIMETER_M" -> 2 * (w + h) * q
        "PER_SLOPES_M" -> (2 * h + w) * q
        "PER_SASH" -> shapeOf(c.layout).sashes * q
        "PER_PIECE" -> q
        else -> 0.0
    }
}.let(::round2)

/** Converts [amount] minor units of [from] into [to] at [rate] (units of [to] per unit of [from]). */
private fun convert(amount: Long, from: String, to: String, rate: Double): Long {
    val shift = money(to).meta.decimals - money(from).meta.decimals
    return (amount * rate * 10.0.pow(shift)).roundToLong()
}

private fun referenceRate(from: String, to: String) = money(to).perUsd / money(from).perUsd

private fun Tenant.paymentTotals(o: OrderRec): OrderPaymentTotals {
    val t = totals(o)
    return OrderPaymentTotals(currency, t.total, t.paid, t.remainder, o.ledgerVersion, o.totalsVersion)
}

/** The quote [token] for [o], checked against what is being paid. */
private fun Tenant.quote(o: OrderRec, token: String?, amount: Long, from: String, store: Store): QuoteRec? {
    if (from == currency) return null
    val q = quotes.firstOrNull { it.token == token && it.orderId == o.id }
        ?: throw ApiError(422, "PAYMENT_RATE_UNAVAILABLE", "Нужен пересчёт по курсу")
    if (q.expiresAt < store.now()) throw ApiError(422, "PAYMENT_RATE_UNAVAILABLE", "Курс устарел, пересчитайте")
    if (q.sourceAmount != amount || q.sourceCurrency != from) invalid("Сумма не совпадает с пересчётом", "quoteToken")
    return q
}

private fun requireKey(call: Call): String = call.header("Idempotency-Key")?.takeIf { it.isNotBlank() } ?: invalid("Нужен Idempotency-Key", "Idempotency-Key")

private fun transferPreview(before: Totals, afterTotal: Long, o: OrderRec, warnings: List<String>) = TransferPreview(
    before.total, afterTotal, before.remainder, max(0, afterTotal - before.paid), o.negotiated != null, "v${o.servicesVersion}",
    before.paid, max(0, before.paid - afterTotal), warnings,
)

internal fun Router.customerRoutes() {
    fun Call.customerOf(id: String) = tenant.customer(id)
    fun listItem(t: Tenant, c: CustomerDetail) = CustomerListItem(c.id, c.firstName, c.lastName, c.phone, c.email,
        t.calculations.count { it.data.customerId == c.id }.toLong(), c.archivedAt)

    get("/api/v1/customers") {
        val search = query("search")?.lowercase()
        val archived = query("archived") == "true"
        val page = queryInt("page", 1)
        val limit = queryInt("limit", 20)
        val all = tenant.customers.filter { (it.archivedAt != null) == archived }
            .filter { c -> search == null || listOfNotNull(c.firstName, c.lastName, c.phone, c.email).any { search in it.lowercase() } }
            .sortedBy { "${it.lastName} ${it.firstName}".lowercase() }
        ok(CustomersListResponse(all.drop((page - 1) * limit).take(limit).map { listItem(tenant, it) }, all.size.toLong(), page, limit))
    }

    get("/api/v1/customers/suggest") {
        val q = query("q").orEmpty().trim()
        val digits = q.filter { it.isDigit() }
        val found = tenant.customers.filter { it.archivedAt == null }.filter { c ->
            (digits.length >= 4 && c.phone.orEmpty().filter { it.isDigit() }.contains(digits)) ||
                (q.length >= 2 && "${c.lastName} ${c.firstName}".contains(q, ignoreCase = true))
        }
        ok(CustomerSuggestResponse(found.take(queryInt("limit", 3)).map { CustomerSuggestItem(it.id, it.firstName, it.lastName, it.phone) }))
    }

    post("/api/v1/customers") {
        // The app's create request has no class of its own yet: its fields are read as in UpdateCustomerRequest.
        val b = jsonBody() ?: invalid("Пустой запрос")
        fun s(key: String) = (b[key] as? JsonPrimitive)?.takeIf { it.isString }?.content?.trim()?.ifEmpty { null }
        val first = s("firstName").orEmpty()
        val last = s("lastName").orEmpty()
        if (first.isEmpty() && last.isEmpty()) invalid("Укажите имя или фамилию", "firstName", "lastName")
        val c = CustomerDetail(store.newId("cus"), first, last, s("phone"), s("email"), s("address"), s("note") ?: s("notes"))
        tenant.customers += c
        tenant.customerCreatedAt[c.id] = store.now()
        ok(c, 201)
    }

    get("/api/v1/customers/{id}") { ok(customerOf(param("id"))) }

    patch("/api/v1/customers/{id}") {
        val c = customerOf(param("id"))
        val r = receive<UpdateCustomerRequest>()
        if (r.firstName.isBlank() && r.lastName.isBlank()) invalid("Укажите имя или фамилию", "firstName", "lastName")
        val updated = c.copy(firstName = r.firstName.trim(), lastName = r.lastName.trim(), phone = r.phone?.trim()?.ifEmpty { null },
            email = r.email?.trim()?.ifEmpty { null }, address = r.address?.trim()?.ifEmpty { null }, note = r.notes?.trim()?.ifEmpty { null })
        tenant.customers[tenant.customers.indexOf(c)] = updated
        ok(updated)
    }

    for ((action, archive) in listOf("archive" to true, "restore" to false)) {
        post("/api/v1/customers/{id}/$action") {
            val c = customerOf(param("id"))
            val updated = c.copy(archivedAt = if (archive) c.archivedAt ?: store.now() else null)
            tenant.customers[tenant.customers.indexOf(c)] = updated
            ok(updated)
        }
    }
}

internal fun Router.orderRoutes(store: Store) {
    fun Call.order() = tenant.order(param("id"))

    get("/api/v1/orders") {
        val bucket = query("reportBucket")
        val from = query("dateFrom")?.let { parseDate(it, "dateFrom") }
        val to = query("dateTo")?.let { parseDate(it, "dateTo") }
        val archived = query("archived")?.let { it == "true" }
        val list = tenant.orders.filter { o ->
            (archived == null || (o.archivedAt != null) == archived) && (bucket != null || archived != null || o.archivedAt == null) &&
                (from == null || !o.createdAt.date().isBefore(from)) && (to == null || !o.createdAt.date().isAfter(to)) &&
                when (bucket) {
                    null -> true
                    // Report buckets: fully paid orders, orders still owing, or a status.
                    "PAID" -> o.status != "CANCELLED" && tenant.totals(o).let { it.total > 0 && it.remainder == 0L }
                    "PENDING", "PENDING_PAYMENT" -> o.status != "CANCELLED" && tenant.totals(o).remainder > 0
                    else -> o.status == bucket
                }
        }.sortedByDescending { it.createdAt }
        ok(OrdersListResponse(list.map { tenant.listItem(it) }))
    }

    post("/api/v1/orders") {
        val r = receive<CreateOrderRequest>()
        val customer = tenant.customer(r.customerId)
        if (customer.archivedAt != null) conflict("CUSTOMER_ARCHIVED", "Клиент в архиве")
        if (r.address.isBlank()) invalid("Укажите адрес", "address")
        r.deadlineDate?.let { parseDate(it, "deadlineDate") }
        val o = OrderRec(store.newId("ord"), "%04d".format(tenant.orders.size + 1), customer.id, r.address.trim(), store.now(), user)
        o.note = r.note?.trim()?.ifEmpty { null }
        o.phone = r.phone?.trim()?.ifEmpty { null } ?: customer.phone
        o.deadlineDate = r.deadlineDate
        o.history += OrderStatusHistoryItem(store.newId("hst"), null, "NEW", null, user.id, user.name, store.now())
        tenant.orders += o
        tenant.notify("ANNOUNCEMENT", "Новый заказ № ${o.number}", "Клиент: ${tenant.customerName(o.customerId)}")
        tenant.orderJson(o, status = 201)
    }

    get("/api/v1/orders/{id}") { tenant.orderJson(order()) }

    patch("/api/v1/orders/{id}") {
        val o = order()
        val r = receive<UpdateOrderRequest>()
        r.address?.let { if (it.isBlank()) invalid("Укажите адрес", "address"); o.address = it.trim() }
        r.note?.let { o.note = it.trim().ifEmpty { null } }
        r.phone?.let { o.phone = it.trim().ifEmpty { null } }
        r.services?.let { services ->
            if (r.servicesVersion != null && r.servicesVersion != "v${o.servicesVersion}") conflict("ORDER_SERVICES_CHANGED", "Услуги заказа изменились")
            if (o.frozen()) conflict("ORDER_POSITIONS_FROZEN", "Заказ закрыт или в производстве")
            services.forEach { if (it.name.isBlank() || it.priceKopecks < 0) invalid("Услуга: название и цена не меньше нуля", "services") }
            o.services.clear()
            o.services += services.map { OrderService(it.name.trim(), it.priceKopecks, it.serviceItemId, it.unitBasis, it.rateKopecks, it.computedQuantity, it.overridden) }
            o.servicesVersion++
        }
        o.changed()
        tenant.orderJson(o)
    }

    for ((action, archive) in listOf("archive" to true, "restore" to false)) {
        post("/api/v1/orders/{id}/$action") {
            val o = order()
            o.archivedAt = if (archive) o.archivedAt ?: store.now() else null
            tenant.orderJson(o)
        }
    }

    put("/api/v1/orders/{id}/deadline") {
        val o = order()
        o.deadlineDate = parseDate(receive<SetOrderDeadlineRequest>().deadlineDate, "deadlineDate").toString()
        tenant.orderJson(o)
    }

    delete("/api/v1/orders/{id}/deadline") {
        val o = order()
        o.deadlineDate = null
        tenant.orderJson(o)
    }

    patch("/api/v1/orders/{id}/date") {
        val o = order()
        val date = parseDate(receive<UpdateOrderDateRequest>().orderDate, "orderDate")
        if (date.isAfter(store.today())) invalid("Дата заказа не может быть в будущем", "orderDate")
        o.createdAt = Instant.fromEpochMilliseconds(date.atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli())
        o.changed()
        tenant.orderJson(o)
    }

    fun Call.setMarkup(o: OrderRec, percent: Int?): Reply {
        if (o.frozen()) conflict("ORDER_POSITIONS_FROZEN", "Заказ закрыт или в производстве")
        if (percent != null && percent !in 0..1000) invalid("Наценка от 0 до 1000 %", "markupPercent")
        o.markupPercent = percent
        o.markupSetBy = percent?.let { user.name }
        o.markupSetAt = percent?.let { store.now() }
        var done = 0
        var locked = 0
        var skipped = 0
        for (p in tenant.positions(o)) when (p.data.status) {
            "LOCKED" -> locked++
            "CALCULATED" -> runCatching { tenant.calculated(p.data, percent) }.onSuccess { p.data = it; done++ }.onFailure { skipped++ }
            else -> skipped++
        }
        o.changed()
        return ok(OrderMarkupResponse(tenant.detail(o), done, locked, skipped))
    }

    put("/api/v1/orders/{id}/markup") { setMarkup(order(), receive<SetOrderMarkupRequest>().markupPercent) }
    delete("/api/v1/orders/{id}/markup") { setMarkup(order(), null) }

    fun Call.setNegotiated(o: OrderRec, amount: Long?) {
        if (o.frozen()) conflict("ORDER_NEGOTIATED_PRICE_FROZEN", "Цена заказа заморожена")
        if (amount != null && amount <= 0) invalid("Цена должна быть больше нуля", "negotiatedPriceKopecks")
        o.negotiated = amount
        o.negotiatedBase = amount?.let { tenant.totals(o).calculated }
        o.negotiatedSetBy = amount?.let { user.name }
        o.negotiatedSetAt = amount?.let { store.now() }
        o.changed()
    }

    put("/api/v1/orders/{id}/negotiated-price") {
        val o = order()
        setNegotiated(o, receive<SetNegotiatedPriceRequest>().negotiatedPriceKopecks)
        tenant.orderJson(o)
    }

    delete("/api/v1/orders/{id}/negotiated-price") {
        val o = order()
        setNegotiated(o, null)
        tenant.orderJson(o)
    }

    put("/api/v1/orders/{id}/negotiated-price/input") {
        val o = order()
        val r = receive<OrderPriceInput>()
        if (r.confirmedOrderCurrency != null && r.confirmedOrderCurrency != tenant.currency) conflict("ORDER_PRICE_TERMS_CONFLICT", "Валюта заказа другая")
        val q = tenant.quote(o, r.quoteToken, r.sourceAmountMinor, r.sourceCurrency, store)
        setNegotiated(o, q?.converted ?: r.sourceAmountMinor)
        ok(tenant.detail(o))
    }

    post("/api/v1/orders/{id}/recalculate") {
        val o = order()
        if (o.frozen()) conflict("QUOTATION_ORDER_FROZEN", "Заказ в производстве, закрыт или отменён")
        var done = 0
        val skipped = mutableListOf<SkippedPosition>()
        for (p in tenant.positions(o)) when (p.data.status) {
            "LOCKED" -> skipped += SkippedPosition(p.data.id, "CALCULATION_LOCKED")
            else -> runCatching { tenant.calculated(p.data, o.markupPercent) }
                .onSuccess { p.data = it.copy(status = "CALCULATED"); done++ }
                .onFailure { skipped += SkippedPosition(p.data.id, (it as? ApiError)?.code ?: "INCOMPATIBLE") }
        }
        o.changed()
        ok(RecalculateOrderResponse(o.totalsVersion, done, skipped.count { it.code == "CALCULATION_LOCKED" }, skipped.count { it.code != "CALCULATION_LOCKED" }, skipped))
    }

    post("/api/v1/orders/{id}/services/recalculate") {
        val o = order()
        val warnings = mutableListOf<String>()
        o.services.replaceAll { s ->
            if (s.serviceItemId == null || s.unitBasis == null || s.unitBasis == "FIXED" || s.overridden == true) return@replaceAll s
            val item = tenant.services.firstOrNull { it.id == s.serviceItemId }
            if (item == null) { warnings += "Услуга «${s.name}» удалена из каталога"; return@replaceAll s }
            val qty = tenant.basisQuantity(o, s.unitBasis)
            s.copy(priceKopecks = (item.defaultPriceKopecks * qty).roundToLong(), rateKopecks = item.defaultPriceKopecks, computedQuantity = qty)
        }
        o.servicesVersion++
        o.changed()
        ok(RecalculateServicesResponse(tenant.detail(o), warnings))
    }

    post("/api/v1/orders/{id}/services/{index}/quantity") {
        val o = order()
        val index = param("index").toIntOrNull() ?: notFound("Услуга не найдена")
        val s = o.services.getOrNull(index) ?: notFound("Услуга не найдена")
        val r = receive<UpdateServiceQuantityRequest>()
        if (r.expectedService != s) conflict("ORDER_SERVICES_CHANGED", "Услуги заказа изменились")
        if (r.quantity <= 0) throw ApiError(422, "INVALID_QUANTITY", "Количество больше нуля")
        val rate = s.rateKopecks ?: s.priceKopecks
        o.services[index] = s.copy(priceKopecks = (rate * r.quantity).roundToLong(), rateKopecks = rate, computedQuantity = r.quantity, overridden = true)
        o.servicesVersion++
        o.changed()
        tenant.orderJson(o)
    }

    get("/api/v1/orders/{id}/remnant-summary") { ok(tenant.remnantSummary(order())) }

    get("/api/v1/production/orders/{id}/status-history") {
        ok(OrderStatusHistoryResponse(order().history.reversed()))
    }

    // Internal expenses
    val expenses = "/api/v1/orders/{id}/internal-expenses"
    val keys = mutableMapOf<String, String>()

    post(expenses) {
        val o = order()
        val key = header("Idempotency-Key")
        val r = receive<CreateInternalExpenseRequest>()
        if (key != null && keys[key] != null) return@post tenant.orderJson(o, MutationExtras())
        if (r.name.isBlank()) invalid("Укажите название", "name")
        if (r.amountKopecks < 0) invalid("Сумма не меньше нуля", "amountKopecks")
        val e = InternalExpense(store.newId("exp"), r.name.trim(), r.amountKopecks, sortOrder = o.expenses.size)
        o.expenses += e
        key?.let { keys[it] = e.id }
        o.changed()
        tenant.orderJson(o, MutationExtras(), 201)
    }

    patch("$expenses/{expenseId}") {
        val o = order()
        val r = receive<UpdateInternalExpenseRequest>()
        if (r.isEmpty) invalid("Нечего менять")
        val index = o.expenses.indexOfFirst { it.id == param("expenseId") }
        if (index < 0) notFound("Расход не найден")
        r.name?.let { if (it.isBlank()) invalid("Укажите название", "name") }
        r.amountKopecks?.let { if (it < 0) invalid("Сумма не меньше нуля", "amountKopecks") }
        val e = o.expenses[index]
        o.expenses[index] = e.copy(name = r.name?.trim() ?: e.name, amountKopecks = r.amountKopecks ?: e.amountKopecks, overridden = true)
        o.changed()
        tenant.orderJson(o, MutationExtras())
    }

    delete("$expenses/{expenseId}") {
        val o = order()
        if (!o.expenses.removeIf { it.id == param("expenseId") }) notFound("Расход не найден")
        o.changed()
        tenant.orderJson(o, MutationExtras())
    }

    post("$expenses/{expenseId}/to-service") {
        val o = order()
        val r = receive<ToServiceRequest>()
        val e = o.expenses.firstOrNull { it.id == param("expenseId") } ?: notFound("Расход не найден")
        if (r.servicesVersion != "v${o.servicesVersion}") conflict("ORDER_SERVICES_CHANGED", "Услуги заказа изменились")
        if (o.frozen()) conflict("ORDER_POSITIONS_FROZEN", "Заказ закрыт или в производстве")
        val before = tenant.totals(o)
        val warnings = if (o.negotiated != null) listOf("NEGOTIATED_PRICE_KEPT") else emptyList()
        if (query("dryRun") == "true") {
            return@post ok(transferPreview(before, o.negotiated ?: (before.calculated + e.amountKopecks), o, warnings))
        }
        o.expenses.remove(e)
        o.services += OrderService(e.name, e.amountKopecks, e.serviceItemId, e.unitBasis, e.rateKopecks, e.computedQuantity, e.overridden)
        o.servicesVersion++
        o.changed()
        tenant.orderJson(o, MutationExtras(warnings = warnings))
    }

    post("$expenses/from-service") {
        val o = order()
        val r = receive<FromServiceRequest>()
        val s = o.services.getOrNull(r.index) ?: notFound("Услуга не найдена")
        if (r.servicesVersion != "v${o.servicesVersion}") conflict("ORDER_SERVICES_CHANGED", "Услуги заказа изменились")
        if (o.frozen()) conflict("ORDER_POSITIONS_FROZEN", "Заказ закрыт или в производстве")
        val quoted = tenant.documents.any { it.item.orderId == o.id }
        if (quoted && r.confirmRemovesFromQuotation != true && query("dryRun") != "true") {
            conflict("ORDER_SERVICES_IN_QUOTATION", "Услуга есть в коммерческом предложении")
        }
        val before = tenant.totals(o)
        val warnings = listOfNotNull(if (quoted) "REMOVES_FROM_QUOTATION" else null, if (o.negotiated != null) "NEGOTIATED_PRICE_KEPT" else null)
        if (query("dryRun") == "true") return@post ok(transferPreview(before, o.negotiated ?: (before.calculated - s.priceKopecks), o, warnings))
        o.services.removeAt(r.index)
        o.expenses += InternalExpense(store.newId("exp"), s.name, s.priceKopecks, s.serviceItemId, s.unitBasis, s.rateKopecks, s.computedQuantity,
            s.overridden ?: true, o.expenses.size)
        o.servicesVersion++
        o.changed()
        tenant.orderJson(o, MutationExtras(warnings = warnings))
    }

    post("$expenses/recalculate") {
        val o = order()
        val overridden = mutableListOf<String>()
        val missing = mutableListOf<String>()
        o.expenses.replaceAll { e ->
            when {
                e.serviceItemId == null -> e
                e.overridden -> e.also { overridden += it.id }
                else -> {
                    val item = tenant.services.firstOrNull { it.id == e.serviceItemId }
                    if (item == null) e.also { missing += it.id } else {
                        val qty = tenant.basisQuantity(o, e.unitBasis)
                        e.copy(amountKopecks = if (e.unitBasis == "FIXED") item.defaultPriceKopecks else (item.defaultPriceKopecks * qty).roundToLong(),
                            rateKopecks = item.defaultPriceKopecks, computedQuantity = qty)
                    }
                }
            }
        }
        o.changed()
        tenant.orderJson(o, MutationExtras(emptyList(), overridden, missing, tenant.positions(o).count { it.data.status == "DRAFT" }))
    }

    // Payments
    get("/api/v1/orders/{id}/payments") {
        val o = order()
        val all = o.payments.sortedByDescending { it.sequence }
        val from = query("cursor")?.toIntOrNull() ?: 0
        val limit = queryInt("limit", 20)
        val next = if (from + limit < all.size) (from + limit).toString() else null
        ok(OrderPaymentHistory(tenant.currency, "LEDGER", false, items = all.drop(from).take(limit), nextCursor = next, totals = tenant.paymentTotals(o)))
    }

    post("/api/v1/orders/{id}/payments") {
        val o = order()
        val key = requireKey(this)
        val r = receive<CreateOrderPayment>()
        if (key in o.operations) {
            val done = o.operations[key] ?: conflict("PAYMENT_OPERATION_ABANDONED", "Операция отменена")
            return@post ok(done.copy(replayed = true))
        }
        if (o.status == "CANCELLED") conflict("ORDER_CANCELLED_PAYMENTS_FORBIDDEN", "Заказ отменён")
        if (r.receivedAmountMinor <= 0) invalid("Сумма больше нуля", "receivedAmountMinor")
        if (parseDate(r.receivedDate, "receivedDate").isAfter(store.today())) invalid("Дата оплаты не может быть в будущем", "receivedDate")
        if (r.confirmedOrderCurrency != null && r.confirmedOrderCurrency != tenant.currency) conflict("ORDER_PRICE_TERMS_CONFLICT", "Валюта заказа другая")
        val q = tenant.quote(o, r.quoteToken, r.receivedAmountMinor, r.receivedCurrency, store)
        val credited = q?.converted ?: r.receivedAmountMinor
        val quoteWarnings = q?.let { quoteWarnings(it, r.receivedCurrency, tenant.currency) }.orEmpty()
        if (quoteWarnings.any { it !in r.acknowledgedWarnings }) conflict("PAYMENT_RATE_WARNING_UNACKNOWLEDGED", "Подтвердите курс")
        val similar = o.payments.firstOrNull { it.kind == "RECEIPT" && !it.reversed && it.creditedAmountMinor == credited && it.receivedDate == r.receivedDate }
        if (similar != null && "PAYMENT_POSSIBLE_DUPLICATE" !in r.acknowledgedWarnings) {
            conflict("PAYMENT_POSSIBLE_DUPLICATE", "Похоже на повтор платежа", buildJsonObject {
                put("warnings", Wire.json.parseToJsonElement("""[{"code":"PAYMENT_POSSIBLE_DUPLICATE","message":"Такой платёж уже есть","similarPaymentId":"${similar.id}","similarCreatedAt":"${similar.createdAt}"}]"""))
            })
        }
        val entry = OrderPaymentEntry(store.newId("pay"), key, o.payments.size + 1L, "RECEIPT", r.receivedAmountMinor, r.receivedCurrency, credited,
            tenant.currency, r.receivedDate, store.now().toString(), q?.let { exchangeJson(it.sourceCurrency, tenant.currency, it.converted, it.sourceAmount) },
            acknowledgedWarnings = r.acknowledgedWarnings)
        o.payments += entry
        o.ledgerVersion++
        o.changed()
        val result = OrderPaymentResult(entry, tenant.paymentTotals(o))
        o.operations[key] = result
        tenant.notify("ANNOUNCEMENT", "Оплата по заказу № ${o.number}", "Получено ${credited / 100.0} ${tenant.currency}")
        ok(result, 201)
    }

    get("/api/v1/orders/{id}/payments/by-operation/{operationId}") {
        ok(order().operations[param("operationId")] ?: notFound("Операция не найдена"))
    }

    post("/api/v1/orders/{id}/payment-operations/{operationId}/abandon") {
        val o = order()
        val key = param("operationId")
        val done = o.operations[key]
        if (done != null) return@post ok(OrderPaymentAbandonResult("ALREADY_APPLIED", done))
        o.operations[key] = null
        ok(OrderPaymentAbandonResult("ABANDONED"))
    }

    post("/api/v1/orders/{id}/payments/{paymentId}/reversal") {
        val o = order()
        val key = requireKey(this)
        val r = receive<ReverseOrderPayment>()
        o.operations[key]?.let { return@post ok(it.copy(replayed = true)) }
        val index = o.payments.indexOfFirst { it.id == param("paymentId") }
        if (index < 0) notFound("Платёж не найден")
        val p = o.payments[index]
        if (p.kind != "RECEIPT" || p.reversed) conflict("PAYMENT_ALREADY_REVERSED", "Платёж уже сторнирован")
        if (r.reason.isBlank()) invalid("Укажите причину", "reason")
        parseDate(r.receivedDate, "receivedDate")
        o.payments[index] = p.copy(reversed = true)
        val entry = OrderPaymentEntry(store.newId("pay"), key, o.payments.size + 1L, "REVERSAL", p.receivedAmountMinor, p.receivedCurrency,
            p.creditedAmountMinor, p.orderCurrency, r.receivedDate, store.now().toString(), p.exchange, p.id, r.reason.trim())
        o.payments += entry
        o.ledgerVersion++
        o.changed()
        val result = OrderPaymentResult(entry, tenant.paymentTotals(o))
        o.operations[key] = result
        ok(result, 201)
    }

    post("/api/v1/orders/{id}/money-quotes") {
        val o = order()
        val r = receive<OrderMoneyQuoteRequest>()
        if (r.sourceAmountMinor <= 0) invalid("Сумма больше нуля", "sourceAmountMinor")
        val from = r.sourceCurrency
        if (currencies.none { it.code == from }) throw ApiError(422, "PAYMENT_RATE_UNAVAILABLE", "Курс этой валюты неизвестен")
        val reference = referenceRate(from, tenant.currency)
        val rate = r.exchange?.let { ex ->
            val given = ex.quoteUnitsPerBaseUnit.toDoubleOrNull()?.takeIf { it > 0 } ?: invalid("Курс — положительное число", "exchange")
            when {
                ex.baseCurrency == from && ex.quoteCurrency == tenant.currency -> given
                // The app names the order's currency as the base: units of the paid currency per unit of the order's.
                ex.baseCurrency == tenant.currency && ex.quoteCurrency == from -> 1 / given
                else -> invalid("Курс задан не для этих валют", "exchange")
            }
        } ?: reference
        val converted = convert(r.sourceAmountMinor, from, tenant.currency, rate)
        val q = QuoteRec(store.token(), o.id, r.sourceAmountMinor, from, converted, store.now() + 15.minutes)
        tenant.quotes += q
        val warnings = quoteWarnings(q, from, tenant.currency)
        val kind = if (r.exchange != null) "MANUAL" else "REFERENCE"
        ok(OrderMoneyQuote(q.token, q.sourceAmount, from, tenant.currency, converted, exchangeJson(from, tenant.currency, converted, q.sourceAmount, kind),
            q.expiresAt.toString(), warnings, warnings.map { QuoteWarning(it, "Курс отличается от курса нацбанка больше чем на 10 %") },
            BigDecimal(reference).setScale(6, RoundingMode.HALF_UP).toPlainString(), "NATIONAL_BANK"))
    }
}

/** The exchange a converted amount was made at, in the form the app shows. */
private fun exchangeJson(from: String, to: String, converted: Long, source: Long, kind: String = "MANUAL"): JsonObject = buildJsonObject {
    put("kind", kind)
    put("baseCurrency", from)
    put("quoteCurrency", to)
    val rate = if (source == 0L) 0.0 else converted.toDouble() / source / 10.0.pow(money(to).meta.decimals - money(from).meta.decimals)
    put("quoteUnitsPerBaseUnit", BigDecimal(rate).setScale(6, RoundingMode.HALF_UP).toPlainString())
}

/** A rate more than 10 % off the reference needs the payer's confirmation. */
private fun quoteWarnings(q: QuoteRec, from: String, to: String): List<String> {
    if (from == to || q.sourceAmount == 0L) return emptyList()
    val used = convert(q.sourceAmount, from, to, referenceRate(from, to))
    return if (used > 0 && abs(q.converted - used).toDouble() / used > 0.1) listOf("PAYMENT_RATE_WARNING") else emptyList()
}

/** The profile bars an order's positions take, per article: sticks, use, what is left over. */
fun Tenant.cutLines(o: OrderRec): Map<String, List<BomLine>> = positions(o).flatMap { p ->
    p.data.result?.billOfMaterials?.let { Wire.lenient.decodeFromJsonElement(ListSerializer(BomLine.serializer()), it) }.orEmpty()
}.filter { it.cutting != null }.groupBy { it.materialId }

fun Tenant.remnantSummary(o: OrderRec): RemnantSummaryResponse {
    val minUsable = settings.minUsableRemnantMm
    val rows = cutLines(o).map { (_, lines) ->
        val stick = lines.first().cutting!!.stickLengthMm
        val used = lines.sumOf { it.cutting!!.usedMm } + settings.kerfMm.toLong() * lines.size
        val sticks = ((used + stick - 1) / stick).toInt()
        val left = sticks.toLong() * stick - used
        val usable = if (left >= minUsable) left else 0
        val perMm = lines.first().unitPriceKopecks / 1000.0
        RemnantByArticle(lines.first().articleNumber, sticks, stick, used / 1000.0, usable / 1000.0, (left - usable) / 1000.0,
            (usable * perMm).roundToLong(), ((left - usable) * perMm).roundToLong())
    }
    val purchased = rows.sumOf { it.sticksRequired * it.stickLengthMm / 1000.0 }
    val used = rows.sumOf { it.usedM }
    val totalSticks = rows.sumOf { it.sticksRequired }
    val waste = if (purchased > 0) ((purchased - used) * 100 / purchased).toInt() else 0
    val bySystem = positions(o).mapNotNull { systems.firstOrNull { s -> s.id == it.data.lanviTixId } }.distinct().map { s ->
        val threshold = s.stick().minSticksForCustomLength
        CuttingSystemThreshold(s.id, totalSticks, threshold, totalSticks >= threshold)
    }
    return RemnantSummaryResponse(
        currency, RemnantTotals(round2(purchased), round2(used), round2(positions(o).size * settings.kerfMm / 1000.0), round2(rows.sumOf { it.usableRemnantM }),
            round2(rows.sumOf { it.scrapM }), rows.sumOf { it.usableRemnantKopecks ?: 0 }, rows.sumOf { it.scrapKopecks ?: 0 },
            if (purchased > 0) (used * 100 / purchased).toInt() else 0),
        rows, o.status in setOf("NEW", "CONFIRMED", "PAID"), "LINEAR",
        positions(o).map { it.data.cuttingCostMode ?: settings.defaultCuttingCostMode }.distinct(),
        CuttingSuggestion((settings.suggestionMinSticks ?: 0) <= totalSticks && totalSticks > 0, totalSticks, waste,
            CuttingSuggestionThresholds(settings.suggestionMinSticks ?: 0, settings.suggestionWastePercent), bySystem),
    )
}
