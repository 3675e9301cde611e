/*
 * Serializable payload with a single nullable whole-number discount percent.
 */
package com.welnomex.mobile.feature.documents.data

import kotlinx.serialization.Serializable

@Serializable
data class CreateOrderQuotationRequest(val discountPercent: Int?)
