package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

/**
 * DTO элемента списка сэндвич-панелей из ответа бэкенда.
 */
@Serializable
data class SandwichPanelListItem(
    val id: String,
    val name: String = "",
    val thicknessMm: Int = 0,
    val colorName: String? = null,
    val unitPriceKopecks: Long = 0L,
    val isSystem: Boolean = false,
)
