package app.selrevio

import app.orders.ui.ActionDispatcher
import app.sliding.GearFamily

/** Leaf-profile picker inputs. */
data class GearLeafProfileInputs(
    val family: GearFamily,
    val legend: ArrayList<LeafProfileOption>,
    val article: String?,
    val hint: String?,
    val onPick: ActionDispatcher,
)
