package app.orders.ui

import com.welnomex.mobile.feature.orders.data.OrderServiceInput

/** The services of the editor once every draft has passed its checks (the other outcome is [Invalid]). */
data class ValidList(val services: List<OrderServiceInput>)
