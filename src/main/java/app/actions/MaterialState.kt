/*
 * Pairs an optional material list item with its draft as a catalog edit state; toString labels it
 * Material.
 */
package app.actions

import app.catalog.MaterialDraft
import com.welnomex.mobile.feature.catalog.data.MaterialListItem

data class MaterialState(val original: MaterialListItem?, val draft: MaterialDraft) : CatalogItem {

    override fun toString(): String = "Material(original=$original, draft=$draft)"
}
