/*
 * Wraps a list of service inputs as one immutable value.
 */
package app.orders.ui

import com.welnomex.mobile.feature.orders.data.OrderServiceInput

data class Valid(val services: List<OrderServiceInput>)
