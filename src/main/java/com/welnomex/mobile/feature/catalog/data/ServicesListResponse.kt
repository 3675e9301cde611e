package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

/** Обёртка ответа со списком услуг. */
@Serializable
data class ServicesListResponse(
    val data: List<ServiceListItem> = emptyList(),
)
