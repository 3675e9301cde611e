// Stand-in for the app's server: calculations (create, update, calculate, copy, note, attach to an
// order, validate, sketch) and the plain price it gives them: the catalog prices of the
// materials a product of that size and layout takes, with the company's markup.
@file:OptIn(ExperimentalTime::class)

package backend

import com.welnomex.mobile.feature.calculations.data.AttachToOrderRequest
import com.welnomex.mobile.feature.calculations.data.CalculationListItem
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import com.welnomex.mobile.feature.calculations.data.CalculationResultResponse
import com.welnomex.mobile.feature.calculations.data.CalculationsPage
import com.welnomex.mobile.feature.calculations.data.CreateCalculationRequest
import com.welnomex.mobile.feature.calculations.data.DimensionWarning
import com.welnomex.mobile.feature.calculations.data.PreviewSketchRequest
import com.welnomex.mobile.feature.calculations.data.UpdateCalculationNoteRequest
import com.welnomex.mobile.feature.calculations.data.ValidateCalculationResponse
import com.welnomex.mobile.feature.ordercost.data.BomLine
import com.welnomex.mobile.feature.ordercost.data.BomLineCutting
import com.welnomex.mobile.feature.ordercost.data.PositionPriceBreakdownDto
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlin.math.ceil
import kotlin.math.roundToLong
import kotlin.time.ExperimentalTime

/** The price of one calculation: its selling and cost totals (all pieces), lines and breakdown. */
class Priced(val selling: Long, val cost: Long, val materials: Long, val bom: List<BomLine>, val breakdown: PositionPriceBreakdownDto, val ruleId: String?, val ruleName: String?)

/** Leaves, opening sashes and imposts of a layout tree (one fixed leaf without a layout). */
data class Shape(val leaves: Int, val sashes: Int, val imposts: Int)

fun shapeOf(layout: JsonElement?): Shape {
    val obj = layout as? JsonObject ?: return Shape(1, 0, 0)
    if (obj["kind"]?.jsonPrimitive?.content == "split") {
        val children = (obj["children"] as? JsonArray).orEmpty().map { shapeOf(it) }
        if (children.isEmpty()) return Shape(1, 0, 0)
        return Shape(children.sumOf { it.leaves }, children.sumOf { it.sashes }, children.sumOf { it.imposts } + children.size - 1)
    }
    val opening = obj["opening"]?.jsonPrimitive?.content ?: "FIXED"
    return Shape(1, if (opening == "FIXED") 0 else 1, 0)
}

/** The price of [c] from the catalog, the profile system and the company's rules; [orderMarkup] replaces the markup. */
fun Tenant.price(c: CalculationResponse, orderMarkup: Int? = null): Priced {
    val system = systems.firstOrNull { it.id == c.lanviTixId } ?: throw ApiError(422, "PROFILE_SYSTEM_VERSION_MISSING", "Профильная система не найдена")
    val color = colors.firstOrNull { it.id == c.colorId }
    val tier = color?.priceTier?.takeIf { it in setOf("WHITE", "COLORED", "FURNITURE") } ?: "WHITE"
    val w = c.widthMm / 1000.0
    val h = c.heightMm / 1000.0
    val area = w * h
    val shape = shapeOf(c.layout)
    val frame = 2 * (w + h)
    val sash = shape.sashes * 2 * (w / shape.leaves + h)
    val lines = mutableListOf<BomLine>()
    for (part in system.components) {
        val m = materials.firstOrNull { it.id == part.materialId } ?: continue
        val meters = when (part.role) {
            "FRAME" -> frame
            "SASH" -> sash
            "IMPOST" -> shape.imposts * h
            "GLAZING_BEAD", "REINFORCEMENT" -> frame + sash
            "SEALANT" -> frame + sash
            "THRESHOLD" -> if (c.productType == "DOOR") w else 0.0
            else -> 0.0
        } * (part.normFactor ?: 1.0)
        if (meters <= 0) continue
        val perUnits = m.pricePerUnitsByTier[tier] ?: 1
        val unitPrice = (m.pricesByTier[tier] ?: m.pricesByTier["WHITE"] ?: 0) / perUnits
        val stick = m.stickLengthMm
        val cutting = stick?.let {
            val usedMm = (meters * 1000).roundToLong()
            val sticks = ceil(usedMm.toDouble() / it).toInt().coerceAtLeast(1)
            BomLineCutting(sticks, it, usedMm, (usedMm * 100 / (sticks.toLong() * it)).toInt())
        }
        lines += BomLine(m.id, m.articleNumber, m.name, round2(meters), m.unitOfMeasure, unitPrice, ceil(meters * unitPrice).toLong(), cutting, perUnits)
    }
    glazings.firstOrNull { it.id == c.glazingId }?.let { g ->
        lines += BomLine(g.id, g.formula ?: g.id, g.name, round2(area), "M2", g.unitPriceKopecks.toLong(), ceil(area * g.unitPriceKopecks).toLong())
    }
    panels.firstOrNull { it.id == c.sandwichPanelId }?.let { p ->
        lines += BomLine(p.id, p.id, p.name, round2(area), "M2", p.unitPriceKopecks, ceil(area * p.unitPriceKopecks).toLong())
    }
    (hardware.firstOrNull { it.id == c.hardwareId } ?: hardware.firstOrNull { it.id == system.defaultHardwareId })?.takeIf { shape.sashes > 0 }?.let { hw ->
        lines += BomLine(hw.id, hw.id, hw.name, shape.sashes.toDouble(), "PCS", hw.unitPriceKopecks, hw.unitPriceKopecks * shape.sashes)
    }
    val colorCost = ceil(area * (color?.surchargePerM2Kopecks ?: 0)).toLong()
    val materialsPiece = lines.sumOf { it.totalPriceKopecks } + colorCost
    val factor = settings.productionCostFactor ?: 1.0
    val installer = ceil(area * (settings.installerRatePerSqmKopecks ?: 0)).toLong()
    val costPiece = (materialsPiece * factor).roundToLong() + installer
    val rule = pricingRules.firstOrNull { it.isActive }
    val markup = orderMarkup?.toDouble() ?: system.markupPercent?.toDouble() ?: rule?.activeVersion?.formula?.baseMarkup ?: 30.0
    val extra = surcharges.filter { it.profileKind == null || it.profileKind == system.type }.sumOf {
        if (it.valueType == "PERCENT") costPiece * it.percentBps / 10_000 else it.valueCents
    }
    val markupPiece = (costPiece * markup / 100).roundToLong()
    val beforeTax = costPiece + markupPiece + extra
    val tax = beforeTax * settings.taxPercent / 100
    val qty = c.quantity.coerceAtLeast(1)
    val sellingPiece = beforeTax + tax
    val breakdown = PositionPriceBreakdownDto(
        materialsKopecks = materialsPiece * qty, productionCostFactor = factor, installerWageKopecks = installer * qty,
        installerRatePerSqmKopecks = settings.installerRatePerSqmKopecks, areaM2 = round2(area * qty), surchargesKopecks = extra * qty,
        costPriceKopecks = costPiece * qty, markupPercent = markup, markupKopecks = markupPiece * qty, taxPercent = settings.taxPercent,
        taxKopecks = tax * qty, sellingPriceKopecks = sellingPiece * qty, reconciled = true,
    )
    return Priced(sellingPiece * qty, costPiece * qty, materialsPiece * qty, lines.map { it.copy(quantity = round2(it.quantity * qty), totalPriceKopecks = it.totalPriceKopecks * qty) },
        breakdown, rule?.id.takeIf { system.markupPercent == null && orderMarkup == null }, rule?.name.takeIf { system.markupPercent == null && orderMarkup == null })
}

/** The product types as a document names them. */
val productLabels = mapOf("WINDOW" to "Окно", "DOOR" to "Дверь", "BALCONY_BLOCK" to "Балконный блок", "FACADE" to "Фасад", "SLIDING" to "Раздвижная система")

fun label(productType: String) = productLabels[productType] ?: productType

fun round2(v: Double) = (v * 100).roundToLong() / 100.0

/** The calculation with a fresh result; [orderMarkup] is the markup of its order, if set. */
fun Tenant.calculated(c: CalculationResponse, orderMarkup: Int?): CalculationResponse {
    val p = price(c, orderMarkup)
    val margin = if (p.selling > 0) round2((p.selling - p.cost).toDouble() / p.selling) else null
    return c.copy(result = CalculationResultResponse(p.selling, p.cost, margin,
        Wire.json.encodeToJsonElement(ListSerializer(BomLine.serializer()), p.bom), p.ruleId, p.ruleName))
}

private val frozenStatuses = setOf("IN_PRODUCTION", "READY", "SHIPPED", "CLOSED", "CANCELLED", "CUTTING", "WELDING", "ASSEMBLY", "QUALITY_CONTROL")

/** Whether the order's positions can no longer change. */
fun OrderRec.frozen() = status in frozenStatuses

private fun dimensionWarnings(type: String, w: Int, h: Int): List<DimensionWarning> = buildList {
    if (w > 3000) add(DimensionWarning("WIDTH_LARGE", "widthMm", "Ширина больше 3000 мм", "Разделите изделие импостом"))
    if (h > 2400 && type != "DOOR" && type != "FACADE") add(DimensionWarning("HEIGHT_LARGE", "heightMm", "Высота больше 2400 мм", "Проверьте вес створки"))
}

private fun hardLimits(w: Int, h: Int) {
    if (w < 300 || w > 6000) invalid("Ширина от 300 до 6000 мм", "widthMm")
    if (h < 300 || h > 6000) invalid("Высота от 300 до 6000 мм", "heightMm")
}

private fun Call.build(r: CreateCalculationRequest, old: CalculationResponse?): CalculationResponse {
    val t = tenant
    hardLimits(r.widthMm, r.heightMm)
    t.customer(r.customerId)
    val system = t.systems.firstOrNull { it.id == r.lanviTixId } ?: throw ApiError(422, "PROFILE_SYSTEM_VERSION_MISSING", "Профильная система не найдена")
    if (r.productType !in system.applicableProductTypes) throw ApiError(422, "PRODUCT_CATEGORY_UNAVAILABLE", "Система не подходит для этого изделия")
    if (t.glazings.none { it.id == r.glazingId } && r.sandwichPanelId == null) throw ApiError(422, "GLAZING_NOT_FOUND", "Стеклопакет не найден")
    if (r.sandwichPanelId != null && t.panels.none { it.id == r.sandwichPanelId }) throw ApiError(422, "SANDWICH_PANEL_NOT_FOUND", "Сэндвич-панель не найдена")
    if (r.colorId != null && t.colors.none { it.id == r.colorId }) throw ApiError(422, "COLOR_NOT_FOUND", "Цвет не найден")
    r.orderId?.let { if (t.order(it).frozen()) conflict("ORDER_POSITIONS_FROZEN", "Заказ закрыт или в производстве") }
    return CalculationResponse(
        id = old?.id ?: store.newId("calc"), customerId = r.customerId, productType = r.productType, widthMm = r.widthMm, heightMm = r.heightMm,
        lanviTixId = r.lanviTixId, glazingId = r.glazingId, status = "DRAFT", sketchStatus = "READY", orderId = r.orderId ?: old?.orderId,
        leadId = r.leadId, lanviTixVersionId = system.versionId, hardwareId = r.hardwareId, colorId = r.colorId, colorInteriorId = r.colorInteriorId,
        sandwichPanelId = r.sandwichPanelId, cuttingCostMode = r.cuttingCostMode, cuttingWastePercentOverride = r.cuttingWastePercentOverride,
        openPartProfileType = r.openPartProfileType, openDirection = r.openDirection, hasThreshold = r.hasThreshold,
        slidingRailCount = r.slidingRailCount, reinforcedSash = r.reinforcedSash, connectorType = r.connectorType, connectorSide = r.connectorSide,
        doorLeafProfileFamily = r.doorLeafProfileFamily, sashes = r.sashes, impostPositions = r.impostPositions, extras = r.extras,
        layout = r.layout, shape = r.shape, shapeTopMm = r.shapeTopMm, quantity = r.quantity ?: old?.quantity ?: 1,
        warnings = dimensionWarnings(r.productType, r.widthMm, r.heightMm), note = old?.note,
        slidingScheme = if (r.productType == "SLIDING") "A" else null,
    )
}

/** Positions changed: the order's totals move on. */
fun Tenant.touch(orderId: String?) {
    orderId?.let { id -> orders.firstOrNull { it.id == id }?.let { it.totalsVersion++ } }
}

internal fun Router.calculationRoutes(store: Store) {
    get("/api/v1/calculations") {
        val customerId = query("customerId")
        val status = query("status")
        val page = queryInt("page", 1)
        val limit = queryInt("limit", 20)
        val all = tenant.calculations.filter { (customerId == null || it.data.customerId == customerId) && (status == null || it.data.status == status) }
            .sortedByDescending { it.createdAt }
        ok(CalculationsPage(all.drop((page - 1) * limit).take(limit).map {
            val c = it.data
            val customer = tenant.customers.firstOrNull { x -> x.id == c.customerId }
            CalculationListItem(c.id, c.customerId, customer?.let { x -> "${x.lastName} ${x.firstName}".trim() }.orEmpty(), c.productType,
                c.widthMm, c.heightMm, c.status, c.result?.sellingPriceKopecks, it.createdAt)
        }, all.size.toLong(), page, limit))
    }

    post("/api/v1/calculations") {
        val c = build(receive<CreateCalculationRequest>(), null)
        tenant.calculations += CalcRec(c, store.now())
        tenant.touch(c.orderId)
        ok(c, 201)
    }

    post("/api/v1/calculations/validate") {
        val r = receive<PreviewSketchRequest>()
        val hard = r.widthMm < 300 || r.widthMm > 6000 || r.heightMm < 300 || r.heightMm > 6000
        val warnings = dimensionWarnings(r.productType, r.widthMm, r.heightMm) +
            if (hard) listOf(DimensionWarning("SIZE_OUT_OF_RANGE", "widthMm", "Размеры от 300 до 6000 мм", "")) else emptyList()
        ok(ValidateCalculationResponse(warnings, !hard))
    }

    get("/api/v1/calculations/{id}") { ok(tenant.calculation(param("id")).data) }

    put("/api/v1/calculations/{id}") {
        val rec = tenant.calculation(param("id"))
        if (rec.data.status == "LOCKED") conflict("CALCULATION_LOCKED", "Позиция входит в коммерческое предложение")
        rec.data.orderId?.let { if (tenant.order(it).frozen()) conflict("ORDER_POSITIONS_FROZEN", "Заказ закрыт или в производстве") }
        rec.data = build(receive<CreateCalculationRequest>(), rec.data)
        tenant.touch(rec.data.orderId)
        ok(rec.data)
    }

    patch("/api/v1/calculations/{id}") {
        val rec = tenant.calculation(param("id"))
        val order = tenant.order(receive<AttachToOrderRequest>().orderId)
        if (rec.data.status == "LOCKED") conflict("CALCULATION_LOCKED", "Позиция входит в коммерческое предложение")
        if (order.frozen()) conflict("ORDER_POSITIONS_FROZEN", "Заказ закрыт или в производстве")
        val before = rec.data.orderId
        rec.data = rec.data.copy(orderId = order.id, customerId = order.customerId)
        if (rec.data.status == "CALCULATED") rec.data = tenant.calculated(rec.data, order.markupPercent)
        tenant.touch(before)
        tenant.touch(order.id)
        ok(rec.data)
    }

    delete("/api/v1/calculations/{id}") {
        val rec = tenant.calculation(param("id"))
        if (rec.data.status == "LOCKED") conflict("CALCULATION_LOCKED", "Позиция входит в коммерческое предложение")
        rec.data.orderId?.let { if (tenant.order(it).frozen()) conflict("ORDER_POSITIONS_FROZEN", "Заказ закрыт или в производстве") }
        tenant.calculations.remove(rec)
        tenant.touch(rec.data.orderId)
        done()
    }

    post("/api/v1/calculations/{id}/calculate") {
        val rec = tenant.calculation(param("id"))
        if (rec.data.status == "LOCKED") conflict("CALCULATION_LOCKED", "Позиция входит в коммерческое предложение")
        val markup = rec.data.orderId?.let { tenant.order(it).markupPercent }
        rec.data = tenant.calculated(rec.data, markup).copy(status = "CALCULATED")
        tenant.touch(rec.data.orderId)
        ok(rec.data)
    }

    post("/api/v1/calculations/{id}/copy") {
        val rec = tenant.calculation(param("id"))
        rec.data.orderId?.let { if (tenant.order(it).frozen()) conflict("ORDER_POSITIONS_FROZEN", "Заказ закрыт или в производстве") }
        val copy = rec.data.copy(id = store.newId("calc"), status = if (rec.data.status == "LOCKED") "CALCULATED" else rec.data.status)
        tenant.calculations += CalcRec(copy, store.now())
        tenant.touch(copy.orderId)
        ok(copy, 201)
    }

    put("/api/v1/calculations/{id}/note") {
        val rec = tenant.calculation(param("id"))
        val note = receive<UpdateCalculationNoteRequest>().note?.trim()
        if ((note?.length ?: 0) > 1000) invalid("Комментарий до 1000 знаков", "note")
        rec.data = rec.data.copy(note = note?.ifEmpty { null })
        ok(rec.data)
    }

    get("/api/v1/calculations/{id}/sketch") {
        val c = tenant.calculation(param("id")).data
        Reply(200, sketchSvg(c).encodeToByteArray(), "image/svg+xml")
    }
}

/** The product's outline with its leaves as an SVG picture: frame, leaves side by side or stacked, sash marks. */
fun sketchSvg(c: CalculationResponse): String {
    val scale = 300.0 / maxOf(c.widthMm, c.heightMm, 1)
    val w = c.widthMm * scale
    val h = c.heightMm * scale
    val body = StringBuilder()
    fun node(el: JsonElement?, x: Double, y: Double, nw: Double, nh: Double) {
        val obj = el as? JsonObject
        if (obj?.get("kind")?.jsonPrimitive?.content == "split") {
            val children = (obj["children"] as? JsonArray).orEmpty()
            val weights = (obj["weights"] as? JsonArray)?.map { it.jsonPrimitive.doubleOrNull ?: 1.0 } ?: children.map { 1.0 }
            val total = weights.sum().takeIf { it > 0 } ?: 1.0
            val cols = obj["dir"]?.jsonPrimitive?.content != "rows"
            var offset = 0.0
            children.forEachIndexed { i, child ->
                val share = (weights.getOrNull(i) ?: 1.0) / total
                if (cols) node(child, x + offset * nw, y, nw * share, nh) else node(child, x, y + offset * nh, nw, nh * share)
                offset += share
            }
            return
        }
        body.append("<rect x='${x + 4}' y='${y + 4}' width='${nw - 8}' height='${nh - 8}' fill='#CFE8F7' stroke='#2F4858' stroke-width='2'/>")
        val opening = obj?.get("opening")?.jsonPrimitive?.content ?: "FIXED"
        if (opening != "FIXED") {
            val hinge = obj?.get("hinge")?.jsonPrimitive?.content ?: "left"
            val (hx, tx) = if (hinge == "right") (x + nw - 4) to (x + 4) else (x + 4) to (x + nw - 4)
            body.append("<polyline points='$tx,${y + 4} $hx,${y + nh / 2} $tx,${y + nh - 4}' fill='none' stroke='#2F4858' stroke-width='1.5'/>")
        }
    }
    node(c.layout, 0.0, 0.0, w, h)
    return "<svg xmlns='http://www.w3.org/2000/svg' width='${w.toInt()}' height='${h.toInt()}' viewBox='0 0 $w $h'>" +
        "<rect x='0' y='0' width='$w' height='$h' fill='#FFFFFF' stroke='#2F4858' stroke-width='4'/>$body</svg>"
}
