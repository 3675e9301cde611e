// Stand-in for the app's server: one company's data (settings, catalog, customers, orders,
// calculations, stock, documents, support, billing) and the catalog it starts with.
@file:OptIn(ExperimentalTime::class)

package backend

import app.layout.CellKind
import app.layout.FacadeType
import app.layout.LayoutDirection
import app.layout.LayoutLeaf
import app.layout.LayoutNode
import app.layout.LayoutSplit
import app.layout.ProductType
import app.layout.encodeNode
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import com.welnomex.mobile.feature.calculations.data.ColorItem
import com.welnomex.mobile.feature.calculations.data.GlazingItem
import com.welnomex.mobile.feature.calculations.data.LayoutPresetDto
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import com.welnomex.mobile.feature.catalog.data.HardwareListItem
import com.welnomex.mobile.feature.catalog.data.HardwareSetListItem
import com.welnomex.mobile.feature.catalog.data.HardwareSetMemberItem
import com.welnomex.mobile.feature.catalog.data.MaterialListItem
import com.welnomex.mobile.feature.catalog.data.SandwichPanelListItem
import com.welnomex.mobile.feature.catalog.data.ServiceListItem
import com.welnomex.mobile.feature.customers.data.CustomerDetail
import com.welnomex.mobile.feature.documents.data.DocumentItem
import com.welnomex.mobile.feature.inventory.data.Remnant
import com.welnomex.mobile.feature.inventory.data.StockBalance
import com.welnomex.mobile.feature.inventory.data.StockMovement
import com.welnomex.mobile.feature.notifications.data.NotificationItem
import com.welnomex.mobile.feature.orders.data.InternalExpense
import com.welnomex.mobile.feature.orders.data.OrderPaymentEntry
import com.welnomex.mobile.feature.orders.data.OrderPaymentResult
import com.welnomex.mobile.feature.orders.data.OrderService
import com.welnomex.mobile.feature.orders.data.OrderStatusHistoryItem
import com.welnomex.mobile.feature.pelvabex.data.BrandSummary
import com.welnomex.mobile.feature.pelvabex.data.LanviTixComponent
import com.welnomex.mobile.feature.pelvabex.data.ProfileRole
import com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsRequest
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse
import com.welnomex.mobile.feature.pricing.data.PricingRule
import com.welnomex.mobile.feature.pricing.data.Surcharge
import com.welnomex.mobile.feature.production.data.OrderCustomStockLength
import com.welnomex.mobile.feature.settings.data.Invitation
import com.welnomex.mobile.feature.settings.data.RenameRequestStatus
import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse
import com.welnomex.mobile.feature.support.data.SupportMessageView
import com.welnomex.mobile.feature.support.data.SupportTicketView
import kotlinx.serialization.json.JsonObject
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/** A currency the stand-in knows: its display form and its rate per US dollar. */
data class Money(val code: String, val name: String, val meta: CurrencyMeta, val perUsd: Double)

val currencies = listOf(
    Money("TJS", "Таджикский сомони", CurrencyMeta("сомони", "after", 2, " ", ","), 10.9),
    Money("RUB", "Российский рубль", CurrencyMeta("₽", "after", 2, " ", ","), 92.5),
    Money("USD", "Доллар США", CurrencyMeta("$", "before", 2, ",", "."), 1.0),
    Money("EUR", "Евро", CurrencyMeta("€", "before", 2, " ", ","), 0.92),
    Money("KZT", "Казахстанский тенге", CurrencyMeta("₸", "after", 2, " ", ","), 486.0),
)

fun money(code: String): Money = currencies.firstOrNull { it.code == code } ?: currencies.first()

/** A profile system of the company, with its components and its own stick-length settings. */
class ProfileSystem(
    val id: String,
    var name: String,
    val manufacturer: String?,
    val type: String,
    val thermalBreak: Boolean?,
    val applicableProductTypes: List<String>,
    val isSystem: Boolean,
    val brand: BrandSummary?,
    val defaultHardwareId: String?,
    val components: MutableList<LanviTixComponent>,
    val frameWeldAllowanceMm: Int?,
) {
    var isActive = true
    var markupPercent: Int? = null
    var allowedColorIds: List<String>? = null
    val versionId = "$id-v1"
    val versionNumber = "1"
    var stickSettings: StickLengthSettingsRequest? = null
    var stickSettingsUpdatedAt: Instant? = null

    fun missingRoles(): List<String> = rolesFor(type).filter { it.required }.map { it.role }
        .filter { role -> components.none { it.role == role } }
}

/** The roles a profile system of [type] is built from. */
fun rolesFor(type: String): List<ProfileRole> = listOfNotNull(
    ProfileRole("FRAME", "Рама", required = true, cut = true, defaultBasis = "PER_PERIMETER_M"),
    ProfileRole("SASH", "Створка", required = true, cut = true, defaultBasis = "PER_PERIMETER_M"),
    ProfileRole("IMPOST", "Импост", required = true, cut = true, defaultBasis = "PER_PIECE"),
    ProfileRole("GLAZING_BEAD", "Штапик", required = true, cut = true, defaultBasis = "PER_PERIMETER_M"),
    if (type == "PVC") ProfileRole("REINFORCEMENT", "Армирование", required = true, cut = true, defaultBasis = "PER_PERIMETER_M") else null,
    ProfileRole("SEALANT", "Уплотнитель", required = false, cut = false, defaultBasis = "PER_PERIMETER_M"),
    ProfileRole("THRESHOLD", "Порог", required = false, cut = true, defaultBasis = "PER_PIECE"),
)

/** An order of the company; its totals are computed from its positions, services and payments. */
class OrderRec(val id: String, val number: String, var customerId: String, var address: String, var createdAt: Instant, val createdBy: User) {
    var phone: String? = null
    var note: String? = null
    var status = "NEW"
    var archivedAt: Instant? = null
    var deadlineDate: String? = null
    var markupPercent: Int? = null
    var markupSetBy: String? = null
    var markupSetAt: Instant? = null
    var negotiated: Long? = null
    var negotiatedBase: Long? = null
    var negotiatedSetBy: String? = null
    var negotiatedSetAt: Instant? = null
    val services = mutableListOf<OrderService>()
    var servicesVersion = 1
    val expenses = mutableListOf<InternalExpense>()
    var totalsVersion = 1L
    val history = mutableListOf<OrderStatusHistoryItem>()
    val payments = mutableListOf<OrderPaymentEntry>()
    /** Payment operations by their Idempotency-Key: the result, or null once abandoned. */
    val operations = mutableMapOf<String, OrderPaymentResult?>()
    var ledgerVersion = 0L
    val customLengths = mutableListOf<OrderCustomStockLength>()
    var stockConsumed = false
}

/** A stored calculation and when it was made. */
class CalcRec(var data: CalculationResponse, val createdAt: Instant)

/** A support ticket with its conversation. */
class TicketRec(var view: SupportTicketView, val messages: MutableList<SupportMessageView> = mutableListOf())

/** A document and the PDF pages it was made with (portrait and landscape). */
class DocumentRec(var item: DocumentItem, val portrait: ByteArray, val landscape: ByteArray)

/** A money quote handed out for a payment or a negotiated price. */
class QuoteRec(val token: String, val orderId: String, val sourceAmount: Long, val sourceCurrency: String, val converted: Long, val expiresAt: Instant)

/** One company and everything it keeps. */
class Tenant(val id: String, var companyName: String, val country: String, val currency: String, private val store: Store) {
    val paymentCode = "WX-" + id.substringAfter('-').padStart(4, '0')
    var settings = TenantSettingsResponse(
        tenantId = id, companyName = companyName, country = country, currency = currency,
        currencyMeta = money(currency).meta, kerfMm = 3, quotationTerms = "Срок изготовления — 10 рабочих дней.",
        taxPercent = 0, trackStock = true, minUsableRemnantMm = 300, defaultCuttingCostMode = "WITH_JUNK",
        defaultCuttingWastePercent = 5, suggestionMinSticks = 10, suggestionWastePercent = 8,
        usdExchangeRate = money(currency).perUsd, usdExchangeRateSource = "MANUAL", usdExchangeRateUpdatedAt = store.now(),
    )
    var exchangeAutoUpdate = true
    val renameRequests = mutableListOf<RenameRequestStatus>()
    internal val invitations = mutableListOf<Invitation>()
    val inviteLinks = mutableMapOf<String, String>()
    var legalAcceptedVersion: String? = null
    var legalAcceptedAt: Instant? = null
    var deletionRequest: Pair<String, String>? = null

    // Billing: unpaid unless test code marks a claim approved.
    var paidUntil: Instant? = null
    val claims = mutableListOf<PaymentClaimResponse>()
    val receipts = mutableMapOf<String, ByteArray>()

    // Catalog
    val materials = mutableListOf<MaterialListItem>()
    /** Materials whose price the company set itself (a sync leaves them for a conflict). */
    val ownPrices = mutableSetOf<String>()
    val accessories = mutableListOf<AccessoryListItem>()
    val services = mutableListOf<ServiceListItem>()
    val hardware = mutableListOf<HardwareListItem>()
    val hardwareSets = mutableListOf<HardwareSetListItem>()
    val panels = mutableListOf<SandwichPanelListItem>()
    val colors = mutableListOf<ColorItem>()
    val glazings = mutableListOf<GlazingItem>()
    val systems = mutableListOf<ProfileSystem>()
    val layoutPresets = mutableListOf<LayoutPresetDto>()
    val pricingRules = mutableListOf<PricingRule>()
    val ruleFormulas = mutableMapOf<String, JsonObject>()
    val surcharges = mutableListOf<Surcharge>()

    // Work
    val customers = mutableListOf<CustomerDetail>()
    val customerCreatedAt = mutableMapOf<String, Instant>()
    val orders = mutableListOf<OrderRec>()
    val calculations = mutableListOf<CalcRec>()
    val documents = mutableListOf<DocumentRec>()
    val quotes = mutableListOf<QuoteRec>()
    val stock = mutableListOf<StockBalance>()
    val remnants = mutableListOf<Remnant>()
    val movements = mutableListOf<StockMovement>()
    val notifications = mutableListOf<NotificationItem>()
    val tickets = mutableListOf<TicketRec>()

    val meta: CurrencyMeta get() = money(currency).meta
    val members: List<User> get() = store.users.filter { it.tenant == this }

    /** The platform's own copy of the system materials, as the company first got them. */
    val platform: List<MaterialListItem>

    init {
        seedCatalog()
        platform = materials.toList()
    }

    fun notify(type: String, title: String, body: String) {
        notifications.add(0, NotificationItem(store.newId("ntf"), type, title, body, store.now()))
    }

    fun order(id: String): OrderRec = orders.firstOrNull { it.id == id } ?: notFound("Заказ не найден")
    fun calculation(id: String): CalcRec = calculations.firstOrNull { it.data.id == id } ?: notFound("Расчёт не найден")
    fun customer(id: String): CustomerDetail = customers.firstOrNull { it.id == id } ?: notFound("Клиент не найден")
    fun system(id: String): ProfileSystem = systems.firstOrNull { it.id == id } ?: notFound("Профильная система не найдена")
    fun material(id: String): MaterialListItem = materials.firstOrNull { it.id == id } ?: notFound("Материал не найден")
    fun positions(order: OrderRec): List<CalcRec> = calculations.filter { it.data.orderId == order.id }

    /** The platform catalog the company starts with; a few system materials come later, by sync. */
    private fun seedCatalog() {
        fun m(id: String, art: String, name: String, type: String, unit: String, stick: Int?, white: Long, colored: Long?, system: Boolean = true) =
            MaterialListItem(
                id = id, articleNumber = art, name = name, manufacturer = "ПрофиЛайн", unitOfMeasure = unit, type = type,
                currentPriceKopecks = white, currentPriceTier = "WHITE",
                pricesByTier = listOfNotNull("WHITE" to white, colored?.let { "COLORED" to it }, colored?.let { "FURNITURE" to it + it / 5 }).toMap(),
                pricePerUnitsByTier = if (unit == "M") mapOf("WHITE" to 1) else emptyMap(),
                stickLengthMm = stick, isSystem = system,
            )
        materials += listOf(
            m("mat-frame70", "PL-7001", "Рама 70 мм", "PROFILE", "M", 6500, 5_200, 7_400),
            m("mat-sash70", "PL-7002", "Створка 70 мм", "PROFILE", "M", 6500, 5_900, 8_100),
            m("mat-impost70", "PL-7003", "Импост 70 мм", "PROFILE", "M", 6500, 4_800, 6_700),
            m("mat-bead70", "PL-7004", "Штапик 70 мм", "GLAZING_BEAD", "M", 6000, 900, 1_300),
            m("mat-reinf15", "PL-1015", "Армирование 1,5 мм", "REINFORCEMENT", "M", 6000, 2_100, null),
            m("mat-seal", "PL-2001", "Уплотнитель контурный", "SEALANT", "M", null, 300, null),
            m("mat-alframe", "AL-5801", "Рама алюминиевая 58 мм", "PROFILE", "M", 6000, 9_800, 11_900),
            m("mat-alsash", "AL-5802", "Створка алюминиевая 58 мм", "PROFILE", "M", 6000, 10_400, 12_600),
            m("mat-alimpost", "AL-5803", "Импост алюминиевый 58 мм", "PROFILE", "M", 6000, 8_900, 10_800),
            m("mat-albead", "AL-5804", "Штапик алюминиевый", "GLAZING_BEAD", "M", 6000, 1_600, 2_000),
        )
        services += listOf(
            ServiceListItem("svc-mount", "Монтаж", 45_000, 1, "PER_M2"),
            ServiceListItem("svc-delivery", "Доставка", 150_000, 2, "FIXED"),
            ServiceListItem("svc-slopes", "Откосы", 12_000, 3, "PER_SLOPES_M"),
            ServiceListItem("svc-dismantle", "Демонтаж", 20_000, 4, "PER_PIECE"),
        )
        hardwareSets += HardwareSetListItem("hws-basic", "Фурнитура «Базовая»", "ФурнитураПро", isSystem = true,
            hardware = listOf(HardwareSetMemberItem("hw-turn", "Поворотная", "TURN"), HardwareSetMemberItem("hw-tilt", "Поворотно-откидная", "TURN_TILT")))
        hardware += listOf(
            HardwareListItem("hw-turn", "Поворотная", "ФурнитураПро", 38_000, "TURN", true, 900, 2000, 90, false, null, "hws-basic"),
            HardwareListItem("hw-tilt", "Поворотно-откидная", "ФурнитураПро", 52_000, "TURN_TILT", true, 1000, 2200, 100, true, null, "hws-basic"),
            HardwareListItem("hw-slide", "Раздвижная", "ФурнитураПро", 61_000, "SLIDING", true, 1400, 2400, 150, false, null, null),
        )
        accessories += listOf(
            AccessoryListItem("acc-sill", "SILL", "Подоконник 300 мм", "M", 18_000, widthMm = 300, color = "белый", isSystem = true),
            AccessoryListItem("acc-ebb", "EBB", "Отлив 200 мм", "M", 9_000, widthMm = 200, isSystem = true),
            AccessoryListItem("acc-net", "MOSQUITO_NET", "Москитная сетка", "PCS", 25_000, netKind = "FRAME", isSystem = true),
        )
        panels += SandwichPanelListItem("pnl-24", "Сэндвич-панель 24 мм", 24, "белая", 32_000, isSystem = true)
        colors += listOf(
            ColorItem("col-white", "Белый", "9016", "WHITE", null, "WHITE", 0, null, true, "#F6F6F6"),
            ColorItem("col-oak", "Золотой дуб", "GD", "LAMINATION_WOODGRAIN", "ONE_SIDED", "COLORED", 25_000, null, true, "#B07A3B"),
            ColorItem("col-anthracite", "Антрацит", "7016", "LAMINATION_SOLID", "TWO_SIDED", "COLORED", 32_000, null, true, "#383E42"),
        )
        glazings += listOf(
            GlazingItem("gl-1k", "Однокамерный 24 мм", "4-16-4", 1, 24, 42_000, "4-16-4", "ARGON", "STANDARD", 16, isSystem = true),
            GlazingItem("gl-2k", "Двухкамерный 32 мм", "4-10-4-10-4", 2, 32, 58_000, "4-10-4-10-4", "ARGON", "WARM", 10, lowEmissivity = true, isSystem = true),
            GlazingItem("gl-tri", "Триплекс 40 мм", "44.1-14-4-14-4", 2, 40, 96_000, null, "NONE", "STANDARD", 14, laminatedTriplex = true, isSystem = true),
        )
        fun parts(prefix: String, frame: String, sash: String, impost: String, bead: String, reinf: String?) = mutableListOf(
            LanviTixComponent("$prefix-c1", "FRAME", materialId = frame, normBasis = "PER_PERIMETER_M", normFactor = 1.0, isRequired = true),
            LanviTixComponent("$prefix-c2", "SASH", materialId = sash, normBasis = "PER_PERIMETER_M", normFactor = 1.0, isRequired = true),
            LanviTixComponent("$prefix-c3", "IMPOST", materialId = impost, normBasis = "PER_PIECE", normFactor = 1.0, isRequired = true),
            LanviTixComponent("$prefix-c4", "GLAZING_BEAD", materialId = bead, normBasis = "PER_PERIMETER_M", normFactor = 1.0, glassThicknessMinMm = 24, glassThicknessMaxMm = 40, isRequired = true),
            LanviTixComponent("$prefix-c5", "SEALANT", materialId = "mat-seal", normBasis = "PER_PERIMETER_M", normFactor = 2.0),
        ).apply { if (reinf != null) add(LanviTixComponent("$prefix-c6", "REINFORCEMENT", materialId = reinf, normBasis = "PER_PERIMETER_M", normFactor = 1.0, isRequired = true)) }
        systems += ProfileSystem("sys-pvc70", "Стандарт 70", "ПрофиЛайн", "PVC", null, listOf("WINDOW", "DOOR", "BALCONY_BLOCK"), true,
            BrandSummary("brand-pl", "ПрофиЛайн"), "hw-tilt", parts("sys-pvc70", "mat-frame70", "mat-sash70", "mat-impost70", "mat-bead70", "mat-reinf15"), 3)
        systems += ProfileSystem("sys-al58", "Термо 58", "ПрофиЛайн", "ALUMINUM", true, listOf("WINDOW", "DOOR", "FACADE", "SLIDING"), true,
            BrandSummary("brand-pl", "ПрофиЛайн"), "hw-turn", parts("sys-al58", "mat-alframe", "mat-alsash", "mat-alimpost", "mat-albead", null), null)
        systems += ProfileSystem("sys-pvc60", "Эконом 60", "ПрофиЛайн", "PVC", null, listOf("WINDOW"), true,
            BrandSummary("brand-pl", "ПрофиЛайн"), null, mutableListOf(LanviTixComponent("sys-pvc60-c1", "FRAME", materialId = "mat-frame70", normBasis = "PER_PERIMETER_M", normFactor = 1.0, isRequired = true)), null)

        fun leaf(opening: ProductType, hinge: FacadeType? = null, role: CellKind? = null) = LayoutLeaf(opening, hinge, role)
        fun cols(vararg children: LayoutNode) = LayoutSplit(LayoutDirection.COLS, children.toList(), children.map { 1.0 }, null, null, null, JsonObject(emptyMap()))
        fun preset(id: String, label: String, group: String, types: List<String>, letter: String?, node: LayoutNode) =
            LayoutPresetDto(id, label, group, types, null, letter, encodeNode(node))
        layoutPresets += listOf(
            preset("p-fixed", "Глухое", "Одностворчатые", listOf("WINDOW"), "A", leaf(ProductType.FIXED)),
            preset("p-tilt", "Поворотно-откидное", "Одностворчатые", listOf("WINDOW"), "B", leaf(ProductType.TILT_AND_TURN, FacadeType.LEFT)),
            preset("p-two", "Глухое + створка", "Двухстворчатые", listOf("WINDOW", "BALCONY_BLOCK"), "C", cols(leaf(ProductType.FIXED), leaf(ProductType.TILT_AND_TURN, FacadeType.RIGHT))),
            preset("p-three", "Три части", "Трёхстворчатые", listOf("WINDOW"), "D",
                cols(leaf(ProductType.TILT_AND_TURN, FacadeType.LEFT), leaf(ProductType.FIXED), leaf(ProductType.TILT_AND_TURN, FacadeType.RIGHT))),
            preset("p-door", "Дверь", "Двери", listOf("DOOR"), "E", leaf(ProductType.CASEMENT, FacadeType.LEFT, CellKind.DOOR)),
        )
    }

    /** The first activity of the seeded company: a customer, a welcome notice and some stock. */
    fun seedActivity(store: Store, owner: User) {
        val now = store.now()
        customers += CustomerDetail("cus-seed", "Мадина", "Саидова", "+992 90 123 45 67", "madina@example.com", "Душанбе, ул. Рудаки, 10", null)
        customerCreatedAt["cus-seed"] = now
        notify("ANNOUNCEMENT", "Добро пожаловать", "Компания **$companyName** подключена. Начните с нового заказа.")
        listOf("mat-frame70" to 120.0, "mat-sash70" to 90.0, "mat-bead70" to 60.0).forEach { (materialId, qty) ->
            val mat = material(materialId)
            stock += StockBalance(store.newId("stk"), mat.id, mat.articleNumber, mat.name, mat.unitOfMeasure, null, qty, now)
            movements += StockMovement(store.newId("mov"), mat.id, mat.name, null, "MANUAL_RECEIPT", qty, null, null, null, "Остатки на начало", owner.id, now)
        }
    }
}
