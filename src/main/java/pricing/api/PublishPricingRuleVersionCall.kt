/*
 * Publishes a new version of an existing pricing rule by POSTing its JSON formula to that rule's
 * versions endpoint. It returns the rule parsed from the response.
 */
package pricing.api

import com.welnomex.mobile.feature.pricing.data.PricingRule
import com.welnomex.mobile.feature.pricing.data.PublishPricingRuleVersionRequest
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

internal class PublishPricingRuleVersionCall(
    private val client: PricingRulesApi,
    private val ruleId: String,
    private val body: JsonObject,
) {
    suspend operator fun invoke(): PricingRule {
        // Only the formula goes into the body, because the rule is identified by ruleId in the
        // path.
        val request = PublishPricingRuleVersionRequest(formula = body)
        // ruleId is interpolated straight into the path, so the caller must pass the rule's exact
        // id.
        return client.http.client.post("/api/v1/pricing-rules/$ruleId/versions") {
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body<PricingRule>()
    }
}
