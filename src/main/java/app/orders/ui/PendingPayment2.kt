/*
 * Pairs a CreateOrderPayment input with a string key; equality compares both fields.
 */
package app.orders.ui

import com.welnomex.mobile.feature.orders.data.CreateOrderPayment

data class PendingPayment(val key: String, val input: CreateOrderPayment)
