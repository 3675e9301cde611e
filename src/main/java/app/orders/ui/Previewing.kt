/*
 * A SaveState that carries one ToClient target value.
 */
package app.orders.ui

import app.transfer.ToClient


data class Previewing(val target: ToClient) : SaveState
