package com.welnomex.mobile.feature.catalog.data

import kotlinx.serialization.Serializable

/** Обёртка ответа со списком сэндвич-панелей. */
@Serializable
data class SandwichPanelsListResponse(
    val data: List<SandwichPanelListItem> = emptyList(),
)
