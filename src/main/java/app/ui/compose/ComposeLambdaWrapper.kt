package app.ui.compose

import android.content.Context
import androidx.fragment.app.d0_2
import androidx.lifecycle.v0_2
import app.actions.DispatchingLambda
import api.result.Failure
import app.sliding.DocumentStatus
import app.sliding.PositionTile
import app.calculation2.CalcWizardUiState
import app.calculation2.CalculationScreens
import app.calculation2.CalculationWizardViewModel
import app.calculation2.CalculationsListUiState
import app.calculation.ui.CustomerItemHelpers
import app.calculation2.LayoutActions
import app.calculation2.MaterialsSelection
import app.calculation2.PassportSheetViewModel
import app.calculation.ui.PositionTabsKt
import app.calculation2.ProductParameters
import app.calculation.ui.SetCodeRef
import app.selrevio.ConfiguratorScreens
import app.selrevio.GearSheetInputs
import app.document.ui.DocumentDetails
import app.document.ui.DocumentScreenKt
import app.formula.ComposeUiHelpers
import app.formula.FileUtilsKt
import app.formula.OrderScreensKt
import app.formula.ScreenOrderComposables
import app.geometry.LayoutWalker
import app.lengths.ProductionFilters
import app.lengths.ProductionViewModel
import app.navigation3.ProviderAction
import app.order.DocumentStatusLabels
import app.order.ErrorState
import app.order.ui.CatalogScreens
import app.orders.markup.OrderSheetController
import app.pelvabex.ui.MarkupEditState
import app.pelvabex.ui.PelvaBexScreens
import app.remnants.MovementsUiState
import app.remnants.RemnantReceiptUiState
import app.remnants.RemnantReceiptViewModel
import app.ui3.ActionButtonsKt
import app.ui3.ComponentsKt
import app.flow.d3_2
import app.flow.f1_2
import app.flow.m0_2
import c0.a2_2
import com.welnomex.mobile.feature.calculations.data.ColorItem
import com.welnomex.mobile.feature.orders.data.OrderPosition
import app.mapping.h0_2
import app.mapping.q0_2
import sketch.SketchInput
import v0.j1_2
import app.render2.b1_2
import app.collect.n1_2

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
     * The argument order is swapped here: the function goes into second and the v0_2 value into
     * first. The Int is ignored.
     */
    constructor(second: Function1<*, *>, first: v0_2, unused: Int, tag: Int) : this(tag, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The tag picks the branch and fixes which types first, second, p1 and p2 must have. A tag
        // paired with the wrong types throws ClassCastException. Any tag outside 0..23, negatives
        // included, falls to the last branch.
        when (tag) {
            0 -> {
                val frame = first as Frame
                val onDone = second as Function1<*, *>
                val composer = p1 as b1.n_2
                val defaultsMask = p2 as Int
                val composerImpl = composer as m0_2
                // (defaultsMask and 3) != 2 is false only when bit 1 is set and bit 0 is clear,
                // for example 2 or 6. A mask of 3 gives true.
                if (composerImpl.Q(defaultsMask and 1, (defaultsMask and 3) != 2)) {
                    val invalid = composerImpl.i(frame) or composerImpl.g(onDone)
                    var onClick = composerImpl.N()
                    // The ProviderAction is rebuilt only when frame or onDone reports a change, or
                    // when the slot holds b1.m_2.a. Otherwise the earlier instance is reused, so
                    // labelledButton gets the same lambda object.
                    if (invalid || onClick === b1.m_2.a) {
                        onClick = ProviderAction(18, frame, onDone)
                        composerImpl.j0(onClick)
                    }
                    val modifier = a2_2.c(s1.m_2.b, 1.0f)
                    ElementTags.register(modifier, "button", "done", composer)
                    ComponentsKt.labelledButton(
                        "Готово",
                        onClick as () -> Unit,
                        modifier,
                        frame.selectedValue() != null,
                        false,
                        null,
                        composer,
                        6,
                        48,
                    )
                } else {
                    composerImpl.T()
                }
            }
            1 -> {
                val c = first as j1_2
                val scope = second as lb.a0_2
                val layer = p1 as m0.a_2
                val context = p2 as Context
                val editable = c.j()
                val text = c.m()
                var selection: q0_2? = null
                // plainText stays null when c.m() returns null. It is passed on as null and not
                // replaced with an empty string.
                val plainText = text?.j
                val range = c.w
                if (range != null) {
                    // The Long packs two offsets: the high 32 bits are the start and the low 32
                    // bits are the end. For example, 0x0000000500000009 gives 5 and 9. Each offset
                    // goes through offsetMapping.p before h0_2.b packs them again.
                    val packed = range.a
                    val offsetMapping = c.b
                    val mapped = h0_2.b(
                        offsetMapping.p((packed shr 32).toInt()),
                        offsetMapping.p((packed and 0xffffffffL).toInt()),
                    )
                    selection = q0_2(mapped)
                }
                // selection is null whenever c.w is null, so no range is passed in that case.
                v0.r_2.a(layer, context, editable, plainText, selection, c.j, DispatchingLambda(c, scope, context, 16))
            }
            2 -> {
                val owner = first as androidx.lifecycle.v_2
                val onEvent = second as (androidx.lifecycle.v_2) -> Unit
                val composer = p1 as b1.n_2
                p2 as Int
                // p2 is only type-checked; it throws if p2 is not an Int. The last argument is
                // always b1.u_2.H(7), whatever p2 holds.
                FileUtilsKt.bindLifecycle(owner, onEvent, composer, b1.u_2.H(7))
            }
            3 -> {
                val ui = first as CalcWizardUiState
                val orderPositions = ui.orderPositions
                val cvm = second as CalculationWizardViewModel
                val composer = p1 as b1.n_2
                val defaultsMask = p2 as Int
                val composerImpl = composer as m0_2
                if (composerImpl.Q(defaultsMask and 1, (defaultsMask and 3) != 2)) {
                    val wiz = ui.wizard
                    val capability = ui.slidingCapability
                    // The tab list is recomputed only when orderPositions, the wizard or the
                    // sliding capability changes. Otherwise the stored list is reused.
                    val invalid = composerImpl.g(orderPositions) or composerImpl.g(wiz) or composerImpl.g(capability)
                    var tiles = composerImpl.N()
                    val empty = b1.m_2.a
                    if (invalid || tiles === empty) {
                        val calculationId = wiz.calculationId
                        val wn = wiz.productType?.name ?: ""
                        val ww = wiz.widthMm
                        val wh = wiz.heightMm
                        val layout = wiz.layoutPreset?.layout
                        val shape = wiz.shape
                        val shapeTopMm = wiz.shapeTopMm
                        val sliding: Boolean? = if (wiz.isSliding()) {
                            // Ordinals 0, 1 and 2 map to true, false and null. Any other ordinal
                            // throws d0_2. A non-sliding wizard always gives null.
                            when (ui.slidingChoice().ordinal) {
                                0 -> true
                                1 -> false
                                2 -> null
                                else -> throw d0_2()
                            }
                        } else {
                            null
                        }
                        val positions = orderPositions.mapIndexed { index, p: OrderPosition ->
                            val num = index + 1
                            val current = p.id == calculationId
                            val label = CatalogScreens.describePosition(num, p.productType, p.widthMm, p.heightMm, current)
                            // Для раздвижной конструкции: есть схема — true, черновик без схемы — не определено.
                            val slidingModelActive: Boolean? = if (p.productType == "SLIDING") {
                                // A scheme makes it true even for a draft. A non-draft without a
                                // scheme gives false.
                                if (p.slidingScheme != null) {
                                    true
                                } else if (p.status != "DRAFT") {
                                    false
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            PositionTile(
                                positionId = p.id,
                                number = num,
                                label = label,
                                current = current,
                                sketch = if (p.widthMm > 0 && p.heightMm > 0) SketchInput(p.productType, p.widthMm, p.heightMm, p.layout, p.shape, null, null, null, slidingModelActive, 1984) else null,
                            )
                        }
                        // Несохранённая позиция мастера добавляется отдельной вкладкой.
                        tiles = if (calculationId == null) {
                            // The unsaved tab takes the next number. With 3 saved positions it
                            // becomes tab 4, and it is always marked current. A missing width or
                            // height counts as 0, which also suppresses its sketch.
                            val numWz = positions.size + 1
                            positions + PositionTile(
                                positionId = null,
                                number = numWz,
                                label = CatalogScreens.describePosition(numWz, wn, ww ?: 0, wh ?: 0, true),
                                current = true,
                                sketch = if ((ww ?: 0) > 0 && (wh ?: 0) > 0) SketchInput(wn, ww ?: 0, wh ?: 0, layout, shape, shapeTopMm, null, null, sliding, 1984) else null,
                            )
                        } else {
                            positions
                        }
                        composerImpl.j0(tiles)
                    }
                    // Each bound reference is stored in its own slot and rebuilt only when cvm
                    // changes. That is why composerImpl.i(cvm) is called once for each slot.
                    val openChanged = composerImpl.i(cvm)
                    var onSelect = composerImpl.N()
                    if (openChanged || onSelect === empty) {
                        onSelect = cvm::openPosition
                        composerImpl.j0(onSelect)
                    }
                    val addChanged = composerImpl.i(cvm)
                    var onAdd = composerImpl.N()
                    if (addChanged || onAdd === empty) {
                        onAdd = cvm::startNewPosition
                        composerImpl.j0(onAdd)
                    }
                    PositionTabsKt.PositionTabs(
                        tiles as List<PositionTile>,
                        onSelect as (String) -> Unit,
                        onAdd as () -> Unit,
                        null,
                        composer,
                        0,
                    )
                } else {
                    composerImpl.T()
                }
            }
            4 -> {
                val score = first as f1_2<Boolean>
                val lastFilled = second as f1_2<String?>
                val section = p1 as SetCodeRef
                val selection = p2 as MaterialsSelection
                // Вход в секцию цвета запоминается и дальше не сбрасывается.
                score.value = score.value || section == SetCodeRef.COLOR
                val colorVisited = score.value
                val target = when {
                    // Checks run in a fixed order: a missing system wins first. COLOR is offered
                    // only while color was never visited and neither color nor glazing is chosen.
                    // Next comes a missing glazing, and then nothing.
                    selection.lanviTixId == null -> SetCodeRef.SYSTEM
                    !colorVisited && selection.colorId == null && selection.glazingId == null -> SetCodeRef.COLOR
                    selection.glazingId == null -> SetCodeRef.GLAZING
                    else -> null
                }
                // Подсказка ставится, только если следующая незаполненная секция идёт после текущей.
                lastFilled.value = when {
                    // An equal or earlier section clears the hint to null, the same as having no
                    // target.
                    target == null || target.ordinal <= section.ordinal -> null
                    else -> target.name
                }
            }
            5 -> {
                val cvm = first as CalculationWizardViewModel
                val wizardState: d3_2<*> = second as f1_2<*>
                val composer = p1 as b1.n_2
                val mask = p2 as Int
                val composerImpl = composer as m0_2
                if (composerImpl.Q(mask and 1, (mask and 3) != 2)) {
                    CalculationScreens.PositionContent(
                        wizardState.value as CalcWizardUiState,
                        cvm,
                        composer,
                        CalcWizardUiState.STABLE_FLAGS or 0x40,
                    )
                } else {
                    composerImpl.T()
                }
            }
            6 -> {
                val onOpen = second as (String) -> Unit
                val vm = first as PassportSheetViewModel
                val composer = p1 as b1.n_2
                p2 as Int
                CalculationScreens.CalculationsContent(onOpen, vm, composer, b1.u_2.H(65))
            }
            7 -> app.calculation2.calculationsHeaderContent(first as CalculationsListUiState, second as PassportSheetViewModel, p1 as b1.n_2, p2 as Int)
            8 -> {
                val tile = first as PositionTile
                val onSelect = second as (String) -> Unit
                val composer = p1 as b1.n_2
                p2 as Int
                PositionTabsKt.PositionTab(tile, onSelect, composer, b1.u_2.H(9))
            }
            9 -> {
                val number = first as Int?
                val onOpen = second as (String) -> Unit
                val composer = p1 as b1.n_2
                p2 as Int
                CustomerItemHelpers.NumberedItem(number, onOpen, composer, b1.u_2.H(1))
            }
            10 -> {
                val filters = first as ProductionFilters
                val onChange = second as (ProductionFilters) -> Unit
                val composer = p1 as b1.n_2
                p2 as Int
                ComposeUiHelpers.FiltersBar(filters, onChange, composer, b1.u_2.H(49))
            }
            11 -> {
                val onOpen = second as (String) -> Unit
                val vm = first as ProductionViewModel
                val composer = p1 as b1.n_2
                p2 as Int
                OrderScreensKt.ProductionScreen(onOpen, vm, composer, b1.u_2.H(1))
            }
            12 -> {
                val colorMenuInputs = first as GearSheetInputs
                val onDismiss = second as () -> Unit
                val composer = p1 as b1.n_2
                val defaultsMask = p2 as Int
                val composerImpl = composer as m0_2
                if (composerImpl.Q(defaultsMask and 1, (defaultsMask and 3) != 2)) {
                    ConfiguratorScreens.GearSheet(colorMenuInputs, onDismiss, composer, GearSheetInputs.STABLE_FLAGS)
                } else {
                    composerImpl.T()
                }
            }
            13 -> {
                val parameters = first as ProductParameters
                val actions = second as LayoutActions
                val composer = p1 as b1.n_2
                p2 as Int
                ConfiguratorScreens.ParametersSection(parameters, actions, composer, b1.u_2.H(1))
            }
            14 -> {
                val content = first as x.e_2
                val item = second as x.c_2
                val composer = p1 as b1.n_2
                p2 as Int
                content.a(item, composer, b1.u_2.H(1))
            }
            15 -> {
                val style = first as d3.r0_2
                val body = second as m1.d_2
                val composer = p1 as b1.n_2
                p2 as Int
                b1_2.a(style, body, composer, b1.u_2.H(1))
            }
            16 -> {
                val walker = first as LayoutWalker
                val listState = second as e0.y_2
                val composer = p1 as b1.n_2
                p2 as Int
                DocumentScreenKt.LayoutSection(walker, listState, composer, b1.u_2.H(1))
            }
            17 -> {
                val details = first as DocumentDetails
                val listState = second as e0.y_2
                val composer = p1 as b1.n_2
                p2 as Int
                DocumentScreenKt.DetailsSection(details, listState, composer, b1.u_2.H(1))
            }
            18 -> {
                val st = first as kotlin.jvm.internal.v_2
                val scrollScope = second as n1_2
                val target = p1 as Float
                p2 as Float
                val previous = st.i
                // st.i becomes the previous total plus whatever scrollScope.a returns for the
                // delta. For example, previous 10 and target 25 send 15. A return of 15 gives 25;
                // a return of 5 gives 15. p2 is type-checked and then ignored.
                st.i = scrollScope.a(target - previous) + previous
            }
            19 -> {
                val movements = first as MovementsUiState
                val onRetry = second as () -> Unit
                val composer = p1 as b1.n_2
                p2 as Int
                ScreenOrderComposables.MovementsContent(movements, onRetry, composer, b1.u_2.H(9))
            }
            20 -> {
                val error = first as ErrorState
                val onRetry = second as () -> Unit
                val composer = p1 as b1.n_2
                p2 as Int
                ScreenOrderComposables.ErrorContent(error, onRetry, composer, b1.u_2.H(9))
            }
            21 -> {
                val onDismiss = first as () -> Unit
                val vm = second as RemnantReceiptViewModel
                val composer = p1 as b1.n_2
                p2 as Int
                ComposeUiHelpers.ReceiptDialog(onDismiss, vm, composer, b1.u_2.H(1))
            }
            22 -> {
                val ui = first as RemnantReceiptUiState
                val vm = second as RemnantReceiptViewModel
                val composer = p1 as b1.n_2
                val mask = p2 as Int
                app.ui.ColorButtons(ui, vm, composer, mask)
            }
            23 -> {
                val failure = first as Failure<*>
                val onRetry = second as () -> Unit
                val composer = p1 as b1.n_2
                p2 as Int
                PelvaBexScreens.FailureContent(failure, onRetry, composer, b1.u_2.H(1))
            }
            else -> {
                val editState = first as MarkupEditState
                val controller = second as OrderSheetController
                val composer = p1 as b1.n_2
                p2 as Int
                PelvaBexScreens.MarkupEditor(editState, controller, composer, b1.u_2.H(1))
            }
        }
        // Every branch returns Unit; the results of the calls are discarded.
        return Unit
    }
}
