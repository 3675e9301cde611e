/*
 * Serializable calculations-list route whose customer id and name both default to null.
 */
package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

@Serializable
data class CalculationsListRoute(
    val customerId: String? = null,
    val customerName: String? = null
)
