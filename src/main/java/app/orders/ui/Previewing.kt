package app.orders.ui

import app.transfer.ToClient

import app.formula.PreviewTarget

/**
 * A SaveState that carries the preview target being shown.
 */
data class Previewing(val target: ToClient) : SaveState
