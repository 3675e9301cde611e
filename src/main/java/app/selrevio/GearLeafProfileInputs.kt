package app.selrevio

import app.sliding.DoorLeafLegendRow
import app.sliding.GearFamily

/** Leaf-profile picker inputs. */
data class GearLeafProfileInputs(
    val family: GearFamily,
    val legend: List<DoorLeafLegendRow>,
    val article: String?,
    val hint: String?,
    val onPick: (GearFamily) -> Unit,
)
