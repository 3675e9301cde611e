package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

/** Type-safe nav arg for the customer edit screen. */
@Serializable
data class CustomerEditRoute(val customerId: String)
