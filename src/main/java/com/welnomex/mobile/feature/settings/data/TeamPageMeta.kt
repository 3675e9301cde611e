/*
 * Serializable paging metadata, where missing fields decode as total 0, page 1 and limit 0.
 */
package com.welnomex.mobile.feature.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class TeamPageMeta(
    val total: Long = 0,
    val page: Int = 1,
    val limit: Int = 0,
)
