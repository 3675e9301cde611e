/*
 * A Compose Density whose sp-to-dp and dp-to-sp conversions both go through the supplied
 * FontScaleConverter instead of the default calculation.
 */
package app.formula

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.fontscaling.FontScaleConverter

data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FontScaleConverter
) : Density {
    override fun TextUnit.toDp(): Dp {
        // Only sp values are accepted; em or unspecified units fail here with
        // IllegalStateException.
        check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return Dp(converter.convertSpToDp(value))
    }

    override fun Dp.toSp(): TextUnit = TextUnit(converter.convertDpToSp(value), TextUnitType.Sp)
}
