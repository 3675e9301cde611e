package app.calculation2

import app.ui3.Picture

/**
 * One chip's label and value text, its picture and whether it is filled in.
 */
data class PassportChip(
    val label: String,
    val value: String,
    val swatch: Picture,
    val filled: Boolean,
)

/** The chip under the name the passport rows read it by: [swatch] is its icon, [filled] marks it. */
typealias PassportItem = PassportChip
val PassportChip.icon: Picture get() = swatch
val PassportChip.highlighted: Boolean get() = filled
val PassportChip.layers: Picture get() = swatch
