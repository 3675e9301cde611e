/*
 * Packs many small pieces of UI behaviour into one two-argument function object, and picks the
 * body to run by the integer tag. The fields first and second hold the captured values, and each
 * branch casts them to the types it expects. In most branches p1 is the Composer and p2 is an Int
 * change mask, so the object can be called as composable content. Tag 4 is the exception: it takes
 * a section and a selection and only updates two mutable states. Every branch ends by returning
 * Unit. The file-level suppression lets the code call Compose runtime members whose visibility
 * would otherwise block access.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.lifecycle.ViewModel
import app.calculation2.CalculationIdIntent
import app.calculation2.SetCodeRef
import app.selrevio.GearSheetInputs
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.calculation2.CalculationsListScreen
import app.calculation2.DoorOptions
import app.calculation2.TileComponents
import app.document.ui.DocumentPages
import app.document.ui.OpenDocument
import app.document.ui.PageCell
import app.formula.ProductionScreen
import app.order.StateView
import app.pelvabex.ui.MarkupEditor
import app.pelvabex.ui.ProfileDetailViewModel
import app.remnants.MovementRow
import app.remnants.MovementsUiState
import app.screens.FilterFields
import app.ui.SingleActionScreen
import app.ui.common.ErrorMessage
import app.ui.common.failureMessage
import app.ui.common.retryAction
import app.ui3.emit
import app.ui3.labelledButton
import api.result.Failure
import app.sliding.PositionTile
import app.calculation2.CalcWizardUiState
import app.calculation2.CalculationScreens
import app.calculation2.CalculationWizardViewModel
import app.calculation2.CalculationsListUiState
import app.calculation.ui.CustomerItemHelpers
import app.calculation2.LayoutActions
import app.calculation2.MaterialsSelection
import app.calculation2.PassportSheetViewModel
import app.calculation2.ProductParameters
import app.selrevio.ConfiguratorScreens
import app.geometry.LayoutWalker
import app.lengths.ProductionFilters
import app.lengths.ProductionViewModel
import app.order.ErrorState
import app.order.ui.CatalogScreens
import app.pelvabex.ui.MarkupEditState
import app.remnants.RemnantReceiptUiState
import app.remnants.RemnantReceiptViewModel
import com.welnomex.mobile.feature.orders.data.OrderPosition
import sketch.SketchInput

/**
 * Function2, тело которого выбирается по [tag].
 */
class ComposeLambdaWrapper(
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function2<Any?, Any?, Any?> {

    // Третий параметр не используется.
    constructor(first: Any?, second: Any?, unused: Int, tag: Int) : this(tag, first, second)

    /**
     * Takes the function first and the view model second, but stores the view model in first and
     * the function in second. As in the other secondary constructor, the Int before tag is
     * ignored.
     */
    constructor(second: Function1<*, *>, first: ViewModel, unused: Int, tag: Int) : this(tag, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Tags 1, 2, 14, 15 and 18, and any other number not listed, fall through to the else
        // branch, which casts first to MarkupEditState.
        when (tag) {
            0 -> {
                val frame = first as CalendarState
                val onDone = second as Function1<*, *>
                val composer = p1 as Composer
                val defaultsMask = p2 as Int
                val composerImpl = composer
                // Runs the body when the low two bits of the mask are not 2, or when the composer
                // is not skipping. For example, mask 3 gives 3 != 2 and the body runs. Mask 2 with
                // a skipping composer goes to skipToGroupEnd, so the button from the previous
                // composition stays as it was.
                if (composerImpl.shouldExecute((defaultsMask and 3) != 2, defaultsMask and 1)) {
                    // The click lambda is rebuilt only when frame is a different instance, onDone
                    // changed, or the slot is still empty on first composition. Otherwise
                    // labelledButton receives the same lambda instance as before.
                    val invalid = composerImpl.changedInstance(frame) or composerImpl.changed(onDone)
                    var onClick = composerImpl.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        // Reads frame.selectedDate when the button is clicked, not when the lambda
                        // is built, so it reports the latest selection.
                        onClick = { (onDone as (Any?) -> Unit)(frame.selectedDate) }
                        composerImpl.updateRememberedValue(onClick)
                    }
                    val modifier = Modifier.fillMaxWidth(1.0f)
                    tileTag(modifier, "button", "done")
                    emit(composer) { labelledButton(
                        "Готово",
                        onClick as () -> Unit,
                        modifier,
                        frame.selectedDate != null,
                        false,
                        null,
                    ) }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            3 -> {
                val ui = first as CalcWizardUiState
                val orderPositions = ui.orderPositions
                val cvm = second as CalculationWizardViewModel
                val composer = p1 as Composer
                val defaultsMask = p2 as Int
                val composerImpl = composer
                // Uses the same skip rule as tag 0: with mask 2 and a skipping composer, the tile
                // list is not recomposed.
                if (composerImpl.shouldExecute((defaultsMask and 3) != 2, defaultsMask and 1)) {
                    val wiz = ui.wizard
                    val capability = ui.slidingCapability
                    // The tab list is recomputed only when orderPositions, the wizard, the sliding
                    // capability or the presence of a sliding derivation changes. Otherwise the
                    // stored list is reused.
                    val invalid = composerImpl.changed(orderPositions) or composerImpl.changed(wiz) or composerImpl.changed(capability) or composerImpl.changed(ui.slidingDerivation != null)
                    // The remembered slots are positional and must be read in this order: tiles,
                    // then onSelect, then onAdd. Reordering these calls would hand a stored value
                    // to the wrong reader.
                    var tiles = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    if (invalid || tiles === empty) {
                        val calculationId = wiz.calculationId
                        // A wizard without a product type gets an empty name, which goes to both
                        // the label and the sketch.
                        val wn = wiz.productType?.name ?: ""
                        val ww = wiz.widthMm
                        val wh = wiz.heightMm
                        val layout = wiz.layout?.layout
                        val shape = wiz.shape
                        val shapeTopMm = wiz.shapeTopMm
                        val sliding: Boolean? = if (wiz.isSliding()) {
                            // Like a draft position: a derived scheme makes it true, otherwise null.
                            if (ui.slidingDerivation != null) true else null
                        } else {
                            null
                        }
                        // Numbers are 1-based, so the third order position (index 2) gets number
                        // 3. It is marked current when its id equals the wizard's calculationId.
                        val positions = orderPositions.mapIndexed { index, p: OrderPosition ->
                            val num = index + 1
                            val current = p.id == calculationId
                            val label = CatalogScreens.describePosition(num, p.productType, p.widthMm, p.heightMm, current)
                            // Для раздвижной конструкции: есть схема — true, черновик без схемы — не определено.
                            val slidingModelActive: Boolean? = if (p.productType == "SLIDING") {
                                if (p.slidingScheme != null) {
                                    true
                                } else if (p.status != "DRAFT") {
                                    // A sliding position that has no scheme and is not a draft is
                                    // shown with the sliding model explicitly off.
                                    false
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            PositionTile(
                                calculationId = p.id,
                                number = num,
                                label = label,
                                isCurrent = current,
                                sketch = if (p.widthMm > 0 && p.heightMm > 0) SketchInput(p.productType, p.widthMm, p.heightMm, p.layout, p.shape, null, null, false, null, slidingModelActive = slidingModelActive) else null,
                            )
                        }
                        // Несохранённая позиция мастера добавляется отдельной вкладкой.
                        tiles = if (calculationId == null) {
                            // The unsaved position comes after the saved ones, so with three saved
                            // positions it gets number 4. Missing width or height become 0, which
                            // also leaves it without a sketch.
                            val numWz = positions.size + 1
                            positions + PositionTile(
                                calculationId = null,
                                number = numWz,
                                label = CatalogScreens.describePosition(numWz, wn, ww ?: 0, wh ?: 0, true),
                                isCurrent = true,
                                sketch = if ((ww ?: 0) > 0 && (wh ?: 0) > 0) SketchInput(wn, ww ?: 0, wh ?: 0, layout, shape, shapeTopMm, null, false, null, slidingModelActive = sliding) else null,
                            )
                        } else {
                            positions
                        }
                        composerImpl.updateRememberedValue(tiles)
                    }
                    // onSelect and onAdd depend only on the view model instance. Both are rebuilt
                    // when a different view model arrives, so their handlers never point at a
                    // stale instance.
                    val openChanged = composerImpl.changedInstance(cvm)
                    var onSelect = composerImpl.rememberedValue()
                    if (openChanged || onSelect === empty) {
                        // Selecting a tile sends its calculationId to the view model as an intent.
                        onSelect = { id: String -> cvm.onIntent(CalculationIdIntent(id)) }
                        composerImpl.updateRememberedValue(onSelect)
                    }
                    val addChanged = composerImpl.changedInstance(cvm)
                    var onAdd = composerImpl.rememberedValue()
                    if (addChanged || onAdd === empty) {
                        // A bound reference, so adding a position calls startNewPosition on the
                        // cvm captured at this moment.
                        onAdd = cvm::startNewPosition
                        composerImpl.updateRememberedValue(onAdd)
                    }
                    emit(composer) { TileComponents.TileList(
                        tiles as List<PositionTile>,
                        onSelect as (String) -> Unit,
                        onAdd as () -> Unit,
                    ) }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            4 -> {
                // This branch is not composable content. p1 is the section being entered and p2
                // the current materials selection.
                val score = first as MutableState<Boolean>
                val lastFilled = second as MutableState<String?>
                val section = p1 as SetCodeRef
                val selection = p2 as MaterialsSelection
                // Вход в секцию цвета запоминается и дальше не сбрасывается.
                score.value = score.value || section == SetCodeRef.COLOR
                val colorVisited = score.value
                // Finds the first section that is still missing, checked in this order: system,
                // colour, glazing. Colour is only a candidate if the colour section was never
                // entered and neither colour nor glazing is chosen. Because the line above sets
                // the flag first, entering COLOR itself rules colour out. Example: section COLOR,
                // system chosen, glazing null: the flag turns true and the target becomes GLAZING.
                val target = when {
                    selection.lanviTixId == null -> SetCodeRef.SYSTEM
                    !colorVisited && selection.colorId == null && selection.glazingId == null -> SetCodeRef.COLOR
                    selection.glazingId == null -> SetCodeRef.GLAZING
                    else -> null
                }
                // Подсказка ставится, только если следующая незаполненная секция идёт после текущей.
                lastFilled.value = when {
                    // The hint is the enum constant's name. It is null when nothing is missing, or
                    // when the missing section's ordinal is not greater than the current one.
                    // Continuing the example, "GLAZING" is set only if GLAZING's ordinal exceeds
                    // COLOR's.
                    target == null || target.ordinal <= section.ordinal -> null
                    else -> target.name
                }
            }
            5 -> {
                val cvm = first as CalculationWizardViewModel
                val wizardState: State<*> = second as MutableState<*>
                val composer = p1 as Composer
                val mask = p2 as Int
                val composerImpl = composer
                if (composerImpl.shouldExecute((mask and 3) != 2, mask and 1)) {
                    // wizardState.value is read inside the block passed to emit, not when this
                    // branch starts.
                    emit(composer) { CalculationScreens.PositionPanel(
                        wizardState.value as CalcWizardUiState,
                        cvm,
                    ) }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            6 -> {
                val onOpen = second as (String) -> Unit
                val vm = first as PassportSheetViewModel
                val composer = p1 as Composer
                p2 as Int
                emit(composer) { CalculationsListScreen(onOpen, vm) }
            }
            // Hands the captured values, the composer and the mask straight to
            // calculationsHeaderContent.
            7 -> app.calculation2.calculationsHeaderContent(first as CalculationsListUiState, second as PassportSheetViewModel, p1 as Composer, p2 as Int)
            8 -> {
                val tile = first as PositionTile
                val onSelect = second as (String) -> Unit
                val composer = p1 as Composer
                p2 as Int
                emit(composer) { TileComponents.TileCard(tile, onSelect) }
            }
            9 -> {
                val number = first as Int?
                val onOpen = second as (String) -> Unit
                val composer = p1 as Composer
                p2 as Int
                // The incoming mask is cast but not forwarded. A fixed constant passed through
                // updateChangedFlags goes to NumberedItem instead.
                CustomerItemHelpers.NumberedItem(number, onOpen, composer, updateChangedFlags(1))
            }
            10 -> {
                val filters = first as ProductionFilters
                val onChange = second as (ProductionFilters) -> Unit
                val composer = p1 as Composer
                p2 as Int
                // As with tag 9, ExtraFilters gets a fixed constant through updateChangedFlags
                // instead of p2.
                FilterFields.ExtraFilters(filters, onChange, composer, updateChangedFlags(49))
            }
            11 -> {
                val onOpen = second as (String) -> Unit
                val vm = first as ProductionViewModel
                val composer = p1 as Composer
                p2 as Int
                emit(composer) { ProductionScreen(onOpen, vm) }
            }
            12 -> {
                val colorMenuInputs = first as GearSheetInputs
                val onDismiss = second as () -> Unit
                val composer = p1 as Composer
                val defaultsMask = p2 as Int
                val composerImpl = composer
                // Uses the same skip rule as tags 0 and 3, applied to the summary sheet.
                if (composerImpl.shouldExecute((defaultsMask and 3) != 2, defaultsMask and 1)) {
                    emit(composer) { ConfiguratorScreens.showSummary(colorMenuInputs, onDismiss) }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            13 -> {
                val parameters = first as ProductParameters
                val actions = second as LayoutActions
                val composer = p1 as Composer
                p2 as Int
                // Wraps the product parameters in DoorOptions before showing the opening-direction
                // screen.
                emit(composer) { ConfiguratorScreens.showOpeningDirection(DoorOptions(parameters), actions) }
            }
            16 -> {
                val walker = first as LayoutWalker
                val listState = second as LazyListState
                val composer = p1 as Composer
                p2 as Int
                // Shows one PageCell for each index from 0 up to walker.size, so a size of 0 gives
                // an empty list. The scroll position lives in the caller's LazyListState.
                emit(composer) { LazyColumn(state = listState) { items(walker.size) { PageCell(walker, it) } } }
            }
            17 -> {
                val details = first as OpenDocument
                val listState = second as LazyListState
                val composer = p1 as Composer
                p2 as Int
                emit(composer) { DocumentPages(details.file) }
            }
            19 -> {
                val movements = first as MovementsUiState
                val onRetry = second as () -> Unit
                val composer = p1 as Composer
                p2 as Int
                // StateView gets the rows, the empty-state text and the retry callback. Its
                // content lambda shows the rows as a lazy column with one MovementRow per row.
                emit(composer) { StateView(movements.rows, "Движений пока нет", onRetry) { rows -> LazyColumn { items(rows) { MovementRow(it) } } } }
            }
            20 -> {
                val error = first as ErrorState<*>
                val onRetry = second as () -> Unit
                val composer = p1 as Composer
                p2 as Int
                // Uses the same error UI as tag 23, but takes the Failure out of the ErrorState
                // wrapper.
                emit(composer) { ErrorMessage(failureMessage(error.failure), retryAction(error.failure, onRetry)) }
            }
            21 -> {
                val onDismiss = first as () -> Unit
                val vm = second as RemnantReceiptViewModel
                val composer = p1 as Composer
                p2 as Int
                emit(composer) { SingleActionScreen(onDismiss, null) }
            }
            22 -> {
                val ui = first as RemnantReceiptUiState
                val vm = second as RemnantReceiptViewModel
                val composer = p1 as Composer
                val mask = p2 as Int
                // Forwards the incoming mask unchanged, unlike tags 9 and 10.
                app.ui.ColorButtons(ui, vm, composer, mask)
            }
            23 -> {
                val failure = first as Failure
                val onRetry = second as () -> Unit
                val composer = p1 as Composer
                p2 as Int
                emit(composer) { ErrorMessage(failureMessage(failure), retryAction(failure, onRetry)) }
            }
            else -> {
                // The default branch shows the markup editor for the profile detail view model.
                val editState = first as MarkupEditState
                val controller = second as ProfileDetailViewModel
                val composer = p1 as Composer
                p2 as Int
                emit(composer) { MarkupEditor(controller, editState) }
            }
        }
        // Every branch produces no value of its own, so callers always get Unit.
        return Unit
    }
}
