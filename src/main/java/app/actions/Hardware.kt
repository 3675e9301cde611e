package app.actions

import app.catalog.HardwareDraft
import com.welnomex.mobile.feature.catalog.data.HardwareListItem
import com.welnomex.mobile.feature.catalog.data.HardwareSetListItem

/**
 * Pairs a nullable hardware item with its draft; sets are the hardware sets it may join, loaded
 * after the editor opens.
 */
data class Hardware(
    val original: HardwareListItem?,
    val draft: HardwareDraft,
    val sets: List<HardwareSetListItem>,
) : CatalogItem
