/*
 * Wraps an optional existing hardware set list item and its editable draft as one catalog item,
 * with a readable string form.
 */
package app.actions

import app.catalog.HardwareSetDraft
import com.welnomex.mobile.feature.catalog.data.HardwareSetListItem

data class HardwareSetEdit(
    val original: HardwareSetListItem?,
    val draft: HardwareSetDraft,
) : CatalogItem {
    override fun toString(): String = "HardwareSet(original=$original, draft=$draft)"
}
