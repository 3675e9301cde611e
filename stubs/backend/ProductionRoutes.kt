// Stand-in for the app's server: the production queue, status changes with their history and the
// stock they take, cost breakdowns, stick lengths (cuttable materials, custom lengths,
// suggestions), production papers as PDF, and the stock (balances, remnants, receipts,
// adjustments, movements).
@file:OptIn(ExperimentalTime::class)

package backend

import com.welnomex.mobile.feature.inventory.data.CreateRemnantReceiptRequest
import com.welnomex.mobile.feature.inventory.data.CreateStockReceiptRequest
import com.welnomex.mobile.feature.inventory.data.Remnant
import com.welnomex.mobile.feature.inventory.data.RemnantListResponse
import com.welnomex.mobile.feature.inventory.data.StockAdjustmentRequest
import com.welnomex.mobile.feature.inventory.data.StockBalance
import com.welnomex.mobile.feature.inventory.data.StockBalanceListResponse
import com.welnomex.mobile.feature.inventory.data.StockMovement
import com.welnomex.mobile.feature.inventory.data.StockMovementListResponse
import com.welnomex.mobile.feature.ordercost.data.CostTotalsDto
import com.welnomex.mobile.feature.ordercost.data.OrderCostBreakdownResponse
import com.welnomex.mobile.feature.ordercost.data.OrderPriceBreakdownDto
import com.welnomex.mobile.feature.ordercost.data.PositionCostDto
import com.welnomex.mobile.feature.orders.data.OrderStatusHistoryItem
import com.welnomex.mobile.feature.production.data.AddCustomStockLengthRequest
import com.welnomex.mobile.feature.production.data.CuttableMaterial
import com.welnomex.mobile.feature.production.data.CuttableMaterialGroup
import com.welnomex.mobile.feature.production.data.CuttableMaterialsResponse
import com.welnomex.mobile.feature.production.data.OrderCustomStockLength
import com.welnomex.mobile.feature.production.data.ProductionBoardResponse
import com.welnomex.mobile.feature.production.data.ProductionOrder
import com.welnomex.mobile.feature.production.data.ReplaceCustomStockLengthsRequest
import com.welnomex.mobile.feature.production.data.StatusChangeRequest
import com.welnomex.mobile.feature.production.data.StatusChangeResponse
import com.welnomex.mobile.feature.production.data.StockLengthCoverage
import com.welnomex.mobile.feature.production.data.StockLengthGroup
import com.welnomex.mobile.feature.production.data.StockLengthOption
import com.welnomex.mobile.feature.production.data.StockLengthSkipped
import com.welnomex.mobile.feature.production.data.StockLengthSuggestionResponse
import com.welnomex.mobile.feature.production.data.StockLengthSystem
import com.welnomex.mobile.feature.production.data.StockLengthWarning
import com.welnomex.mobile.feature.production.data.StockWarning
import kotlin.time.ExperimentalTime

/** The statuses an order moves through, and the workshop stages inside production. */
private val nextStatuses = mapOf(
    "NEW" to listOf("CONFIRMED", "PAID", "CANCELLED"),
    "CONFIRMED" to listOf("PAID", "CANCELLED"),
    "PAID" to listOf("IN_PRODUCTION", "CANCELLED"),
    "IN_PRODUCTION" to listOf("CUTTING", "READY", "CANCELLED"),
    "CUTTING" to listOf("WELDING", "READY", "CANCELLED"),
    "WELDING" to listOf("ASSEMBLY", "READY", "CANCELLED"),
    "ASSEMBLY" to listOf("QUALITY_CONTROL", "READY", "CANCELLED"),
    "QUALITY_CONTROL" to listOf("READY", "CANCELLED"),
    "READY" to listOf("SHIPPED", "CANCELLED"),
    "SHIPPED" to listOf("CLOSED"),
)

private val queueStatuses = setOf("NEW", "CONFIRMED", "PAID", "IN_PRODUCTION", "CUTTING", "WELDING", "ASSEMBLY", "QUALITY_CONTROL", "READY")

/** The profile systems of an order's positions with the cut materials each takes and its sticks. */
private fun Tenant.cuttable(o: OrderRec, call: Call): CuttableMaterialsResponse {
    val lines = cutLines(o)
    val visible = call.user.role in setOf("COMPANY_OWNER", "TECHNOLOGIST")
    val systemsUsed = positions(o).mapNotNull { p -> systems.firstOrNull { it.id == p.data.lanviTixId } }.distinct()
    val color = positions(o).firstNotNullOfOrNull { it.data.colorId }?.let { id -> colors.firstOrNull { it.id == id } }
    return CuttableMaterialsResponse(systemsUsed.map { s ->
        val ids = s.components.mapNotNull { it.materialId }.filter { it in lines }
        CuttableMaterialGroup(s.id, s.name, s.stick().surchargeKopecks.takeIf { visible }, s.stick().surchargeKopecks != null, visible, ids.map { id ->
            val m = material(id)
            CuttableMaterial(m.id, m.articleNumber, m.name, color?.id, color?.name, m.type, s.components.first { it.materialId == id }.role,
                m.stickLengthMm ?: 0, o.customLengths.filter { it.materialId == id }.map { it.stickLengthMm },
                lines[id]?.sumOf { it.cutting!!.sticksRequired }, color != null && m.pricesByTier[color.priceTier] == null)
        })
    })
}

private fun Tenant.checkLength(o: OrderRec, r: AddCustomStockLengthRequest, call: Call): List<StockLengthWarning> {
    val group = cuttable(o, call).groups.firstOrNull { g -> g.materials.any { it.materialId == r.materialId } }
        ?: throw ApiError(422, "MATERIAL_NOT_CUTTABLE", "Материал не режется в этом заказе")
    val set = system(group.lanviTixId!!).stick()
    if (r.stickLengthMm !in set.minStickLengthMm..set.maxStickLengthMm || (r.stickLengthMm - set.minStickLengthMm) % set.stepMm != 0) {
        throw ApiError(422, "STOCK_LENGTH_OUT_OF_RANGE", "Длина от ${set.minStickLengthMm} до ${set.maxStickLengthMm} мм с шагом ${set.stepMm}")
    }
    val sticks = group.materials.first { it.materialId == r.materialId }.sticksInPlan ?: 0
    return if (sticks < set.minSticksForCustomLength) listOf(StockLengthWarning("BELOW_MIN_STICKS", sticks, set.minSticksForCustomLength)) else emptyList()
}

/** A movement and the balance it changes (one balance per material and colour). */
private fun Tenant.move(store: Store, user: User, materialId: String, colorId: String?, delta: Double, kind: String, note: String?, orderId: String? = null): StockBalance {
    val m = material(materialId)
    val index = stock.indexOfFirst { it.materialId == materialId && it.colorId == colorId }
    val old = stock.getOrNull(index)
    val balance = StockBalance(old?.id ?: store.newId("stk"), m.id, m.articleNumber, m.name, m.unitOfMeasure, colorId, round2((old?.quantity ?: 0.0) + delta), store.now())
    if (index < 0) stock += balance else stock[index] = balance
    movements += StockMovement(store.newId("mov"), m.id, m.name, colorId, kind, round2(delta), null, orderId, null, note, user.id, store.now())
    return balance
}

internal fun Router.productionRoutes(store: Store) {
    fun Call.order() = tenant.order(param("id"))

    get("/api/v1/production/orders") {
        ok(ProductionBoardResponse(tenant.orders.filter { it.status in queueStatuses && it.archivedAt == null }.sortedBy { it.deadlineDate ?: "9999" }.map { o ->
            ProductionOrder(o.id, o.number, tenant.customerName(o.customerId), o.address, o.status, tenant.positions(o).size,
                tenant.totals(o).total, tenant.positions(o).sumOf { it.data.quantity }, o.createdAt, o.deadlineDate)
        }))
    }

    patch("/api/v1/production/orders/{id}/status") {
        val o = order()
        val r = receive<StatusChangeRequest>()
        if (r.toStatus !in nextStatuses[o.status].orEmpty()) conflict("INVALID_STATUS_TRANSITION", "Из статуса ${o.status} в ${r.toStatus} перейти нельзя")
        if (r.toStatus == "IN_PRODUCTION" && tenant.positions(o).none { it.data.status != "DRAFT" }) conflict("ORDER_NOT_CALCULATED", "В заказе нет рассчитанных позиций")
        val warnings = mutableListOf<StockWarning>()
        if (r.toStatus == "IN_PRODUCTION" && tenant.settings.trackStock && !o.stockConsumed) {
            // The bars the cutting takes leave the stock; a shortage is reported, not refused.
            for ((materialId, lines) in tenant.cutLines(o)) {
                val sticks = lines.sumOf { it.cutting!!.sticksRequired }
                val meters = sticks * lines.first().cutting!!.stickLengthMm / 1000.0
                val have = tenant.stock.filter { it.materialId == materialId }.sumOf { it.quantity }
                if (have < meters) warnings += StockWarning(lines.first().articleNumber, lines.first().cutting!!.stickLengthMm, sticks, (have * 1000 / lines.first().cutting!!.stickLengthMm).toInt())
                tenant.move(store, user, materialId, null, -meters, "ORDER_CONSUMPTION", "Заказ № ${o.number}", o.id)
            }
            o.stockConsumed = true
        }
        o.history += OrderStatusHistoryItem(store.newId("hst"), o.status, r.toStatus, r.note?.trim()?.ifEmpty { null }, user.id, user.name, store.now())
        o.status = r.toStatus
        o.totalsVersion++
        tenant.notify("ANNOUNCEMENT", "Заказ № ${o.number}", "Новый статус: ${app.order.OrderStatus.labelOf(r.toStatus)}")
        ok(StatusChangeResponse(o.id, o.status, warnings))
    }

    get("/api/v1/production/orders/{id}/cost-breakdown") {
        val o = order()
        val t = tenant.totals(o)
        val visible = user.role in setOf("COMPANY_OWNER", "TECHNOLOGIST", "PRODUCTION_MANAGER")
        val priced = tenant.positions(o).filter { it.data.result != null }.map { it.data to tenant.price(it.data, o.markupPercent) }
        val cost = priced.sumOf { it.second.cost }
        val materials = priced.sumOf { it.second.materials }
        val internal = o.expenses.sumOf { it.amountKopecks }
        val profitBefore = t.total - cost
        val breakdown = OrderPriceBreakdownDto(
            materialsKopecks = materials, costPriceKopecks = cost, markupKopecks = priced.sumOf { it.second.breakdown.markupKopecks ?: 0 },
            markupPercent = o.markupPercent?.toDouble(), taxKopecks = priced.sumOf { it.second.breakdown.taxKopecks ?: 0 }, taxPercent = tenant.settings.taxPercent,
            positionsPriceKopecks = t.positions, servicesKopecks = t.services, orderTotalKopecks = t.calculated, finalPriceKopecks = t.total,
            internalExpensesKopecks = internal, profitKopecks = profitBefore - internal, profitBeforeInternalKopecks = profitBefore,
            totalCostWithInternalKopecks = cost + internal, belowPurchaseKopecks = if (t.total < cost) cost - t.total else null, reconciled = true,
        )
        ok(OrderCostBreakdownResponse(
            o.id, o.number, tenant.currency, tenant.settings.trackStock, visible,
            priced.map { (c, p) ->
                val sold = c.result!!.sellingPriceKopecks
                PositionCostDto(c.id, c.productType, c.widthMm, c.heightMm, c.quantity, sold, p.materials.takeIf { visible }, p.cost.takeIf { visible },
                    p.cost.takeIf { visible }, (sold - p.cost).takeIf { visible }, p.breakdown.takeIf { visible })
            },
            CostTotalsDto(t.total, null, 0, materials.takeIf { visible }, cost.takeIf { visible }, cost.takeIf { visible }, internal,
                (profitBefore - internal).takeIf { visible }, profitBefore.takeIf { visible }, (cost + internal).takeIf { visible }, breakdown.takeIf { visible }),
            o.totalsVersion,
        ))
    }

    get("/api/v1/production/orders/{id}/cuttable-materials") { ok(tenant.cuttable(order(), this)) }

    get("/api/v1/production/orders/{id}/custom-stock-lengths") { ok(order().customLengths.toList()) }

    post("/api/v1/production/orders/{id}/custom-stock-lengths") {
        val o = order()
        val r = receive<AddCustomStockLengthRequest>()
        val warnings = tenant.checkLength(o, r, this)
        if (o.customLengths.any { it.materialId == r.materialId && it.stickLengthMm == r.stickLengthMm }) conflict("STOCK_LENGTH_EXISTS", "Такая длина уже задана")
        val row = OrderCustomStockLength(store.newId("csl"), o.id, r.materialId, r.stickLengthMm, store.now(), warnings)
        o.customLengths += row
        ok(row, 201)
    }

    put("/api/v1/production/orders/{id}/custom-stock-lengths") {
        val o = order()
        val r = receive<ReplaceCustomStockLengthsRequest>()
        val rows = r.items.distinctBy { it.materialId to it.stickLengthMm }.map { item ->
            OrderCustomStockLength(store.newId("csl"), o.id, item.materialId, item.stickLengthMm, store.now(), tenant.checkLength(o, item, this))
        }
        o.customLengths.clear()
        o.customLengths += rows
        ok(rows)
    }

    post("/api/v1/production/orders/{id}/stock-length-suggestion") {
        val o = order()
        if (tenant.entitlements().features["STOCK_LENGTH_SUGGESTION"] != true) throw ApiError(403, "FEATURE_NOT_IN_PLAN", "Подбор длины хлыста не входит в тариф")
        val lines = tenant.cutLines(o)
        val options = mutableListOf<StockLengthOption>()
        val skipped = mutableListOf<StockLengthSkipped>()
        val coverage = mutableListOf<StockLengthCoverage>()
        val used = tenant.positions(o).mapNotNull { p -> tenant.systems.firstOrNull { it.id == p.data.lanviTixId } }.distinct()
        val lengths = used.flatMap { s -> s.stick().let { (it.minStickLengthMm..it.maxStickLengthMm step it.stepMm).toList() } }.distinct().sorted()
        for (length in lengths) {
            val bySystem = used.mapNotNull { s ->
                val set = s.stick()
                if (length !in set.minStickLengthMm..set.maxStickLengthMm) return@mapNotNull null
                val groups = s.components.mapNotNull { c -> c.materialId?.let { id -> lines[id]?.let { id to it } } }.map { (id, ls) ->
                    val base = ls.first().cutting!!.stickLengthMm
                    val mm = ls.sumOf { it.cutting!!.usedMm }
                    val perMm = ls.first().unitPriceKopecks / 1000.0
                    val baseSticks = ((mm + base - 1) / base).toInt()
                    val sticks = ((mm + length - 1) / length).toInt()
                    val surcharge = (set.surchargeKopecks ?: 0) * sticks
                    val baseCost = (baseSticks * base * perMm).toLong()
                    val cost = (sticks * length * perMm).toLong()
                    StockLengthGroup(id, ls.first().articleNumber, null, baseSticks, baseCost, sticks, cost, surcharge, baseCost - cost - surcharge,
                        (100 - mm * 100 / (baseSticks.toLong() * base)).toInt(), (100 - mm * 100 / (sticks.toLong() * length)).toInt())
                }
                if (groups.isEmpty()) null else StockLengthSystem(s.id, s.name, groups, groups.sumOf { it.netBenefitKopecks })
            }
            if (bySystem.isNotEmpty()) options += StockLengthOption(length, bySystem, bySystem.sumOf { it.netBenefitKopecks })
        }
        for (s in used) {
            val sticks = s.components.mapNotNull { c -> lines[c.materialId] }.sumOf { ls -> ls.sumOf { it.cutting!!.sticksRequired } }
            val threshold = s.stick().minSticksForCustomLength
            if (sticks < threshold) skipped += StockLengthSkipped(s.id, s.name, "BELOW_THRESHOLD", sticks, threshold)
            coverage += StockLengthCoverage(s.id, s.name, s.stick().let { (it.minStickLengthMm..it.maxStickLengthMm step it.stepMm).toList() }, true)
        }
        val good = options.filter { it.netBenefitKopecks > 0 && it.bySystem.none { sys -> skipped.any { x -> x.lanviTixName == sys.lanviTixName } } }
            .sortedByDescending { it.netBenefitKopecks }
        ok(StockLengthSuggestionResponse(store.now(), "${o.id}:${o.totalsVersion}", good.take(3),
            (options - good.toSet()).maxByOrNull { it.netBenefitKopecks }, skipped, coverage))
    }

    get("/api/v1/production/orders/{id}/{file}") {
        val o = order()
        val file = param("file")
        if (!file.endsWith(".pdf")) notFound()
        val lines = mutableListOf("Заказ № ${o.number}, ${tenant.customerName(o.customerId)}", "Адрес: ${o.address}", "Статус: ${o.status}", "")
        query("calculationId")?.let { id -> tenant.calculation(id) }?.let { c ->
            lines += "Изделие ${label(c.data.productType)} ${c.data.widthMm} x ${c.data.heightMm} мм"
        }
        tenant.positions(o).forEachIndexed { i, p -> lines += "${i + 1}. ${label(p.data.productType)} ${p.data.widthMm} x ${p.data.heightMm} мм, ${p.data.quantity} шт" }
        lines += ""
        tenant.cutLines(o).forEach { (_, ls) -> lines += "${ls.first().articleNumber} ${ls.first().name}: ${ls.sumOf { it.cutting!!.sticksRequired }} хлыст(ов) по ${ls.first().cutting!!.stickLengthMm} мм" }
        val bytes = pdf(file.removeSuffix(".pdf"), lines, query("paper") == "A3" || query("view") == "landscape")
        Reply(200, bytes, "application/pdf", mapOf("Content-Disposition" to "attachment; filename=\"${o.number}-$file\""))
    }

    get("/api/v1/inventory/stock") {
        val search = query("search")?.lowercase()
        val page = queryInt("page", 1)
        val limit = queryInt("limit", 100)
        val all = tenant.stock.filter { search == null || search in it.materialName.lowercase() || search in it.materialArticleNumber.lowercase() }
        ok(StockBalanceListResponse(all.drop((page - 1) * limit).take(limit), all.size, page, limit))
    }

    post("/api/v1/inventory/stock/receipts") {
        requireRole("COMPANY_OWNER", "WAREHOUSE_MANAGER", "PRODUCTION_MANAGER", "TECHNOLOGIST")
        val r = receive<CreateStockReceiptRequest>()
        if (r.quantity <= 0) invalid("Количество больше нуля", "quantity")
        ok(tenant.move(store, user, r.materialId, r.colorId, r.quantity, "MANUAL_RECEIPT", r.note?.trim()?.ifEmpty { null }), 201)
    }

    post("/api/v1/inventory/stock/adjustments") {
        requireRole("COMPANY_OWNER", "WAREHOUSE_MANAGER", "PRODUCTION_MANAGER", "TECHNOLOGIST")
        val r = receive<StockAdjustmentRequest>()
        if (r.newQuantity < 0) invalid("Остаток не меньше нуля", "newQuantity")
        if (r.reason.isBlank()) invalid("Укажите причину", "reason")
        val have = tenant.stock.firstOrNull { it.materialId == r.materialId && it.colorId == r.colorId }?.quantity ?: 0.0
        ok(tenant.move(store, user, r.materialId, r.colorId, r.newQuantity - have, "MANUAL_ADJUSTMENT", r.reason.trim()))
    }

    get("/api/v1/inventory/remnants") {
        val page = queryInt("page", 1)
        val limit = queryInt("limit", 100)
        val all = tenant.remnants.filter { it.quantity > 0 }
        ok(RemnantListResponse(all.drop((page - 1) * limit).take(limit), all.size, page, limit))
    }

    post("/api/v1/inventory/remnants/receipts") {
        requireRole("COMPANY_OWNER", "WAREHOUSE_MANAGER", "PRODUCTION_MANAGER", "TECHNOLOGIST")
        val r = receive<CreateRemnantReceiptRequest>()
        val m = tenant.material(r.materialId)
        if (r.quantity <= 0) invalid("Количество больше нуля", "quantity")
        if (r.lengthMm < tenant.settings.minUsableRemnantMm) throw ApiError(422, "REMNANT_TOO_SHORT", "Остаток короче ${tenant.settings.minUsableRemnantMm} мм")
        if (m.stickLengthMm != null && r.lengthMm >= m.stickLengthMm!!) invalid("Остаток короче целого хлыста", "lengthMm")
        val index = tenant.remnants.indexOfFirst { it.materialId == r.materialId && it.colorId == r.colorId && it.lengthMm == r.lengthMm }
        val old = tenant.remnants.getOrNull(index)
        val remnant = Remnant(old?.id ?: store.newId("rem"), m.id, m.articleNumber, m.name, r.colorId, r.lengthMm, (old?.quantity ?: 0) + r.quantity, store.now())
        if (index < 0) tenant.remnants += remnant else tenant.remnants[index] = remnant
        tenant.movements += StockMovement(store.newId("mov"), m.id, m.name, r.colorId, "REMNANT_RECEIPT", r.quantity.toDouble(), r.lengthMm, null, null,
            r.note?.trim()?.ifEmpty { null }, user.id, store.now())
        ok(remnant, 201)
    }

    get("/api/v1/inventory/movements") {
        val kind = query("kind")
        val page = queryInt("page", 1)
        val limit = queryInt("limit", 100)
        val all = tenant.movements.filter { kind == null || it.kind == kind }.reversed()
        ok(StockMovementListResponse(all.drop((page - 1) * limit).take(limit), all.size, page, limit))
    }
}
