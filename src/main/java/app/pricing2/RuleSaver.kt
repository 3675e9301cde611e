/*
 * Turns an edited pricing rule draft into a JSON body and sends it through the pricing rules API,
 * collapsing the result into an Outcome. The body holds either one base markup factor or two split
 * percents, plus any conditions. An editor with a rule id publishes a new version and may then
 * rename; without one, a new rule is created from the name and body. API failures arrive as
 * FailedResult and become messages, with a fixed fallback text when the failure yields none.
 */
package app.pricing2

import api.result.FailedResult
import api.result.runSuspendCatching
import app.errors.errorMessage
import app.numeric.NumberParser
import app.numeric.ParsedOk
import app.pricing.MarkupMode
import app.pricing.PricingRuleValidator
import com.welnomex.mobile.feature.pricing.data.UpdatePricingRuleRequest
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import pricing.api.PricingRulesApi
import pricing.api.createPricingRule
import pricing.api.publishPricingRuleVersion
import pricing.api.updatePricingRule

object RuleSaver {

    /** Create / publish. For an existing rule the formula and conditions are published first and the
     *  rule is renamed afterwards, only when its name changed. A failed publish writes nothing; a failed
     *  rename is reported in [Outcome] together with the fact that the content was written. */
    suspend fun saveRule(api: PricingRulesApi, editor: RuleEditorState): Outcome {
        val draft = editor.draft
        val name = draft.name.trim()
        val body = buildJsonObject {
            if (draft.mode == MarkupMode.LEGACY) {
                val percent = PricingRuleValidator.parseNumberText(draft.baseMarkupPercent).toDouble()
                // The percent is sent as a factor: 15 gives (0.15 + 1) × 1 000 000 = 1 150 000
                // millionths; rounding half-up before formatting at scale 6 absorbs floating-point
                // drift.
                put("baseMarkup",
                    NumberParser.formatScaled(NumberParser.roundHalfUp((percent / 100.0 + 1.0) * 1E06), 6))
            } else {
                put("markupMaterialsPercent",
                    PricingRuleValidator.parseNumberText(draft.markupMaterialsPercent))
                put("markupJobsPercent",
                    PricingRuleValidator.parseNumberText(draft.markupJobsPercent))
            }
            val drafts = draft.conditions
            // With no conditions the key is left out rather than sent as an empty array.
            if (drafts.isNotEmpty()) {
                putJsonArray("conditions") {
                    drafts.forEach { c ->
                        addJsonObject {
                            put("if", c.expression.trim())
                            putJsonObject("then") {
                                // Expects each multiply text to parse; any other parse result
                                // makes this cast throw.
                                put("multiply", (NumberParser.parse(null, c.multiply) as ParsedOk).plain)
                            }
                        }
                    }
                }
            }
        }
        val ruleId = editor.ruleId
        if (ruleId != null) {
            val pub = runSuspendCatching { api.publishPricingRuleVersion(ruleId, body) }
            val pubFailure = (pub as? FailedResult)?.failure
            if (pubFailure != null) {
                return Outcome(pubFailure.errorMessage() ?: "Не удалось сохранить ценовое правило.", false)
            }
            // The trimmed name is compared, so whitespace-only edits do not trigger the rename
            // call.
            if (name == editor.originalName) return Outcome(null, true)
            val request = UpdatePricingRuleRequest(name = name)
            val rn = runSuspendCatching { api.updatePricingRule(ruleId, request) }
            val rnFailure = (rn as? FailedResult)?.failure
            // A failed rename still reports written as true, its message made of a fixed prefix
            // plus the error text or the fallback.
            val rnMessage = rnFailure?.let {
                "Версия опубликована, но название не сохранилось. " +
                    (it.errorMessage() ?: "Не удалось сохранить ценовое правило.")
            }
            return Outcome(rnMessage, true)
        }
        val created = runSuspendCatching { api.createPricingRule(name, body) }
        val createFailure = (created as? FailedResult)?.failure
        val createMessage = createFailure?.let {
            it.errorMessage() ?: "Не удалось сохранить ценовое правило."
        }
        // For a new rule nothing counts as written unless creation succeeded, so written is true
        // exactly when no failure came back.
        return Outcome(createMessage, createFailure == null)
    }
}
