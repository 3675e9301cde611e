@file:JvmName("OrderDetailContent")

package app.orders.ui

import androidx.compose.runtime.Composable
import app.ui3.linkText

/** The arrow that opens more of an order's card (settings' ButtonLambda kind 5 restarts it). */
@Composable
fun DownArrow(onClick: () -> Unit) = linkText("▾", onClick)
