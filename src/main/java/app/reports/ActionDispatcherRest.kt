package app.reports

import app.document.ui.RenderHost
import app.layout.measure.AnchorState
import app.layout.measure.SelectionHolder

/**
 * Cases 14 and 16 of [ActionDispatcher] (a swipe row's anchor clears its selection; a render host's state
 * is invalidated), moved out unchanged so that the rest of [ActionDispatcher] compiles: AnchorState is
 * declared nowhere, SelectionHolder stays out with app/layout/measure, and the OrderSheetController that
 * RenderHost.createState gives has no invalidate(). This file stays out of the build until those exist.
 */
internal class ActionDispatcherRest(val receiver: Any?, val caseIndex: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (caseIndex) {
            14 -> {
                val anchor: AnchorState = this.receiver as AnchorState
                val holder: SelectionHolder = anchor.holder
                val key: Any = anchor.key
                // The selection is cleared only if it still belongs to this anchor's key, so a
                // selection made elsewhere since then is left alone.
                if (holder.selectionState.value == key) {
                    holder.clearSelection()
                }
                return Unit
            }

            16 -> {
                (this.receiver as RenderHost).createState().invalidate()
                return Unit
            }
        }
        return Unit
    }
}
