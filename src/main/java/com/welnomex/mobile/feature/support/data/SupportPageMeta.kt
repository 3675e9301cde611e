/*
 * Paging metadata; absent fields default to total 0, page 1, limit 0.
 */
package com.welnomex.mobile.feature.support.data

import kotlinx.serialization.Serializable

@Serializable
public data class SupportPageMeta(
    val total: Long = 0,
    val page: Int = 1,
    val limit: Int = 0,
)
