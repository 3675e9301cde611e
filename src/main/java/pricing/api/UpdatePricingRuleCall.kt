/*
 * Updates one pricing rule with a PATCH to its path, sending the prepared request as JSON and
 * returning the updated rule.
 */
package pricing.api

import com.welnomex.mobile.feature.pricing.data.PricingRule
import com.welnomex.mobile.feature.pricing.data.UpdatePricingRuleRequest
import io.ktor.client.call.body
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class UpdatePricingRuleCall(
    private val client: PricingRulesApi,
    private val ruleId: String,
    private val request: UpdatePricingRuleRequest,
) {
    suspend operator fun invoke(): PricingRule {
        return client.http.client.patch("/api/v1/pricing-rules/$ruleId") {
            contentType(ContentType.Application.Json)
            // The request goes out exactly as the caller built it, with nothing added here.
            setBody(request)
        }.body<PricingRule>()
    }
}
