package com.welnomex.mobile.core.entitlements

import kotlinx.serialization.Serializable

/**
 * Wrapper for the product category availability list:
 * ```json
 * { "data": [ { category, available, message? }, ... ] }
 * ```
 */
@Serializable
data class ProductCategoriesResponse(
    val data: List<ProductCategoryAvailabilityDto> = emptyList(),
)
