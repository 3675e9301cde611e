package pricing.api

import api.result.Outcome
import api.result.runSuspendCatching
import app.net.PeriodType
import app.orders.api.OrdersOrRatingFetch
import com.welnomex.mobile.feature.pricing.data.CustomersRatingResponse
import com.welnomex.mobile.feature.pricing.data.PricingRule
import com.welnomex.mobile.feature.pricing.data.Surcharge
import com.welnomex.mobile.feature.pricing.data.SurchargesListResponse
import com.welnomex.mobile.feature.pricing.data.UpdatePricingRuleRequest
import com.welnomex.mobile.feature.pricing.data.UpsertSurchargeRequest
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.json.JsonObject

// The pricing calls under the names the view models use.

/** POST pricing-rules. */
suspend fun PricingRulesApi.createPricingRule(name: String, formula: JsonObject): PricingRule =
    CreatePricingRuleCall(this, name, formula)()

/** PATCH pricing-rules/{id} (name, active). */
suspend fun PricingRulesApi.updatePricingRule(ruleId: String, request: UpdatePricingRuleRequest): PricingRule =
    UpdatePricingRuleCall(this, ruleId, request)()

/** POST pricing-rules/{id}/versions. */
suspend fun PricingRulesApi.publishPricingRuleVersion(ruleId: String, formula: JsonObject): PricingRule =
    PublishPricingRuleVersionCall(this, ruleId, formula)()

/** GET surcharges. */
suspend fun SurchargesApi.fetch(): Outcome<SurchargesListResponse> =
    runSuspendCatching { http.client.get("/api/v1/surcharges").body<SurchargesListResponse>() }

/** PUT surcharges: one rate. */
suspend fun SurchargesApi.upsert(request: UpsertSurchargeRequest): Outcome<Surcharge> =
    runSuspendCatching { UpsertSurchargeCall(this, request)() }

/** GET dashboard/customers-rating for [period], or for the custom range [from]..[to] when both are set. */
suspend fun PricingApi.getCustomersRating(from: String?, to: String?, period: PeriodType): CustomersRatingResponse =
    OrdersOrRatingFetch(1, this, from, to, period).invoke() as CustomersRatingResponse
