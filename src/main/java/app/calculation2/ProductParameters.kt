/*
 * Bundles a product's door, sliding, opening direction and optional threshold, rail and sash
 * settings.
 */
package app.calculation2

import app.sliding.OpeningDirectionType

data class ProductParameters(
    val hasDoor: Boolean,
    val isSliding: Boolean,
    val openDirection: OpeningDirectionType,
    val hasThreshold: Boolean?,
    val railCount: Int?,
    val reinforcedSash: Boolean?,
    val sliding: SlidingParameters,
)
