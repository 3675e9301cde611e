package com.welnomex.mobile.feature.orders.ui

import kotlinx.coroutines.flow.MutableStateFlow

/** An orders screen's state with its busy flag (app.ui2.LazyFactory case 10 clears it), written from that case. */
interface OrdersUiState {
    val busyFlow: MutableStateFlow<Boolean>
}
