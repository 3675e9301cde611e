package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

/**
 * DTO элемента списка услуг из ответа бэкенда.
 */
@Serializable
data class ServiceListItem(
    val id: String,
    val name: String = "",
    val defaultPriceKopecks: Long = 0L,
    val sortOrder: Int = 0,
    val unitBasis: String = "FIXED",
)
