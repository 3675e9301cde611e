package com.welnomex.mobile.app

import app.catalog.ItemCategory
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Type-safe nav arg for the catalog tab. Stores the tab as [ItemCategory.name],
 * serialized under the key "tab".
 */
@Serializable
data class CatalogRoute(@SerialName("tab") val tabName: String) {
    /**
     * Stores only the constant name, so the route serializes as a plain string.
     */
    constructor(tab: ItemCategory) : this(tab.name)
    /**
     * Throws IllegalArgumentException if tabName matches no ItemCategory constant, e.g. after a
     * rename.
     */
    fun toTab(): ItemCategory = ItemCategory.valueOf(tabName)
}
