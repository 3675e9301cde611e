// Stand-in for the app's server: the catalog (materials with prices, hiding, cloning and sync with
// the platform catalog; accessories, services, hardware, sets, panels, colours, glazings), profile
// systems with their markups, roles, stick-length settings and capabilities, layout presets,
// currencies, product categories, pricing rules with versions, and surcharges.
@file:OptIn(ExperimentalTime::class)

package backend

import com.welnomex.mobile.core.entitlements.ProductCategoriesResponse
import com.welnomex.mobile.core.entitlements.ProductCategoryAvailabilityDto
import com.welnomex.mobile.feature.calculations.data.ColorItem
import com.welnomex.mobile.feature.calculations.data.ColorsListResponse
import com.welnomex.mobile.feature.calculations.data.DoorLeafProfileDto
import com.welnomex.mobile.feature.calculations.data.GlazingItem
import com.welnomex.mobile.feature.calculations.data.GlazingsListResponse
import com.welnomex.mobile.feature.calculations.data.LanviTixCapabilitiesDto
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem
import com.welnomex.mobile.feature.calculations.data.LayoutPresetsResponse
import com.welnomex.mobile.feature.calculations.data.OpeningSupportDto
import com.welnomex.mobile.feature.calculations.data.PelvaBexListResponse
import com.welnomex.mobile.feature.calculations.data.SlidingCapabilityDto
import com.welnomex.mobile.feature.catalog.data.AccessoriesListResponse
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import com.welnomex.mobile.feature.catalog.data.HardwareListItem
import com.welnomex.mobile.feature.catalog.data.HardwareListResponse
import com.welnomex.mobile.feature.catalog.data.HardwareSetListItem
import com.welnomex.mobile.feature.catalog.data.HardwareSetsListResponse
import com.welnomex.mobile.feature.catalog.data.MaterialListItem
import com.welnomex.mobile.feature.catalog.data.MaterialSyncSummary
import com.welnomex.mobile.feature.catalog.data.MaterialsListResponse
import com.welnomex.mobile.feature.catalog.data.PriceConflictItem
import com.welnomex.mobile.feature.catalog.data.SandwichPanelListItem
import com.welnomex.mobile.feature.catalog.data.SandwichPanelsListResponse
import com.welnomex.mobile.feature.catalog.data.ServiceListItem
import com.welnomex.mobile.feature.catalog.data.ServicesListResponse
import com.welnomex.mobile.feature.catalog.data.SyncCatalogResponse
import com.welnomex.mobile.feature.catalog.data.SyncStatusResponse
import com.welnomex.mobile.feature.orders.data.PaymentCurrencies
import com.welnomex.mobile.feature.orders.data.PaymentCurrency
import com.welnomex.mobile.feature.pelvabex.data.GeometryParams
import com.welnomex.mobile.feature.pelvabex.data.LanviTixDetail
import com.welnomex.mobile.feature.pelvabex.data.ProfileRolesResponse
import com.welnomex.mobile.feature.pelvabex.data.ReferenceLanviTix
import com.welnomex.mobile.feature.pelvabex.data.ReferencePelvaBexResponse
import com.welnomex.mobile.feature.pelvabex.data.StickLengthDefaults
import com.welnomex.mobile.feature.pelvabex.data.StickLengthItem
import com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsRequest
import com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsResponse
import com.welnomex.mobile.feature.pricing.data.CreatePricingRuleRequest
import com.welnomex.mobile.feature.pricing.data.PricingRule
import com.welnomex.mobile.feature.pricing.data.PricingRuleVersion
import com.welnomex.mobile.feature.pricing.data.PricingRulesListResponse
import com.welnomex.mobile.feature.pricing.data.PublishPricingRuleVersionRequest
import com.welnomex.mobile.feature.pricing.data.Surcharge
import com.welnomex.mobile.feature.pricing.data.SurchargesListResponse
import com.welnomex.mobile.feature.pricing.data.UpdatePricingRuleRequest
import com.welnomex.mobile.feature.pricing.data.UpsertSurchargeRequest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import pricing.api.PricingFormula
import kotlin.time.ExperimentalTime

/** The stick-length settings the platform gives a profile system the company has not set. */
val platformStick = StickLengthDefaults(15_000, 3000, 7000, 500, 10)
const val MAX_STICK_SURCHARGE = 100_000L

/** The platform catalog a sync compares with: its materials and their current system prices. */
private fun platformMaterials(tenant: Tenant): List<MaterialListItem> {
    val prices = mapOf("mat-bead70" to 950L, "mat-seal" to 320L)
    val own = tenant.platform.map { m ->
        prices[m.id]?.let { p -> m.copy(pricesByTier = m.pricesByTier + ("WHITE" to p), currentPriceKopecks = p) } ?: m
    }
    val threshold = MaterialListItem("mat-threshold", "AL-5810", "Порог алюминиевый", "ПрофиЛайн", "M", "PROFILE", 4_500, "WHITE",
        mapOf("WHITE" to 4_500L), mapOf("WHITE" to 1), 6000, isSystem = true)
    return if (own.any { it.id == threshold.id }) own else own + threshold
}

/** A catalog section served as a list, created from and patched by the drafts the app builds. */
private class Section<T>(
    val path: String,
    val serializer: KSerializer<T>,
    val items: (Tenant) -> MutableList<T>,
    val required: List<String>,
    val list: (List<T>) -> Reply,
) {
    fun obj(item: T): JsonObject = Wire.json.encodeToJsonElement(serializer, item).jsonObject
    fun id(item: T): String = obj(item)["id"]!!.jsonPrimitive.content
    fun system(item: T): Boolean = obj(item)["isSystem"]?.jsonPrimitive?.booleanOrNull == true

    /** The item with the draft's fields laid over it; fields the class lacks are dropped. */
    fun merge(base: JsonObject, draft: JsonObject): T {
        for (key in required) {
            val v = draft[key] ?: base[key]
            if (v == null || v is JsonNull || (v as? JsonPrimitive)?.content?.isBlank() == true) invalid("Поле $key обязательно", key)
        }
        return Wire.lenient.decodeFromJsonElement(serializer, JsonObject(base + draft))
    }
}

private val sections = listOf(
    Section("materials", MaterialListItem.serializer(), { it.materials }, listOf("articleNumber", "name")) { materialsReply(it) },
    Section("accessories", AccessoryListItem.serializer(), { it.accessories }, listOf("name", "type")) { ok(AccessoriesListResponse(it)) },
    Section("services", ServiceListItem.serializer(), { it.services }, listOf("name")) { ok(ServicesListResponse(it)) },
    Section("hardware", HardwareListItem.serializer(), { it.hardware }, listOf("name", "openingType")) { ok(HardwareListResponse(it)) },
    Section("hardware-sets", HardwareSetListItem.serializer(), { it.hardwareSets }, listOf("name")) { ok(HardwareSetsListResponse(it)) },
    Section("sandwich-panels", SandwichPanelListItem.serializer(), { it.panels }, listOf("name")) { ok(SandwichPanelsListResponse(it)) },
    Section("colors", ColorItem.serializer(), { it.colors }, listOf("name")) { ok(ColorsListResponse(it)) },
    Section("glazings", GlazingItem.serializer(), { it.glazings }, listOf("name")) { ok(GlazingsListResponse(it)) },
)

private fun materialsReply(items: List<MaterialListItem>) = ok(MaterialsListResponse(items, items.size.toLong(), 1, items.size))

/** The list of a profile system as the calculation wizard and the pricing screen read it. */
fun ProfileSystem.listItem() = LanviTixListItem(
    id, name, manufacturer, type, thermalBreak, applicableProductTypes, isActive, isSystem, defaultHardwareId, brand?.id,
    markupPercent, allowedColorIds, versionNumber, missingRoles().isEmpty(), missingRoles(),
)

fun ProfileSystem.detail() = LanviTixDetail(
    id, name, manufacturer, type, thermalBreak, applicableProductTypes, isActive, isSystem, brand?.id, brand, markupPercent,
    allowedColorIds, versionId, versionNumber, components.toList(), missingRoles().isEmpty(), missingRoles(), GeometryParams(frameWeldAllowanceMm),
)

/** The stick-length settings in force for [system]: its own, or the platform's. */
fun ProfileSystem.stick(): StickLengthDefaults = stickSettings?.let {
    StickLengthDefaults(it.surchargeKopecks, it.minStickLengthMm, it.maxStickLengthMm, it.stepMm, it.minSticksForCustomLength)
} ?: platformStick

private fun stickSettings(call: Call): StickLengthSettingsResponse {
    val visible = call.user.role in setOf("COMPANY_OWNER", "TECHNOLOGIST")
    return StickLengthSettingsResponse(visible, MAX_STICK_SURCHARGE, call.tenant.systems.map { s ->
        val own = s.stickSettings
        val source = if (own != null) StickLengthItem.TENANT_SYSTEM else "PLATFORM_DEFAULT"
        val set = s.stick()
        StickLengthItem(
            s.id, s.name, s.type, set.surchargeKopecks.takeIf { visible }, null, set.minStickLengthMm, set.maxStickLengthMm, set.stepMm,
            set.minSticksForCustomLength, source, source, source, platformStick, s.stickSettingsUpdatedAt?.toString(),
        )
    })
}

/** A pricing rule as the app reads it; the formula goes out as it was stored (the app's formula class writes only markups). */
private fun ruleJson(tenant: Tenant, rule: PricingRule): JsonObject {
    val obj = Wire.json.encodeToJsonElement(PricingRule.serializer(), rule).jsonObject
    val version = obj["activeVersion"] as? JsonObject ?: return obj
    val formula = tenant.ruleFormulas[version["id"]!!.jsonPrimitive.content] ?: return obj
    return JsonObject(obj + ("activeVersion" to JsonObject(version + ("formula" to formula))))
}

/**
 * The formula as the server keeps it: the app sends its numbers as decimal text (markups and each
 * condition's multiply), the server stores and returns them as JSON numbers.
 */
private fun numericFormula(formula: JsonObject): JsonObject {
    fun number(e: JsonElement?): JsonElement? =
        (e as? JsonPrimitive)?.takeIf { it.isString }?.content?.toBigDecimalOrNull()?.let { JsonPrimitive(it) } ?: e
    val markups = listOf("baseMarkup", "markupMaterialsPercent", "markupJobsPercent")
    val conditions = (formula["conditions"] as? JsonArray)?.map { c ->
        val obj = c as? JsonObject ?: return@map c
        val then = obj["then"] as? JsonObject ?: return@map c
        JsonObject(obj + ("then" to JsonObject(then + ("multiply" to (number(then["multiply"]) ?: JsonNull)))))
    }
    return JsonObject(formula.mapValues { (k, v) -> if (k in markups) number(v)!! else v } +
        (conditions?.let { mapOf("conditions" to JsonArray(it)) } ?: emptyMap()))
}

private fun parseFormula(formula: JsonObject): PricingFormula {
    val parsed = Wire.json.decodeFromJsonElement(PricingFormula.serializer(), formula)
    parsed.baseMarkup?.let { if (it < 0 || it > 1000) invalid("Наценка от 0 до 1000 %", "baseMarkup") }
    return parsed
}

private fun datetimeNow(store: Store) = kotlinx.datetime.Instant.fromEpochMilliseconds(store.now().toEpochMilliseconds())

private fun <T> Router.sectionRoutes(section: Section<T>, store: Store) {
    if (section.path != "materials" && section.path != "glazings") get("/api/v1/${section.path}") { section.list(section.items(tenant)) }
    post("/api/v1/${section.path}") {
        val draft = jsonBody() ?: invalid("Пустой запрос")
        val base = JsonObject(mapOf("id" to JsonPrimitive(store.newId(section.path.take(3))), "isSystem" to JsonPrimitive(false)))
        val item = section.merge(base, JsonObject(draft - "id" - "isSystem"))
        section.items(tenant) += item
        json(section.serializer, item, 201)
    }
    patch("/api/v1/${section.path}/{id}") {
        val items = section.items(tenant)
        val index = items.indexOfFirst { section.id(it) == param("id") }
        if (index < 0) notFound()
        if (section.system(items[index])) throw ApiError(403, "SYSTEM_ITEM_READ_ONLY", "Системную запись изменить нельзя")
        val draft = jsonBody() ?: invalid("Пустой запрос")
        items[index] = section.merge(section.obj(items[index]), JsonObject(draft - "id" - "isSystem"))
        json(section.serializer, items[index])
    }
    delete("/api/v1/${section.path}/{id}") {
        val items = section.items(tenant)
        val item = items.firstOrNull { section.id(it) == param("id") } ?: notFound()
        if (section.system(item)) throw ApiError(403, "SYSTEM_ITEM_READ_ONLY", "Системную запись удалить нельзя")
        if (tenant.systems.any { s -> s.components.any { it.materialId == param("id") || it.hardwareId == param("id") || it.accessoryId == param("id") } }) {
            conflict("ITEM_IN_USE", "Запись используется в профильной системе")
        }
        items.remove(item)
        done()
    }
}

internal fun Router.catalogRoutes(store: Store) {
    for (section in sections) sectionRoutes(section, store)

    get("/api/v1/materials") {
        val search = query("search")?.trim()?.lowercase()
        val page = queryInt("page", 1)
        val limit = queryInt("limit", 50)
        val all = tenant.materials.filter { search.isNullOrEmpty() || search in it.name.lowercase() || search in it.articleNumber.lowercase() }
        ok(MaterialsListResponse(all.drop((page - 1) * limit).take(limit), all.size.toLong(), page, limit))
    }

    put("/api/v1/materials/{id}/price") {
        val body = jsonBody() ?: invalid("Пустой запрос")
        val tier = body["tier"]?.jsonPrimitive?.content ?: invalid("Укажите категорию цены", "tier")
        if (tier !in setOf("WHITE", "COLORED", "FURNITURE")) invalid("Неизвестная категория цены", "tier")
        val price = body["priceKopecks"]?.jsonPrimitive?.longOrNull ?: invalid("Укажите цену", "priceKopecks")
        if (price < 0) invalid("Цена не может быть отрицательной", "priceKopecks")
        val perUnits = body["pricePerUnits"]?.jsonPrimitive?.intOrNull
        val index = tenant.materials.indexOfFirst { it.id == param("id") }
        if (index < 0) notFound("Материал не найден")
        val m = tenant.materials[index]
        tenant.materials[index] = m.copy(
            pricesByTier = m.pricesByTier + (tier to price),
            pricePerUnitsByTier = if (perUnits != null) m.pricePerUnitsByTier + (tier to perUnits) else m.pricePerUnitsByTier,
            currentPriceKopecks = if (tier == "WHITE" || m.currentPriceKopecks == null) price else m.currentPriceKopecks,
            currentPriceTier = if (tier == "WHITE" || m.currentPriceTier == null) tier else m.currentPriceTier,
        )
        if (m.isSystem) tenant.ownPrices += m.id
        done()
    }

    post("/api/v1/materials/{id}/clone") {
        val m = tenant.material(param("id"))
        val copy = m.copy(id = store.newId("mat-own"), name = "${m.name} (копия)", isSystem = false, hiddenByTenant = false, systemStatus = null)
        tenant.materials += copy
        ok(copy, 201)
    }

    for ((action, hidden) in listOf("hide" to true, "unhide" to false)) {
        post("/api/v1/materials/{id}/$action") {
            val index = tenant.materials.indexOfFirst { it.id == param("id") }
            if (index < 0) notFound("Материал не найден")
            tenant.materials[index] = tenant.materials[index].copy(hiddenByTenant = hidden)
            ok(tenant.materials[index])
        }
    }

    get("/api/v1/materials/sync-status") {
        val diff = syncDiff(tenant)
        ok(SyncStatusResponse(diff.adopted.isNotEmpty() || diff.updated.isNotEmpty() || diff.conflicts.isNotEmpty(),
            diff.adopted.size, diff.updated.size, diff.conflicts.size, 0))
    }

    post("/api/v1/materials/sync") {
        requireRole("COMPANY_OWNER", "TECHNOLOGIST")
        val diff = syncDiff(tenant)
        tenant.materials += diff.adopted
        for (p in diff.updated) tenant.materials.replaceAll { if (it.id == p.id) it.copy(pricesByTier = p.pricesByTier, currentPriceKopecks = p.currentPriceKopecks) else it }
        fun summary(m: MaterialListItem) = MaterialSyncSummary(m.id, m.name, m.articleNumber)
        ok(SyncCatalogResponse(diff.adopted.map(::summary), diff.updated.map(::summary), diff.conflicts, emptyList()))
    }

    get("/api/v1/glazings") {
        val all = query("includeRetired") == "true"
        ok(GlazingsListResponse(tenant.glazings.filter { all || it.isActive }))
    }

    patch("/api/v1/glazings/{id}/active") {
        val active = jsonBody()?.get("isActive")?.jsonPrimitive?.booleanOrNull ?: invalid("Укажите isActive", "isActive")
        val index = tenant.glazings.indexOfFirst { it.id == param("id") }
        if (index < 0) notFound("Стеклопакет не найден")
        tenant.glazings[index] = tenant.glazings[index].copy(isActive = active)
        ok(tenant.glazings[index])
    }

    get("/api/v1/profile-systems") { ok(PelvaBexListResponse(tenant.systems.map { it.listItem() })) }

    get("/api/v1/profile-systems/roles") {
        val type = query("type") ?: invalid("Укажите type", "type")
        ok(ProfileRolesResponse(type, rolesFor(type)))
    }

    get("/api/v1/profile-systems/stock-length-settings") { ok(stickSettings(this)) }

    get("/api/v1/profile-systems/{id}") { ok(tenant.system(param("id")).detail()) }

    put("/api/v1/profile-systems/{id}/stock-length-settings") {
        requireRole("COMPANY_OWNER", "TECHNOLOGIST")
        val system = tenant.system(param("id"))
        val r = receive<StickLengthSettingsRequest>()
        if (r.stepMm <= 0) invalid("Шаг должен быть больше нуля", "stepMm")
        if (r.minStickLengthMm <= 0 || r.maxStickLengthMm < r.minStickLengthMm) invalid("Наименьшая длина не больше наибольшей", "minStickLengthMm", "maxStickLengthMm")
        if (r.surchargeKopecks < 0 || r.surchargeKopecks > MAX_STICK_SURCHARGE) invalid("Доплата от 0 до наибольшей", "surchargeKopecks")
        if (r.minSticksForCustomLength <= 0) invalid("Число хлыстов больше нуля", "minSticksForCustomLength")
        system.stickSettings = r
        system.stickSettingsUpdatedAt = store.now()
        ok(stickSettings(this))
    }

    delete("/api/v1/profile-systems/{id}/stock-length-settings") {
        val system = tenant.system(param("id"))
        system.stickSettings = null
        system.stickSettingsUpdatedAt = null
        done()
    }

    patch("/api/v1/profile-systems/{id}/markup") {
        requireRole("COMPANY_OWNER", "TECHNOLOGIST")
        val system = tenant.system(param("id"))
        val value = jsonBody()?.get("markupPercent") ?: invalid("Укажите markupPercent", "markupPercent")
        val percent = if (value is JsonNull) null else value.jsonPrimitive.intOrNull ?: invalid("Наценка — целое число", "markupPercent")
        if (percent != null && percent !in 0..1000) invalid("Наценка от 0 до 1000 %", "markupPercent")
        system.markupPercent = percent
        ok(system.detail())
    }

    get("/api/v1/profile-systems/{id}/capabilities") {
        val s = tenant.system(param("id"))
        val aluminium = s.type == "ALUMINUM"
        val openings = mapOf(
            "FIXED" to OpeningSupportDto(true),
            "CASEMENT" to OpeningSupportDto(true, null, listOf("left", "right", "top")),
            "TILT_AND_TURN" to OpeningSupportDto(true, null, listOf("left", "right")),
            "SLIDING" to if ("SLIDING" in s.applicableProductTypes) OpeningSupportDto(true) else OpeningSupportDto(false, "Система не раздвижная"),
        )
        val doors = if ("DOOR" in s.applicableProductTypes) listOf(
            DoorLeafProfileDto("DOOR", "INWARD", tenant.materials.firstOrNull { it.id == s.components.firstOrNull { c -> c.role == "SASH" }?.materialId }?.articleNumber.orEmpty()),
            DoorLeafProfileDto("DOOR", "OUTWARD", tenant.materials.firstOrNull { it.id == s.components.firstOrNull { c -> c.role == "SASH" }?.materialId }?.articleNumber.orEmpty()),
            DoorLeafProfileDto("WINDOW", null, tenant.materials.firstOrNull { it.id == s.components.firstOrNull { c -> c.role == "SASH" }?.materialId }?.articleNumber.orEmpty()),
        ) else emptyList()
        ok(LanviTixCapabilitiesDto(s.id, if (aluminium) listOf("CORNER_90", "TUBE") else listOf("TUBE"), openings, doors,
            if ("SLIDING" in s.applicableProductTypes) SlidingCapabilityDto(listOf("A", "C", "D")) else null))
    }

    get("/api/v1/references/profile-systems") {
        ok(ReferencePelvaBexResponse(tenant.systems.map { ReferenceLanviTix(it.id, it.missingRoles().isEmpty(), it.missingRoles(), it.versionId) }))
    }

    get("/api/v1/calculations/layout-presets") { ok(LayoutPresetsResponse(LEGAL_VERSION, tenant.layoutPresets)) }

    get("/api/v1/references/currencies") {
        ok(PaymentCurrencies(currencies.map { PaymentCurrency(it.code, it.name, it.meta.symbol, it.meta.symbolPosition, it.meta.decimals, it.meta.thousandsSep, it.meta.decimalSep) }))
    }

    get("/api/v1/product-categories") {
        ok(ProductCategoriesResponse(listOf("WINDOW", "DOOR", "BALCONY_BLOCK", "FACADE", "SLIDING").map { category ->
            val ready = tenant.systems.any { it.isActive && category in it.applicableProductTypes && it.missingRoles().isEmpty() }
            ProductCategoryAvailabilityDto(category, ready, if (ready) null else "Нет готовой профильной системы для этой категории")
        }))
    }

    get("/api/v1/pricing-rules") {
        okJson(JsonObject(mapOf("data" to JsonArray(tenant.pricingRules.map { ruleJson(tenant, it) }))))
    }

    post("/api/v1/pricing-rules") {
        requireRole("COMPANY_OWNER")
        val r = receive<CreatePricingRuleRequest>()
        if (r.name.isBlank()) invalid("Укажите название", "name")
        val stored = numericFormula(r.formula)
        val formula = parseFormula(stored)
        val versionId = store.newId("prv")
        tenant.ruleFormulas[versionId] = stored
        val rule = PricingRule(store.newId("prr"), r.name.trim(), tenant.pricingRules.none { it.isActive }, datetimeNow(store),
            PricingRuleVersion(versionId, "1", "ACTIVE", formula, datetimeNow(store)))
        tenant.pricingRules += rule
        okJson(ruleJson(tenant, rule), 201)
    }

    patch("/api/v1/pricing-rules/{id}") {
        requireRole("COMPANY_OWNER")
        val r = receive<UpdatePricingRuleRequest>()
        val index = tenant.pricingRules.indexOfFirst { it.id == param("id") }
        if (index < 0) notFound("Правило не найдено")
        if (r.name != null && r.name!!.isBlank()) invalid("Укажите название", "name")
        if (r.isActive == true) {
            if (tenant.pricingRules[index].activeVersion == null) conflict("PRICING_RULE_NO_ACTIVE_VERSION", "У правила нет действующей версии")
            tenant.pricingRules.replaceAll { it.copy(isActive = false) }
        }
        val rule = tenant.pricingRules[index]
        tenant.pricingRules[index] = rule.copy(name = r.name?.trim() ?: rule.name, isActive = r.isActive ?: rule.isActive)
        okJson(ruleJson(tenant, tenant.pricingRules[index]))
    }

    post("/api/v1/pricing-rules/{id}/versions") {
        requireRole("COMPANY_OWNER")
        val r = receive<PublishPricingRuleVersionRequest>()
        val index = tenant.pricingRules.indexOfFirst { it.id == param("id") }
        if (index < 0) notFound("Правило не найдено")
        val stored = numericFormula(r.formula)
        val formula = parseFormula(stored)
        val rule = tenant.pricingRules[index]
        val number = (rule.activeVersion?.versionNumber?.toIntOrNull() ?: 0) + 1
        val versionId = store.newId("prv")
        tenant.ruleFormulas[versionId] = stored
        tenant.pricingRules[index] = rule.copy(activeVersion = PricingRuleVersion(versionId, number.toString(), "ACTIVE", formula, datetimeNow(store)))
        okJson(ruleJson(tenant, tenant.pricingRules[index]), 201)
    }

    get("/api/v1/surcharges") { ok(SurchargesListResponse(tenant.surcharges)) }

    put("/api/v1/surcharges") {
        requireRole("COMPANY_OWNER", "TECHNOLOGIST")
        val r = receive<UpsertSurchargeRequest>()
        when (r.valueType) {
            "FIXED" -> if ((r.valueCents ?: -1) < 0) invalid("Укажите сумму", "valueCents")
            "PERCENTAGE" -> if ((r.percentBps ?: -1) !in 0..10_000) invalid("Процент от 0 до 100", "percentBps")
            else -> invalid("Неизвестный вид доплаты", "valueType")
        }
        val old = tenant.surcharges.firstOrNull { it.surchargeType == r.surchargeType && it.profileKind == r.profileKind }
        val surcharge = Surcharge(old?.id ?: store.newId("sur"), r.surchargeType, null, r.profileKind, r.valueType, r.valueCents ?: 0,
            r.percentBps ?: 0, (old?.version ?: 0) + 1, store.now())
        tenant.surcharges.remove(old)
        tenant.surcharges += surcharge
        ok(surcharge)
    }
}

private class SyncDiff(val adopted: List<MaterialListItem>, val updated: List<MaterialListItem>, val conflicts: List<PriceConflictItem>)

private fun syncDiff(tenant: Tenant): SyncDiff {
    val adopted = mutableListOf<MaterialListItem>()
    val updated = mutableListOf<MaterialListItem>()
    val conflicts = mutableListOf<PriceConflictItem>()
    for (p in platformMaterials(tenant)) {
        val mine = tenant.materials.firstOrNull { it.id == p.id }
        val system = p.pricesByTier["WHITE"] ?: 0
        when {
            mine == null -> adopted += p
            mine.pricesByTier["WHITE"] == system -> Unit
            p.id in tenant.ownPrices -> conflicts += PriceConflictItem(p.id, p.name, p.articleNumber, mine.pricesByTier["WHITE"], system, "WHITE",
                mine.pricePerUnitsByTier["WHITE"], p.pricePerUnitsByTier["WHITE"] ?: 1)
            else -> updated += p
        }
    }
    return SyncDiff(adopted, updated, conflicts)
}
