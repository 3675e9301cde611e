/*
 * Draws the customer card's action links as a composable lambda. invoke casts its three captured
 * values to the view model, the optional edit callback and the detail. It takes the composer and
 * change mask from its second and third arguments and ignores the first. Edit and restore are
 * decided independently, each inside its own keyed replace group. Each click handler is remembered
 * in the composition, so a recomposition reuses it until its inputs change.
 */
package app.customers

import androidx.compose.runtime.Composer
import app.ui3.IconDrawingKt
import app.ui3.emit
import app.ui3.linkText
import com.welnomex.mobile.feature.customers.data.CustomerDetail

/**
 * The customer card's actions, moved unchanged out of app.actions.ComposeCaseLambda (its body 4):
 * "Изменить" for those who may edit, "Вернуть из архива" for an archived customer; [flag] shows
 * both as captions while a change is under way.
 */
class CustomerDetailActions(
    val capturedB: Any?,
    val capturedC: Any?,
    val flag: Boolean,
    val capturedA: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val empty = Composer.Empty
        val viewModel = capturedB as CustomerDetailViewModel
        val onEdit = capturedC as Function1<*, *>?
        val detail = capturedA as CustomerDetail
        val composer = p2 as Composer
        val changed = p3 as Int
        // The body may be skipped only when the 0x10 bit of the mask is set and bit 1 is clear: 16
        // gives false, while 17 and 0 give true.
        val shouldRun = (changed and 0x11) != 16
        val composerImpl = composer
        if (composerImpl.shouldExecute(shouldRun, changed and 1)) {
            if (viewModel.canEdit && onEdit != null) {
                // Each branch opens its own keyed group, including the empty else groups, so slots
                // remembered under the link branch are never handed to the caption branch or the
                // no-edit branch.
                composerImpl.startReplaceGroup(-728841347)
                if (flag) {
                    composerImpl.startReplaceGroup(-728820050)
                    IconDrawingKt.drawIconLabel(6, 2, composer, "Изменить", null)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(-728751323)
                    // The edit handler is rebuilt when the callback or the detail instance differs
                    // from the last composition, or when nothing is remembered yet, so a click
                    // passes the current customer's id.
                    val invalid = composerImpl.changed(onEdit) or composerImpl.changedInstance(detail)
                    var onClick = composerImpl.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = { (onEdit as (Any?) -> Any?)(detail.id) }
                        composerImpl.updateRememberedValue(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    emit(composer) { linkText("Изменить", onClick as () -> Unit) }
                    composerImpl.endReplaceGroup()
                }
                composerImpl.endReplaceGroup()
            } else {
                // This empty group keeps the group sequence parallel to the edit branch when
                // editing is not offered.
                composerImpl.startReplaceGroup(-728642420)
                composerImpl.endReplaceGroup()
            }
            // Restore needs both the manage right and a non-null archivedAt, so an active customer
            // shows nothing here even when canManage is true.
            if (viewModel.canManage && detail.archivedAt != null) {
                composerImpl.startReplaceGroup(-728578064)
                if (flag) {
                    composerImpl.startReplaceGroup(-728556891)
                    IconDrawingKt.drawIconLabel(6, 2, composer, "Вернуть из архива", null)
                    composerImpl.endReplaceGroup()
                } else {
                    composerImpl.startReplaceGroup(-728479391)
                    // Only the view model is checked, because the reference is bound to it alone
                    // and calls its restore.
                    val invalid = composerImpl.changedInstance(viewModel)
                    var onRestore = composerImpl.rememberedValue()
                    if (invalid || onRestore === empty) {
                        val reference = RestoreReference(
                            0, viewModel, CustomerDetailViewModel::class.java, "restore", "restore()V", 0, 0,
                        )
                        composerImpl.updateRememberedValue(reference)
                        onRestore = reference
                    }
                    @Suppress("UNCHECKED_CAST")
                    emit(composer) { linkText("Вернуть из архива", onRestore as () -> Unit) }
                    composerImpl.endReplaceGroup()
                }
                composerImpl.endReplaceGroup()
            } else {
                composerImpl.startReplaceGroup(-728366644)
                composerImpl.endReplaceGroup()
            }
        } else {
            // When execution is declined, the links drawn last time stay as they were.
            composerImpl.skipToGroupEnd()
        }
    }
}
