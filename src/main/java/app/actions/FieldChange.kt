package app.actions

import androidx.compose.runtime.Composer
import app.sketch.ActionChoice
import app.sketch.BoardComposables
import app.sketch.CellFieldsModel
import app.sketch.CellWidthModel
import app.sketch.ClickableButton
import app.sketch.SketchEditorActions
import app.ui3.emit

/**
 * Lazy-list item content of the cell window's panels ([SwitchLambda] 26 and 28): kind 4 the cell width row, 5 an
 * extra division choice, any other kind the fields panel's «Добавить поле».
 */
internal class FieldChange(
    private val kind: Int,
    private val value: Any?,
    private val actions: SketchEditorActions,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (!composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            composer.skipToGroupEnd()
            return Unit
        }
        emit(composer) {
            when (kind) {
                4 -> BoardComposables.widthRow(value as CellWidthModel, actions)
                5 -> (value as ActionChoice).let { ClickableButton(it.label, it.enabled) { BoardComposables.dispatchEdit(actions, it.edit) } }
                else -> BoardComposables.addFieldButton(value as CellFieldsModel, actions)
            }
        }
        return Unit
    }
}
