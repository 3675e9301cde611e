package app.orders.ui

import app.formula.PreviewTarget

/**
 * A SaveState that carries the preview target being shown.
 */
data class Previewing(val target: PreviewTarget) : SaveState
