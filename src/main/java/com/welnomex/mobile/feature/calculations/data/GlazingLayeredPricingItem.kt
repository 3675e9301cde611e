/*
 * Holds optional glazing prices in kopecks: per square metre for the panes, film and gas
 * surcharge, and per metre for the spacer, dryer, butyl and sealant.
 */
package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the serialized input decodes as null instead
 * of failing.
 */
@Serializable
data class GlazingLayeredPricingItem(
    val glass1PriceKopecksPerM2: Int? = null,
    val glass2PriceKopecksPerM2: Int? = null,
    val glass3PriceKopecksPerM2: Int? = null,
    val filmPriceKopecksPerM2: Int? = null,
    val gasSurchargePriceKopecksPerM2: Int? = null,
    val spacerPriceKopecksPerM: Int? = null,
    val dryerPriceKopecksPerM: Int? = null,
    val butylPriceKopecksPerM: Int? = null,
    val sealantPriceKopecksPerM: Int? = null,
)
