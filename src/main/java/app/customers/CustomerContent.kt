/*
 * Holds a loaded customer card as one case of the detail screen's state.
 */
package app.customers

import com.welnomex.mobile.feature.customers.data.CustomerDetail

data class CustomerContent(val customer: CustomerDetail) : CustomerDetailState {
    override fun toString(): String = "Content(customer=$customer)"
}
