package com.welnomex.mobile.feature.calculations.data

import kotlinx.serialization.Serializable

/** Предупреждение о размерах. */
@Serializable
data class DimensionWarning(
    val code: String = "",
    val field: String = "",
    val message: String = "",
    val suggestion: String = ""
)
