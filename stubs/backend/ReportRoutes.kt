// Stand-in for the app's server: the dashboard, the profit report and the customers rating (all
// computed from the stored orders), notifications, support tickets with their messages, and
// documents: quotations of an order with their PDF.
@file:OptIn(ExperimentalTime::class)

package backend

import com.welnomex.mobile.feature.dashboard.data.DashboardRange
import com.welnomex.mobile.feature.dashboard.data.DashboardSummary
import com.welnomex.mobile.feature.dashboard.data.PendingPayment
import com.welnomex.mobile.feature.dashboard.data.Pnl
import com.welnomex.mobile.feature.dashboard.data.PnlPrevious
import com.welnomex.mobile.feature.dashboard.data.RecentOrder
import com.welnomex.mobile.feature.dashboard.data.StatusCount
import com.welnomex.mobile.feature.documents.data.CreateOrderQuotationRequest
import com.welnomex.mobile.feature.documents.data.DocumentItem
import com.welnomex.mobile.feature.documents.data.DocumentsListResponse
import com.welnomex.mobile.feature.finance.data.ProfitReportBreakdownItem
import com.welnomex.mobile.feature.finance.data.ProfitReportMeta
import com.welnomex.mobile.feature.finance.data.ProfitReportPaging
import com.welnomex.mobile.feature.finance.data.ProfitReportResponse
import com.welnomex.mobile.feature.finance.data.ProfitReportSummary
import com.welnomex.mobile.feature.notifications.data.NotificationsListMeta
import com.welnomex.mobile.feature.notifications.data.NotificationsListResponse
import com.welnomex.mobile.feature.pricing.data.CustomerRatingItem
import com.welnomex.mobile.feature.pricing.data.CustomersRatingResponse
import com.welnomex.mobile.feature.pricing.data.RatingPaging
import com.welnomex.mobile.feature.pricing.data.RatingPeriodRange
import com.welnomex.mobile.feature.support.data.AddSupportMessageRequest
import com.welnomex.mobile.feature.support.data.CreateSupportTicketRequest
import com.welnomex.mobile.feature.support.data.CreateSupportTicketResponse
import com.welnomex.mobile.feature.support.data.SupportMessageView
import com.welnomex.mobile.feature.support.data.SupportPageMeta
import com.welnomex.mobile.feature.support.data.SupportTicketDetailResponse
import com.welnomex.mobile.feature.support.data.SupportTicketListItem
import com.welnomex.mobile.feature.support.data.SupportTicketListResponse
import com.welnomex.mobile.feature.support.data.SupportTicketView
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.time.ExperimentalTime

private val periodDays = mapOf("week" to 7L, "month" to 30L, "quarter" to 90L, "year" to 365L)

/** An order's revenue (its price) and cost (the cost of its positions plus its internal expenses). */
private class Money2(val revenue: Long, val cost: Long) {
    val profit get() = revenue - cost
    val margin get() = if (revenue > 0) round2(profit * 100.0 / revenue) else null
}

private fun Tenant.pnlOf(o: OrderRec): Money2 {
    val cost = positions(o).filter { it.data.result != null }.sumOf { it.data.result!!.costPriceKopecks ?: 0 } + o.expenses.sumOf { it.amountKopecks }
    return Money2(totals(o).total, cost)
}

private fun Tenant.ordersIn(from: LocalDate, to: LocalDate) =
    orders.filter { it.status != "CANCELLED" && !it.createdAt.date().isBefore(from) && !it.createdAt.date().isAfter(to) }

private fun range(call: Call, store: Store): Pair<LocalDate, LocalDate> {
    val period = call.query("period") ?: "month"
    if (period == "custom") {
        val from = call.query("dateFrom")?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: invalid("Укажите начало периода", "dateFrom")
        val to = call.query("dateTo")?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: invalid("Укажите конец периода", "dateTo")
        if (to.isBefore(from)) invalid("Конец периода раньше начала", "dateTo")
        return from to to
    }
    val days = periodDays[period] ?: invalid("Неизвестный период", "period")
    return store.today().minusDays(days - 1) to store.today()
}

private fun Tenant.document(id: String) = documents.firstOrNull { it.item.id == id } ?: notFound("Документ не найден")

internal fun Router.reportRoutes(store: Store) {
    get("/api/v1/dashboard/summary") {
        val (from, to) = range(this, store)
        val days = ChronoUnit.DAYS.between(from, to) + 1
        val prevFrom = from.minusDays(days)
        val prevTo = from.minusDays(1)
        val now = tenant.ordersIn(from, to)
        val before = tenant.ordersIn(prevFrom, prevTo)
        val pnl = now.map { tenant.pnlOf(it) }.let { l -> Money2(l.sumOf { it.revenue }, l.sumOf { it.cost }) }
        val prevPnl = before.map { tenant.pnlOf(it) }.let { l -> Money2(l.sumOf { it.revenue }, l.sumOf { it.cost }) }
        val shipped = now.mapNotNull { o ->
            o.history.firstOrNull { it.toStatus == "SHIPPED" }?.createdAt?.let { ChronoUnit.DAYS.between(o.createdAt.date(), it.date()).toDouble() }
        }
        val owing = tenant.orders.filter { it.status != "CANCELLED" && tenant.totals(it).remainder > 0 }
        ok(DashboardSummary(
            ordersCount = now.size, previousOrdersCount = before.size,
            ordersByStatus = now.groupingBy { it.status }.eachCount().map { StatusCount(it.key, it.value) },
            avgFulfillmentDays = shipped.takeIf { it.isNotEmpty() }?.average(),
            pnl = Pnl(pnl.revenue, pnl.cost, pnl.profit, pnl.margin, now.any { o -> tenant.positions(o).any { it.data.result == null } }, now.size,
                PnlPrevious(prevPnl.revenue, prevPnl.profit, before.size)),
            pendingPayment = PendingPayment(owing.sumOf { tenant.totals(it).remainder }, owing.size),
            recentOrders = tenant.orders.sortedByDescending { it.createdAt }.take(5).map {
                RecentOrder(it.id, it.number, tenant.customerName(it.customerId), it.status, tenant.totals(it).total)
            },
            period = DashboardRange(from.toString(), to.toString()), previous = DashboardRange(prevFrom.toString(), prevTo.toString()),
        ))
    }

    get("/api/v1/reports/profit") {
        requireRole("COMPANY_OWNER")
        if (tenant.entitlements().features["FINANCE_REPORTS"] != true) throw ApiError(403, "FEATURE_NOT_IN_PLAN", "Отчёты не входят в тариф")
        val from = query("dateFrom")?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: invalid("Укажите начало периода", "dateFrom")
        val to = query("dateTo")?.let { runCatching { LocalDate.parse(it) }.getOrNull() } ?: invalid("Укажите конец периода", "dateTo")
        if (to.isBefore(from)) invalid("Конец периода раньше начала", "dateTo")
        val all = tenant.ordersIn(from, to)
        val counted = all.filter { it.status != "NEW" }
        val rows = counted.sortedBy { it.createdAt }.map { o ->
            val m = tenant.pnlOf(o)
            ProfitReportBreakdownItem(o.id, "№ ${o.number} · ${tenant.customerName(o.customerId)}", m.revenue, m.cost, m.profit, m.margin, 1, o.createdAt,
                o.expenses.sumOf { it.amountKopecks })
        }
        val sum = Money2(rows.sumOf { it.revenueKopecks }, rows.sumOf { it.costKopecks })
        ok(ProfitReportResponse(
            ProfitReportMeta(from.toString(), to.toString(), "ORDER_DATE", "ORDER", tenant.currency, store.now(), all.size - counted.size),
            ProfitReportSummary(sum.revenue, sum.cost, sum.profit, sum.margin, rows.size, rows.sumOf { it.internalExpensesKopecks ?: 0 }),
            rows, ProfitReportPaging(1, rows.size, rows.size),
        ))
    }

    get("/api/v1/dashboard/customers-rating") {
        val (from, to) = range(this, store)
        val page = queryInt("page", 1)
        val limit = queryInt("limit", 50)
        val rows = tenant.ordersIn(from, to).groupBy { it.customerId }.map { (id, list) ->
            val revenue = list.sumOf { tenant.totals(it).total }
            CustomerRatingItem(id, tenant.customerName(id), revenue, list.size, revenue / list.size, list.maxOf { it.createdAt })
        }.sortedByDescending { it.revenueKopecks }
        ok(CustomersRatingResponse(RatingPeriodRange(from.toString(), to.toString()), rows.drop((page - 1) * limit).take(limit), RatingPaging(page, limit, rows.size)))
    }

    get("/api/v1/notifications") {
        val unread = query("unreadOnly") == "true"
        // The marker is the id of the page's last notice: hiding a notice does not move it.
        val after = tenant.notifications.indexOfFirst { it.id == query("cursor") }
        val all = tenant.notifications.drop(after + 1).filter { it.dismissedAt == null && (!unread || it.readAt == null) }
        val limit = queryInt("limit", 20)
        ok(NotificationsListResponse(all.take(limit), NotificationsListMeta(if (limit < all.size) all[limit - 1].id else null)))
    }

    for ((action, dismiss) in listOf("read" to false, "dismiss" to true)) {
        patch("/api/v1/notifications/{id}/$action") {
            val index = tenant.notifications.indexOfFirst { it.id == param("id") }
            if (index < 0) notFound("Уведомление не найдено")
            val n = tenant.notifications[index]
            tenant.notifications[index] = if (dismiss) n.copy(dismissedAt = n.dismissedAt ?: store.now(), readAt = n.readAt ?: store.now())
            else n.copy(readAt = n.readAt ?: store.now())
            ok(tenant.notifications[index])
        }
    }

    get("/api/v1/support/tickets") {
        val status = query("status")
        val page = queryInt("page", 1)
        val limit = queryInt("limit", 50)
        val all = tenant.tickets.filter { status == null || it.view.status == status }.sortedByDescending { it.messages.lastOrNull()?.createdAt ?: it.view.createdAt }
        ok(SupportTicketListResponse(all.drop((page - 1) * limit).take(limit).map {
            val v = it.view
            SupportTicketListItem(v.id, v.subject, v.status, v.category, v.createdByUserId, v.createdAt!!, it.messages.lastOrNull()?.createdAt)
        }, SupportPageMeta(all.size.toLong(), page, limit)))
    }

    post("/api/v1/support/tickets") {
        val r = receive<CreateSupportTicketRequest>()
        if (r.subject.trim().length !in 3..200) invalid("Тема от 3 до 200 знаков", "subject")
        if (r.description.isBlank()) invalid("Опишите вопрос", "description")
        val now = store.now()
        val view = SupportTicketView(store.newId("tkt"), r.subject.trim(), "OPEN", r.category, user.id, now, now)
        tenant.tickets += TicketRec(view, mutableListOf(SupportMessageView(store.newId("msg"), "TENANT_USER", user.name, r.description.trim(), now)))
        ok(CreateSupportTicketResponse(view.id, view.subject, view.status, view.category, now), 201)
    }

    get("/api/v1/support/tickets/{id}") {
        val t = tenant.tickets.firstOrNull { it.view.id == param("id") } ?: notFound("Обращение не найдено")
        ok(SupportTicketDetailResponse(t.view, t.messages.toList()))
    }

    post("/api/v1/support/tickets/{id}/messages") {
        val t = tenant.tickets.firstOrNull { it.view.id == param("id") } ?: notFound("Обращение не найдено")
        val body = receive<AddSupportMessageRequest>().body.trim()
        if (t.view.status == "CLOSED") conflict("TICKET_CLOSED", "Обращение закрыто")
        if (body.isEmpty()) invalid("Пустое сообщение", "body")
        val m = SupportMessageView(store.newId("msg"), "TENANT_USER", user.name, body, store.now())
        t.messages += m
        t.view = t.view.copy(status = "PENDING_SUPPORT", updatedAt = m.createdAt)
        ok(m, 201)
    }

    post("/api/v1/support/tickets/{id}/close") {
        val t = tenant.tickets.firstOrNull { it.view.id == param("id") } ?: notFound("Обращение не найдено")
        if (t.view.status != "CLOSED") t.view = t.view.copy(status = "CLOSED", closedAt = store.now(), updatedAt = store.now())
        done()
    }

    get("/api/v1/documents") { ok(DocumentsListResponse(tenant.documents.map { it.item }, tenant.documents.size)) }

    get("/api/v1/documents/{id}") { ok(tenant.document(param("id")).item) }

    delete("/api/v1/documents/{id}") {
        val d = tenant.document(param("id"))
        val order = d.item.orderId?.let { tenant.order(it) }
        if (order != null && order.frozen()) conflict("QUOTATION_ORDER_FROZEN", "Заказ в производстве, закрыт или отменён")
        tenant.documents.remove(d)
        // Positions no other quotation holds are open for changes again.
        val held = tenant.documents.flatMap { it.item.calculationIds }.toSet()
        for (id in d.item.calculationIds) if (id !in held) tenant.calculations.firstOrNull { it.data.id == id && it.data.status == "LOCKED" }?.let {
            it.data = it.data.copy(status = "CALCULATED")
        }
        tenant.touch(d.item.orderId)
        done()
    }

    get("/api/v1/documents/{id}/content.pdf") {
        val d = tenant.document(param("id"))
        val landscape = query("orientation") == "landscape"
        if (landscape && !d.item.hasLandscape) throw ApiError(422, "QUOTATION_LANDSCAPE_UNAVAILABLE", "Альбомной версии нет")
        Reply(200, if (landscape) d.landscape else d.portrait, "application/pdf",
            mapOf("Content-Disposition" to "attachment; filename=\"quotation-${d.item.id}.pdf\""))
    }

    post("/api/v1/documents/orders/{orderId}/quotation") {
        requireRole("COMPANY_OWNER", "SALES_MANAGER")
        val o = tenant.order(param("orderId"))
        val discount = jsonBody()?.let { Wire.json.decodeFromJsonElement(CreateOrderQuotationRequest.serializer(), it).discountPercent } ?: 0
        if (discount !in 0..100) invalid("Скидка от 0 до 100 %", "discountPercent")
        if (o.frozen()) conflict("QUOTATION_ORDER_FROZEN", "Заказ в производстве, закрыт или отменён")
        val included = tenant.positions(o).filter { it.data.status == "CALCULATED" || it.data.status == "LOCKED" }
        if (included.isEmpty()) throw ApiError(422, "DOCUMENT_NOT_READY", "В заказе нет рассчитанных позиций")
        val t = tenant.totals(o)
        val total = (o.negotiated ?: (included.sumOf { it.data.result!!.sellingPriceKopecks } + t.services)) * (100 - discount) / 100
        included.forEach { it.data = it.data.copy(status = "LOCKED") }
        tenant.touch(o.id)
        val m = tenant.meta
        fun amount(k: Long) = "%.${m.decimals}f %s".format(k / 100.0, m.symbol)
        val lines = listOf("Заказчик: ${tenant.customerName(o.customerId)}", "Адрес: ${o.address}", "") +
            included.mapIndexed { i, p -> "${i + 1}. ${label(p.data.productType)} ${p.data.widthMm} x ${p.data.heightMm} мм x ${p.data.quantity} — ${amount(p.data.result!!.sellingPriceKopecks)}" } +
            o.services.map { "Услуга: ${it.name} — ${amount(it.priceKopecks)}" } +
            listOfNotNull("", if (discount > 0) "Скидка: $discount %" else null, "Итого: ${amount(total)}", tenant.settings.quotationTerms.orEmpty())
        val title = "Коммерческое предложение № ${o.number} · ${tenant.companyName}"
        val item = DocumentItem(store.newId("doc"), DocumentItem.TYPE_QUOTATION, DocumentItem.STATUS_READY, o.id, included.map { it.data.id }, total, discount,
            tenant.currency, store.now(), store.now(), hasLandscape = true)
        tenant.documents += DocumentRec(item, pdf(title, lines), pdf(title, lines, landscape = true))
        ok(item, 201)
    }
}
