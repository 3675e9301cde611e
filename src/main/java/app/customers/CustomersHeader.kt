/*
 * Draws the header's items inside a FlowRow scope: the add link, a spacer taking the free width,
 * then the archive toggle whose label and handler follow flag. The toggle handler is remembered
 * and rebuilt only when the view model or the mode changes.
 */
package app.customers

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui2.ArchiveToggle
import app.ui3.emit
import app.ui3.linkText

/**
 * The customers list's header row, moved unchanged out of app.order.ScreenContentLambda (its case 2):
 * "+ Новый клиент" and the switch between the active customers and the archive ([flag]: the archive
 * is shown).
 */
@Suppress("UNCHECKED_CAST")
class CustomersHeader(
    val payload: Any?,
    val secondary: Any?,
    val flag: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val onAddCustomer = payload as Function0<Unit>
        val viewModel = secondary as CustomersViewModel
        val scope = p1 as FlowRowScope
        val composer = p2 as Composer
        var mask = p3 as Int
        // An unknown scope state is resolved by comparing the scope: 4 marks it changed, 2
        // unchanged.
        if ((mask and 0x6) == 0) {
            mask = mask or if (composer.changed(scope)) 0x4 else 0x2
        }
        if (composer.shouldExecute((mask and 0x13) != 0x12, mask and 0x1)) {
            emit(composer) { linkText(
                "+ Новый клиент",
                onAddCustomer,
            ) }
            // Weight 1 lets the spacer take the rest of the line, which pushes the toggle to the
            // far end.
            emit(composer) { Spacer(with(scope) { Modifier.weight(1.0f) }) }
            val archiveMode = flag
            val label = if (archiveMode) "← Активные" else "Архив"
            // Rebuilding on a mode change stops the remembered toggle from keeping the mode it was
            // first built with.
            val useArchive = composer.changedInstance(viewModel) or composer.changed(archiveMode)
            var toggleArchiveMode = composer.rememberedValue()
            if (useArchive || toggleArchiveMode === Composer.Empty) {
                toggleArchiveMode = ArchiveToggle(viewModel, archiveMode, 1)
                composer.updateRememberedValue(toggleArchiveMode)
            }
            emit(composer) { linkText(
                label,
                toggleArchiveMode as Function0<Unit>,
            ) }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
