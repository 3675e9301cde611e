package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

/**
 * Only lanviTixName is nullable; other missing keys decode as empty strings.
 */
@Serializable
data class StockLengthUncounted(
    val materialId: String = "",
    val materialArticle: String = "",
    val lanviTixName: String? = null,
    val reason: String = ""
)
