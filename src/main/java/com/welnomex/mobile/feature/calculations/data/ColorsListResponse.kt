package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

/** Ответ со списком цветов в поле data. */
@Serializable
data class ColorsListResponse(
    val data: List<ColorItem> = emptyList()
)
