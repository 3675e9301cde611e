package app.summary

import androidx.compose.runtime.Composer
import app.sketch.ActionChoice
import app.sketch.BoardComposables
import app.sketch.CellDivisionModel
import app.sketch.ClickableButton
import app.sketch.SketchEditorActions
import app.ui3.emit

/** The cell division panel's remove button (settings ScreenContentLambda 2, an item of SwitchLambda 26's list). */
fun SummaryCard(summary: CellDivisionModel, remove: ActionChoice?, actions: SketchEditorActions, composer: Composer, changed: Int) {
    if (remove == null) return
    emit(composer) { ClickableButton(remove.label, remove.enabled) { BoardComposables.dispatchEdit(actions, remove.edit) } }
}
