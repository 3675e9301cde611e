/*
 * Creates a pricing rule by POSTing a name and a JSON formula, then parses the created rule from
 * the response. Each instance holds one request's inputs and runs when invoked, through the HTTP
 * client reached via PricingRulesApi.
 */
package pricing.api

import com.welnomex.mobile.feature.pricing.data.CreatePricingRuleRequest
import com.welnomex.mobile.feature.pricing.data.PricingRule
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonObject

internal class CreatePricingRuleCall(
    private val client: PricingRulesApi,
    private val name: String,
    private val config: JsonObject,
) {
    suspend operator fun invoke(): PricingRule {
        return client
            .http
            .client
            .post("/api/v1/pricing-rules") {
                contentType(ContentType.Application.Json)
                // The config object is passed through unchanged as the request's formula field.
                setBody(
                    CreatePricingRuleRequest(
                        name = name,
                        formula = config,
                    )
                )
            }
            .body<PricingRule>()
    }
}
