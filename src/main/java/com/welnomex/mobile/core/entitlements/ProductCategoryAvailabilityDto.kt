package com.welnomex.mobile.core.entitlements

import kotlinx.serialization.Serializable

/**
 * One entry of [ProductCategoriesResponse.data]: a category, whether it is
 * available and an optional message.
 */
@Serializable
data class ProductCategoryAvailabilityDto(
    val category: String,
    val available: Boolean? = null,
    val message: String? = null,
)
