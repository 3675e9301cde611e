// Stand-in for the app's server: company settings, exchange rates, rename requests, Telegram
// binding, team and invitations, and billing (plans, payment instructions, claims), which answers
// unpaid: only test code approves a claim (src/test/java/backend/PaidBilling.kt).
@file:OptIn(ExperimentalTime::class)

package backend

import com.welnomex.mobile.feature.billing.data.OpenPaymentClaim
import com.welnomex.mobile.feature.billing.data.PaymentClaimPageResponse
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse
import com.welnomex.mobile.feature.billing.data.PaymentInstructionsResponse
import com.welnomex.mobile.feature.billing.data.PaymentPlan
import com.welnomex.mobile.feature.billing.data.PaymentWallet
import com.welnomex.mobile.feature.billing.data.SubmitPaymentClaimPayload
import com.welnomex.mobile.feature.settings.data.CachedPaymentRate
import com.welnomex.mobile.feature.settings.data.ChangeRoleRequest
import com.welnomex.mobile.feature.settings.data.CreateInvitationRequest
import com.welnomex.mobile.feature.settings.data.CreateRenameRequestBody
import com.welnomex.mobile.feature.settings.data.CreatedInvitation
import com.welnomex.mobile.feature.settings.data.Invitation
import com.welnomex.mobile.feature.settings.data.InvitationsResponse
import com.welnomex.mobile.feature.settings.data.OrderExchangeRates
import com.welnomex.mobile.feature.settings.data.RenameRequestCreated
import com.welnomex.mobile.feature.settings.data.RenameRequestStatus
import com.welnomex.mobile.feature.settings.data.ResentInvitation
import com.welnomex.mobile.feature.settings.data.TeamMember
import com.welnomex.mobile.feature.settings.data.TeamMembersResponse
import com.welnomex.mobile.feature.settings.data.TeamPageMeta
import com.welnomex.mobile.feature.settings.data.TelegramBindLink
import com.welnomex.mobile.feature.settings.data.UpdateOrderExchangeRates
import com.welnomex.mobile.feature.settings.data.UpdateTenantSettingsRequest
import com.welnomex.mobile.feature.settings.data.UsdRateSuggestionResponse
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.JsonPrimitive
import kotlin.math.abs
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.minutes
import kotlin.time.ExperimentalTime

private val rateSources = mapOf("TJS" to "NBT_TJ", "RUB" to "CBR_RF", "KZT" to "NBK_KZ", "EUR" to "CBR_RF", "USD" to "CBR_RF")

fun Tenant.plans() = listOf(
    PaymentPlan("plan-start", "START", "Старт", 30_000, "TJS", "MONTH", 1),
    PaymentPlan("plan-business", "BUSINESS", "Бизнес", 60_000, "TJS", "MONTH", 1),
    PaymentPlan("plan-business-year", "BUSINESS", "Бизнес на год", 600_000, "TJS", "YEAR", 12),
)

private fun Tenant.wallets() = listOf(
    PaymentWallet("ALIF_WALLET", "Алиф, кошелёк", "+992 90 000 00 01", "ООО «Велномекс»", "В комментарии к переводу укажите код $paymentCode"),
    PaymentWallet("ALIF_CARD", "Алиф, карта", "4000 0000 0000 0002", "Велномекс", null),
    PaymentWallet("DC", "Душанбе Сити", "20202972000000000001", "ООО «Велномекс»", "В назначении платежа укажите код $paymentCode"),
)

private fun User.member() = TeamMember(id, email, firstName, lastName, role, status, createdAt)

/** The Telegram bot's side of binding: the user opened the deep link with [token]. */
fun Store.confirmTelegram(token: String): Boolean {
    val user = telegramTokens.remove(token) ?: return false
    user.telegramLinked = true
    return true
}

internal fun Router.tenantRoutes(store: Store) {
    get("/api/v1/tenant/settings") { ok(tenant.settings) }

    patch("/api/v1/tenant/settings") {
        requireRole("COMPANY_OWNER", "TECHNOLOGIST")
        val r = receive<UpdateTenantSettingsRequest>()
        val s = tenant.settings
        r.taxPercent?.let { if (it !in 0..100) invalid("Налог от 0 до 100 %", "taxPercent") }
        r.kerfMm?.let { if (it !in 0..20) invalid("Пропил от 0 до 20 мм", "kerfMm") }
        r.suggestionWastePercent?.let { if (it !in 0..100) invalid("Отход от 0 до 100 %", "suggestionWastePercent") }
        val rate = (r.usdExchangeRate as? JsonPrimitive)?.doubleOrNull
        if (rate != null) {
            if (rate <= 0) invalid("Курс должен быть больше нуля", "usdExchangeRate")
            val reference = money(s.currency).perUsd
            if (abs(rate - reference) / reference > 0.5 && r.usdExchangeRateOverrideConfirmed != true) {
                throw ApiError(422, "EXCHANGE_RATE_IMPLAUSIBLE", "Курс сильно отличается от курса нацбанка")
            }
        }
        val factor = (r.productionCostFactor as? JsonPrimitive)?.doubleOrNull
        tenant.settings = s.copy(
            trackStock = r.trackStock ?: s.trackStock,
            minUsableRemnantMm = r.minUsableRemnantMm ?: s.minUsableRemnantMm,
            productionCostFactor = factor ?: s.productionCostFactor,
            kerfMm = r.kerfMm ?: s.kerfMm,
            quotationTerms = r.quotationTerms ?: s.quotationTerms,
            quotationPerM2Mode = r.quotationPerM2Mode ?: s.quotationPerM2Mode,
            quotationPriceView = r.quotationPriceView ?: s.quotationPriceView,
            productionSpecView = r.productionSpecView ?: s.productionSpecView,
            taxPercent = r.taxPercent ?: s.taxPercent,
            installerRatePerSqmKopecks = r.installerRatePerSqmKopecks ?: s.installerRatePerSqmKopecks,
            logisticsCostKopecks = r.logisticsCostKopecks ?: s.logisticsCostKopecks,
            suggestionWastePercent = r.suggestionWastePercent ?: s.suggestionWastePercent,
            usdExchangeRate = rate ?: s.usdExchangeRate,
            usdExchangeRateSource = if (rate != null) "MANUAL" else s.usdExchangeRateSource,
            usdExchangeRateUpdatedAt = if (rate != null) store.now() else s.usdExchangeRateUpdatedAt,
            usdExchangeRateOverrideConfirmed = r.usdExchangeRateOverrideConfirmed ?: s.usdExchangeRateOverrideConfirmed,
        )
        ok(tenant.settings)
    }

    get("/api/v1/tenant/settings/order-exchange-rates") { ok(exchangeRates(store, tenant)) }

    patch("/api/v1/tenant/settings/order-exchange-rates") {
        tenant.exchangeAutoUpdate = receive<UpdateOrderExchangeRates>().autoUpdate
        ok(exchangeRates(store, tenant))
    }

    get("/api/v1/tenant/settings/usd-rate-suggestion") {
        val m = money(tenant.currency)
        ok(UsdRateSuggestionResponse(m.code, m.perUsd, rateSources[m.code], store.now()))
    }

    get("/api/v1/tenant/rename-requests/current") {
        val current = tenant.renameRequests.lastOrNull { it.status != "CANCELLED" }
            ?: throw ApiError(404, "NO_RENAME_REQUEST", "Заявок на смену названия нет")
        ok(current)
    }

    post("/api/v1/tenant/rename-requests") {
        requireRole("COMPANY_OWNER")
        val fields = receive<CreateRenameRequestBody>().let { Wire.json.parseToJsonElement(text).jsonObject }
        val name = fields["requestedName"]?.jsonPrimitive?.content.orEmpty().trim()
        if (name.length !in 2..100) invalid("Название 2–100 знаков", "requestedName")
        if (name == tenant.companyName) invalid("Название не изменилось", "requestedName")
        if (tenant.renameRequests.any { it.status == "PENDING" }) conflict("RENAME_REQUEST_PENDING", "Заявка уже на рассмотрении")
        val request = RenameRequestStatus(store.newId("ren"), "PENDING", name, (fields["reason"] as? JsonPrimitive)?.content)
        tenant.renameRequests += request
        ok(RenameRequestCreated(request.id, name, "PENDING"), 201)
    }

    delete("/api/v1/tenant/rename-requests/{id}") {
        val index = tenant.renameRequests.indexOfFirst { it.id == param("id") }
        if (index < 0) notFound("Заявка не найдена")
        if (tenant.renameRequests[index].status != "PENDING") conflict("RENAME_REQUEST_NOT_PENDING", "Заявка уже рассмотрена")
        tenant.renameRequests[index] = tenant.renameRequests[index].copy(status = "CANCELLED")
        done()
    }

    post("/api/v1/auth/telegram/bind-token") {
        val token = store.token()
        store.telegramTokens[token] = user
        ok(TelegramBindLink("https://t.me/welnomex_bot?start=$token", store.now() + 15.minutes))
    }

    delete("/api/v1/auth/telegram/unbind") {
        user.telegramLinked = false
        done()
    }

    get("/api/v1/team/members") {
        val page = queryInt("page", 1)
        val limit = queryInt("limit", 20)
        val all = tenant.members.sortedBy { it.createdAt }
        ok(TeamMembersResponse(all.drop((page - 1) * limit).take(limit).map { it.member() }, TeamPageMeta(all.size.toLong(), page, limit)))
    }

    patch("/api/v1/team/members/{id}/role") {
        requireRole("COMPANY_OWNER")
        val target = member(this)
        val role = receive<ChangeRoleRequest>().role
        if (role !in ROLES) invalid("Неизвестная роль", "role")
        if (target == user) conflict("CANNOT_CHANGE_OWN_ROLE", "Свою роль изменить нельзя")
        if (target.role == "COMPANY_OWNER" && role != "COMPANY_OWNER" && owners(tenant) == 1) conflict("CANNOT_DEACTIVATE_LAST_OWNER", "В компании должен остаться владелец")
        target.role = role
        ok(target.member())
    }

    patch("/api/v1/team/members/{id}/deactivate") {
        requireRole("COMPANY_OWNER")
        val target = member(this)
        if (target == user) conflict("CANNOT_DEACTIVATE_SELF", "Себя отключить нельзя")
        if (target.role == "COMPANY_OWNER" && owners(tenant) == 1) conflict("CANNOT_DEACTIVATE_LAST_OWNER", "В компании должен остаться владелец")
        target.status = "INACTIVE"
        store.activeSessions(target).forEach { it.state = "REVOKED" }
        ok(target.member())
    }

    patch("/api/v1/team/members/{id}/reactivate") {
        requireRole("COMPANY_OWNER")
        val target = member(this)
        if (target.status != "ACTIVE") {
            if (seatsTaken(tenant) >= (tenant.entitlements().seats.max ?: Int.MAX_VALUE)) conflict("SEAT_LIMIT_EXCEEDED", "Все места тарифа заняты")
            target.status = "ACTIVE"
        }
        ok(target.member())
    }

    get("/api/v1/team/invitations") {
        expireInvitations(store, tenant)
        val status = query("status")
        val all = tenant.invitations.filter { status == null || it.status == status }
        val page = queryInt("page", 1)
        val limit = queryInt("limit", 20)
        ok(InvitationsResponse(all.drop((page - 1) * limit).take(limit), TeamPageMeta(all.size.toLong(), page, limit)))
    }

    post("/api/v1/team/invitations") {
        requireRole("COMPANY_OWNER")
        expireInvitations(store, tenant)
        val r = receive<CreateInvitationRequest>()
        val email = r.email.trim()
        if (!email.contains('@')) invalid("Неверный адрес почты", "email")
        if (r.role !in ROLES) invalid("Неизвестная роль", "role")
        store.userByEmail(email)?.let {
            if (it.tenant == tenant) conflict("EMPLOYEE_ALREADY_IN_TENANT", "Сотрудник с такой почтой уже есть в компании")
            conflict("EMAIL_ALREADY_REGISTERED", "Пользователь с такой почтой уже есть")
        }
        if (tenant.invitations.any { it.email.equals(email, true) && it.status == "PENDING" }) conflict("INVITATION_ALREADY_PENDING", "Приглашение уже отправлено")
        if (seatsTaken(tenant) >= (tenant.entitlements().seats.max ?: Int.MAX_VALUE)) conflict("SEAT_LIMIT_EXCEEDED", "Все места тарифа заняты")
        val id = store.newId("inv")
        val link = "https://portal.example/invite?token=${store.token()}"
        val invitation = Invitation(id, email, r.role, "PENDING", store.now() + 7.days, store.now(), store.now(), null)
        tenant.invitations += invitation
        tenant.inviteLinks[id] = link
        store.mail(email, "Приглашение в ${tenant.companyName}", link)
        ok(CreatedInvitation(id, email, r.role, invitation.expiresAt, link), 201)
    }

    post("/api/v1/team/invitations/{id}/resend") {
        requireRole("COMPANY_OWNER")
        expireInvitations(store, tenant)
        val index = tenant.invitations.indexOfFirst { it.id == param("id") }
        if (index < 0) notFound("Приглашение не найдено")
        val invitation = tenant.invitations[index]
        if (invitation.status != "PENDING" && invitation.status != "EXPIRED") conflict("INVITATION_NOT_PENDING", "Приглашение уже не действует")
        val link = "https://portal.example/invite?token=${store.token()}"
        tenant.invitations[index] = invitation.copy(status = "PENDING", expiresAt = store.now() + 7.days, emailSentAt = store.now())
        tenant.inviteLinks[invitation.id] = link
        store.mail(invitation.email, "Приглашение в ${tenant.companyName}", link)
        ok(ResentInvitation(invitation.id, tenant.invitations[index].expiresAt, link))
    }

    delete("/api/v1/team/invitations/{id}") {
        requireRole("COMPANY_OWNER")
        val index = tenant.invitations.indexOfFirst { it.id == param("id") }
        if (index < 0) notFound("Приглашение не найдено")
        if (tenant.invitations[index].status != "PENDING") conflict("INVITATION_NOT_PENDING", "Приглашение уже не действует")
        tenant.invitations[index] = tenant.invitations[index].copy(status = "REVOKED")
        done()
    }

    get("/api/v1/billing/payment-instructions") {
        val open = tenant.claims.lastOrNull { it.status == "SUBMITTED" }
        ok(PaymentInstructionsResponse(
            enabled = true, paymentCode = tenant.paymentCode, wallets = tenant.wallets(), plans = tenant.plans(),
            currentPeriodEndsAt = tenant.paidUntil,
            openClaim = open?.let { OpenPaymentClaim(it.id, it.status, it.provisionalUntil, it.provisionalGranted) },
        ))
    }

    get("/api/v1/billing/payment-claims") {
        val page = queryInt("page", 0)
        val size = queryInt("size", 20)
        val all = tenant.claims.reversed()
        ok(PaymentClaimPageResponse(all.drop(page * size).take(size), page, size, all.size.toLong()))
    }

    get("/api/v1/billing/payment-claims/{id}") {
        ok(tenant.claims.firstOrNull { it.id == param("id") } ?: notFound("Заявка не найдена"))
    }

    post("/api/v1/billing/payment-claims") {
        requireRole("COMPANY_OWNER", "SALES_MANAGER")
        val parts = parts()
        val payloadText = parts["payload"]?.first?.toString(Charsets.UTF_8) ?: invalid("Нет данных заявки", "payload")
        Wire.json.decodeFromString(SubmitPaymentClaimPayload.serializer(), payloadText)
        val p = Wire.json.parseToJsonElement(payloadText).jsonObject
        fun s(key: String) = (p[key] as? JsonPrimitive)?.takeIf { it.isString }?.content
        val plan = tenant.plans().firstOrNull { it.planId == s("planId") } ?: notFound("Тариф не найден")
        val months = p["periodMonths"]?.jsonPrimitive?.intOrNull ?: 0
        val planMonths = plan.periodMonths ?: 1
        if (months <= 0 || months % planMonths != 0) invalid("Неверный срок", "periodMonths")
        if (s("payerReference").isNullOrBlank()) invalid("Укажите плательщика", "payerReference")
        if (tenant.claims.any { it.status == "SUBMITTED" }) conflict("CLAIM_ALREADY_OPEN", "Предыдущая заявка ещё на проверке")
        val expected = plan.priceMinor * (months / planMonths)
        val id = store.newId("clm")
        parts["receipt"]?.let { tenant.receipts[id] = it.first }
        val claim = PaymentClaimResponse(
            id = id, status = "SUBMITTED", paymentCode = tenant.paymentCode, planId = plan.planId, planCode = plan.code,
            periodMonths = months, expectedAmountMinor = expected, expectedCurrency = plan.currency,
            declaredAmountMinor = p["declaredAmountMinor"]?.jsonPrimitive?.longOrNull ?: 0, declaredCurrency = s("declaredCurrency").orEmpty(),
            channel = s("channel").orEmpty(), submittedAt = store.now(), provisionalGranted = false,
            grantDenialReason = "Доступ продлевается после проверки платежа", currentPeriodEndsAt = tenant.paidUntil,
            receiptAvailable = parts.containsKey("receipt"), promoCode = s("promoCode"), amountDueMinor = expected,
            paymentDate = store.today().toString(),
        )
        tenant.claims += claim
        tenant.notify("ANNOUNCEMENT", "Заявка на оплату отправлена", "Заявка по тарифу «${plan.name}» на проверке.")
        ok(claim, 201)
    }
}

val ROLES = setOf("COMPANY_OWNER", "SALES_MANAGER", "TECHNOLOGIST", "PRODUCTION_MANAGER", "WAREHOUSE_MANAGER", "SURVEYOR")

private fun member(call: Call): User = call.tenant.members.firstOrNull { it.id == call.param("id") } ?: notFound("Сотрудник не найден")

private fun owners(tenant: Tenant) = tenant.members.count { it.role == "COMPANY_OWNER" && it.status == "ACTIVE" }

/** Seats are taken by active members only, as the plan's seat count says. */
fun seatsTaken(tenant: Tenant) = tenant.members.count { it.status == "ACTIVE" }

private fun expireInvitations(store: Store, tenant: Tenant) {
    tenant.invitations.replaceAll { if (it.status == "PENDING" && it.expiresAt != null && it.expiresAt!! < store.now()) it.copy(status = "EXPIRED") else it }
}

private fun exchangeRates(store: Store, tenant: Tenant) = OrderExchangeRates(
    tenant.exchangeAutoUpdate,
    currencies.filter { it.code != tenant.currency }.map {
        CachedPaymentRate(it.code, it.name, it.meta.decimals, it.perUsd.toString(), rateSources[it.code], store.today().toString(),
            store.now().toString(), available = true)
    },
)
