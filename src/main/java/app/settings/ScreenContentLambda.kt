/*
 * Runs one of several Compose UI bodies from a single three-argument function object, picked by a
 * branch number fixed at construction. Each branch casts the three captured values to the types it
 * needs. It takes the Composer from the second call argument and, where used, the change flags
 * from the third. Branches that emit UI return Unit, while branch 3 returns a Modifier built from
 * the first call argument. Each branch reads and writes remembered values in a fixed order, so
 * that order must stay the same from one composition to the next.
 */
package app.settings

import app.ui3.emit
import app.ui3.TextStyles
import app.ui3.AppText
import app.files.FileSizes
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalViewConfiguration
import app.order.DragGestureHandler
import app.sketch.ActionChoice
import app.sketch.CellDivisionModel
import app.sketch.SketchEditorActions
import app.summary.SummaryCard
import app.ui3.produce
import com.welnomex.mobile.feature.settings.data.TeamMember
import app.orders.ui.ExpenseCallback
import app.orders.ui.InternalExpenseActions
import app.orders.ui.InternalExpensesUiState
import app.ui3.linkText
import com.welnomex.mobile.feature.orders.data.InternalExpense

/**
 * The captured fields have no fixed type, and what each one holds depends on branch; a value of
 * the wrong type makes the cast in invoke throw ClassCastException when it is called.
 */
class ScreenContentLambda(
    @JvmField val captured: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val branch: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // A branch value with no case, such as 1 or 6, goes to else and returns Unit without
        // touching the composer.
        return when (branch) {
            // A member's card and actions (moved to TeamRows.kt).
            0 -> {
                val member = captured as TeamMember
                val state = capturedSecond as TeamUiState
                val vm = capturedThird as TeamManagementViewModel
                val composer = p2 as Composer
                val changed = p3 as Int
                memberRowContent(member, state, vm, composer, changed)
                Unit
            }
            2 -> {
                val summary = captured as CellDivisionModel
                val actions = capturedSecond as ActionChoice?
                val options = capturedThird as SketchEditorActions
                val composer = p2 as Composer
                val changed = p3 as Int
                // shouldExecute gets false as its first argument only when bits 0 and 4 of changed
                // give exactly 16: changed = 16 gives false, while 17 or 0 give true. When it
                // returns false, skipToGroupEnd skips the whole body.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    SummaryCard(summary, actions, options, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val firstAction = captured as () -> Unit
                val secondAction = capturedSecond as () -> Unit
                val thirdAction = capturedThird as () -> Unit
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                // Every path through this branch must reach endReplaceGroup before returning, or
                // the composer's group nesting is left unbalanced.
                composer.startReplaceGroup(873112711)
                val density = composer.consume(LocalDensity)
                val slop = composer.consume(LocalViewConfiguration).touchSlop
                // rememberUpdatedState gives one State whose value follows the newest lambda, so
                // the handler can call the current callbacks without being rebuilt for every new
                // lambda instance.
                val firstState = produce(composer) { rememberUpdatedState(firstAction) }
                val secondState = produce(composer) { rememberUpdatedState(secondAction) }
                val thirdState = produce(composer) { rememberUpdatedState(thirdAction) }
                val slopKey: Float? = slop
                // The non-short-circuit or makes all four changed calls run, so each one uses its
                // slot on every composition. The handler is rebuilt when slop or any of the three
                // State objects differs from the last composition, or on first composition when
                // the slot holds Composer.Empty.
                val invalid = composer.changed(slop) or composer.changed(firstState) or
                    composer.changed(secondState) or composer.changed(thirdState)
                var handler = composer.rememberedValue()
                if (invalid || handler === Composer.Empty) {
                    handler = DragGestureHandler(slop, firstState, secondState, thirdState)
                    composer.updateRememberedValue(handler)
                }
                // pointerInput restarts its gesture handling whenever density or the boxed slop
                // key changes.
                val result = modifier.pointerInput(density, slopKey, handler as PointerInputEventHandler)
                composer.endReplaceGroup()
                result
            }
            // Passes all captures and call arguments unchanged to CustomerRowContent and returns
            // whatever it returns.
            4 -> app.customers.CustomerRowContent(captured, capturedSecond, capturedThird).invoke(p1, p2, p3)
            5 -> {
                val uiState = captured as InternalExpensesUiState
                val expenseActions = capturedSecond as InternalExpenseActions
                val expense = capturedThird as InternalExpense
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // changedInstance compares by reference, so a new but equal uiState, actions
                    // or expense object still rebuilds the callback.
                    val editChanged = composer.changedInstance(uiState) or composer.changedInstance(expenseActions) or composer.changedInstance(expense)
                    var onEdit = composer.rememberedValue()
                    if (editChanged || onEdit === Composer.Empty) {
                        // The two ExpenseCallback instances differ only in the final selector, 0
                        // here and 1 below; both get the same three captured values.
                        onEdit = ExpenseCallback(uiState, expenseActions, expense, 0)
                        composer.updateRememberedValue(onEdit)
                    }
                    linkText("Изменить", onEdit as () -> Unit, null, null, composer, 6, 12)
                    // The same three checks run again because each changed call uses its own slot,
                    // so this callback is rebuilt under the same conditions as the first one.
                    val removeChanged = composer.changedInstance(uiState) or composer.changedInstance(expenseActions) or composer.changedInstance(expense)
                    var onRemove = composer.rememberedValue()
                    if (removeChanged || onRemove === Composer.Empty) {
                        onRemove = ExpenseCallback(uiState, expenseActions, expense, 1)
                        composer.updateRememberedValue(onRemove)
                    }
                    linkText("Убрать", onRemove as () -> Unit, null, null, composer, 6, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val fileName = captured as String
                val fileSize = capturedSecond as Long?
                val onRemove = capturedThird as () -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    emit(composer) { AppText(fileName, TextStyles.body) }
                    // The two group keys differ, so switching between a null and a known size
                    // replaces the group instead of reusing the other layout's slots. With
                    // fileSize null only the name shows; with 2048 a formatted size caption
                    // follows it.
                    if (fileSize == null) {
                        composer.startReplaceGroup(1367846451)
                    } else {
                        composer.startReplaceGroup(1367846452)
                        emit(composer) { AppText(FileSizes.format(fileSize), TextStyles.caption) }
                    }
                    composer.endReplaceGroup()
                    // The remove link shows in both cases, with a 4 dp top gap, whether or not a
                    // size was given.
                    linkText("Убрать файл", onRemove, Modifier.padding(top = 4.dp), null, composer, 390, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Branch 6 was kotlinx-coroutines' (src/lib-halves); the other branches stand unchanged in
            // ScreenContentLambdaRest.kt (left out until their parts' content exists).
            else -> Unit
        }
    }
}
