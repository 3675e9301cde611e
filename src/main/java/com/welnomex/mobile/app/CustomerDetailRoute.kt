package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

/** Type-safe nav arg for the customer detail screen. */
@Serializable
data class CustomerDetailRoute(val customerId: String)
