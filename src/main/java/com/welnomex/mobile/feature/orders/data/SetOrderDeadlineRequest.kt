/*
 * Serializable payload holding one deadline date as a string, unchecked here.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class SetOrderDeadlineRequest(val deadlineDate: String)
