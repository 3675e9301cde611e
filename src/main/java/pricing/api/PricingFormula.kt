package pricing.api

import com.welnomex.mobile.feature.pricing.data.PricingCondition
import kotlinx.serialization.Serializable

/**
 * A pricing formula. [literals] holds the formula's numbers as normalized text next
 * to the parsed values.
 */
@Serializable(with = PricingFormulaSerializer::class)
data class PricingFormula(
    val baseMarkup: Double?,
    val markupMaterialsPercent: Double?,
    val markupJobsPercent: Double?,
    val conditions: List<PricingCondition>,
    val literals: FormulaLiterals,
)
