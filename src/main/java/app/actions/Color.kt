/*
 * Pairs a nullable color catalog item with its editable ColorDraft.
 */
package app.actions

import app.catalog.ColorDraft
import com.welnomex.mobile.feature.calculations.data.ColorItem

data class Color(val original: ColorItem?, val draft: ColorDraft) : CatalogItem
