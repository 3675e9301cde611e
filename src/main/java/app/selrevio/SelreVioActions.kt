package app.selrevio

import app.calculation2.ActionDispatcher2

/**
 * Data class equality compares these function references, so fresh lambdas make instances unequal.
 */
internal data class SelreVioActions(
    val onColor: (SelreVioSelection) -> Unit,
    val onInteriorDiffers: ActionDispatcher2,
    val onInteriorColor: ActionDispatcher2,
)
