package app.actions

import app.catalog.HardwareDraft
import com.welnomex.mobile.feature.catalog.data.HardwareListItem

/**
 * sets may contain null elements, so each entry has to be checked before use.
 */
data class Hardware(
    val original: HardwareListItem?,
    val draft: HardwareDraft,
    val sets: List<HardwareSetItem?>,
) : CatalogItem
