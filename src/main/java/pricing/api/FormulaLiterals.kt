package pricing.api

/**
 * Numbers of a [PricingFormula] as decimal text, as produced by
 * [PricingFormulaSerializer.parseMultiplier]. [multiplies] holds each entry's
 * `then.multiply`, in the order of the JSON `conditions` array.
 */
data class FormulaLiterals(
    val baseMarkup: String?,
    val markupMaterialsPercent: String?,
    val markupJobsPercent: String?,
    val multiplies: List<String?>,
)
