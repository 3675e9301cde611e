/*
 * Serializable holder for one system id string, encodable with kotlinx.serialization.
 */
package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

@Serializable
data class LanviTixDetailRoute(
    val systemId: String,
)
