/*
 * Pairs a nullable glazing catalog item with its editable GlazingDraft.
 */
package app.actions

import app.catalog.GlazingDraft
import com.welnomex.mobile.feature.calculations.data.GlazingItem

data class Glazing(val original: GlazingItem?, val draft: GlazingDraft) : CatalogItem
