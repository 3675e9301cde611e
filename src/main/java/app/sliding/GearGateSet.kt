package app.sliding

import com.welnomex.mobile.feature.catalog.data.AccessoryListItem

/** Which extras the options sheet offers for the position: the matching sills and the on/off of the rest. */
data class GearGateSet(
    val sills: List<AccessoryListItem>,
    val sillSelected: Boolean,
    val ebbOn: Boolean,
    val mosquitoOn: Boolean,
    val thresholdOn: Boolean,
)
