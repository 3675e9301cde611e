/*
 * Serializable payload holding a reason and a received date, both plain strings.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class ReverseOrderPayment(val reason: String, val receivedDate: String)
