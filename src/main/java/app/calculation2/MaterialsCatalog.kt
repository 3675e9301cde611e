/*
 * Groups system, color and glazing lists with the current glazing choice into one value for the
 * wizard.
 */
package app.calculation2

import app.sliding.GlazingChoice
import com.welnomex.mobile.feature.calculations.data.ColorItem
import com.welnomex.mobile.feature.calculations.data.GlazingItem
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem

data class MaterialsCatalog(
    val systems: List<LanviTixListItem>,
    val colors: List<ColorItem>,
    val glazings: List<GlazingItem>,
    val glazingChoice: GlazingChoice,
)
