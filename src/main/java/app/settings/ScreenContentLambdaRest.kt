package app.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.calculation2.BoundAction
import app.calculation2.CalcWizardUiState
import app.calculation2.CalculationWizardViewModel
import app.calculation2.LayoutPresetRibbon
import app.calculation2.LayoutPresetRibbonModel
import app.calculation2.LayoutPresetsError
import app.calculation2.diagramOutline
import app.calculation2.loadedPresets
import app.canvas.CanvasLabel
import app.canvas.CanvasRect
import app.captions.captionOf
import app.common.SceneCanvas
import app.common.formatMoney
import app.customers.CallOrSmsAction
import app.diagram.Diagram
import app.diagram.DiagramSpec
import app.diagram.layoutDiagram
import app.files.formatFileSize
import app.handlers.PickHandler
import app.helpers.ProductionOrderCard
import app.helpers.ProductionOrderNote
import app.helpers.filterPresets
import app.lengths.ProductionUiState
import app.lengths.ProductionViewModel
import app.listing.ListRowStyle
import app.layout.measure.NamedAction
import app.listing.renderItem
import app.options.OptionClick
import app.options.optionLabel
import app.payments.PaymentEntry
import app.phone.normalizePhoneNumber
import app.pelvabex.ui.StickLengthSettingsState
import app.render.styleFor
import app.rows.RowItemsContent
import app.scene.Scene
import app.scene.SceneError
import app.scene.ScenePalette
import app.scene.StrokeStyle
import app.shapes.markerShape
import app.shapes.segmentShape
import app.shared.ContactActions
import app.order.DragGestureHandler
import app.shared.LoadFailed
import app.shared.dateLabel
import app.shared.statusLabel
import app.slots.SlotContent
import app.summary.SummaryActions
import app.summary.SummaryCard
import app.summary.SummaryOptions
import app.summary.SummaryState
import app.ui3.AppCallout
import app.ui3.AppChip
import app.ui3.AppColors
import app.ui3.AppEnvironment
import app.ui3.AppText
import app.ui3.AppTextButton
import app.ui3.AppWindowSize
import app.ui3.LocalAppColors
import app.ui3.LocalAppEnvironment
import app.ui3.LocalAppWindowSize
import app.ui3.TextStyles
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.customers.data.CustomerListItem
import com.welnomex.mobile.feature.production.data.ProductionOrder
import com.welnomex.mobile.feature.pelvabex.data.StickLengthItem
import com.welnomex.mobile.feature.settings.data.TeamMember

/**
 * The branches of [ScreenContentLambda] that draw other parts' content on what no built file declares under these
 * names (the layout diagram canvas, summary card, three-action bar, wizard scene, option
 * chips, preset ribbon, payment entry, production order card, sketch rows, stick-length row).
 * Moved out unchanged so that the rest of [ScreenContentLambda] builds. Left out until those exist.
 */
internal class ScreenContentLambdaRest(
    @JvmField val captured: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val branch: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (branch) {
            1 -> {
                val windowSize = captured as AppWindowSize
                val spec = capturedSecond as DiagramSpec
                val title = capturedThird as String
                val scope = p1 as c0.y_2
                val composer = p2 as Composer
                var changed = p3 as Int
                // When bits 1–2 are zero the caller gave no change information for scope, so it is
                // compared here: 4 marks it changed, 2 unchanged. The check below treats 18 as
                // scope unchanged with nothing else forcing a run.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val width = scope.c()
                    val height = scope.b()
                    val padding = windowSize.padding
                    val captionSize = windowSize.captionSize
                    // The scene is rebuilt only when spec, the two sizes, padding or caption size
                    // change. Otherwise the remembered scene is drawn again, even when it is null.
                    val specChanged = composer.changed(spec) or composer.changed(width) or composer.changed(height)
                    val invalid = composer.changed(padding) or specChanged or composer.changed(captionSize)
                    var scene = composer.rememberedValue()
                    if (invalid || scene === Composer.Empty) {
                        val margin = windowSize.padding.toDouble()
                        val fontSize = captionSize.toDouble()
                        var diagram: Diagram? = null
                        try {
                            // Only IllegalArgumentException is absorbed; any other failure from
                            // Diagram.from propagates out of composition.
                            diagram = Diagram.from(spec)
                        } catch (e: IllegalArgumentException) {
                            // An invalid spec leaves nothing to draw.
                        }
                        val built: Scene?
                        if (diagram == null) {
                            built = null
                        } else {
                            val style = styleFor(diagram, ScenePalette.WORK_FIELD)
                            // Non-finite sizes, such as from unbounded constraints, give a scene
                            // with the style but no frame and no shapes.
                            val layout = if (width.isFinite() && height.isFinite()) {
                                // bottomInset reserves room for the caption badge: its height
                                // (font size + 4) plus 4 below it. Font size 11 gives 19. Without
                                // a caption nothing is reserved.
                                layoutDiagram(
                                    diagram, width, height, margin,
                                    bottomInset = if (captionOf(diagram) == null) 0.0 else fontSize + 4.0 + 4.0,
                                )
                            } else {
                                null
                            }
                            if (layout == null) {
                                built = Scene(style, null, emptyList())
                            } else {
                                val bounds = layout.bounds
                                val boundsWidth = bounds.width
                                val left = bounds.x
                                val caption = captionOf(diagram)
                                // Caption badge centred under the drawing, sized from the text length.
                                val label = if (caption != null) {
                                    val boxHeight = fontSize + 4.0
                                    val two = 2.0
                                    // Width estimate: 0.6 × font size per character, plus
                                    // rint(font size × 5/12) of padding on each side, rounded up
                                    // to an even number. With font size 12 and a 4-character
                                    // caption: 28.8 + 2 × 5 = 38.8, halved is 19.4, ceil gives 20,
                                    // so the width is 40.
                                    val textWidth = caption.length * 0.6 * fontSize
                                    val boxWidth = (Math.ceil((Math.rint(0.4166666666666667 * fontSize) * two + textWidth) / two) * two).toFloat()
                                    // x is the middle of the layout bounds. y places the box
                                    // centre so its bottom edge sits 12 above the canvas bottom.
                                    // Font size 12 gives a box height of 16 and a centre at height
                                    // − 20.
                                    CanvasLabel(
                                        (boundsWidth / two + left).toFloat(),
                                        (height - 12.0 - boxHeight / two).toFloat(),
                                        boxWidth,
                                        boxHeight.toFloat(),
                                        caption,
                                        fontSize.toFloat(),
                                        "#FFFFFF",
                                        "#5B6470",
                                        1.0f,
                                        1.0f,
                                    )
                                } else {
                                    null
                                }
                                val frame = CanvasRect(left.toFloat(), bounds.y.toFloat(), boundsWidth.toFloat(), bounds.height.toFloat())
                                val geometry = layout.geometry
                                // A collapsed layout keeps the frame and caption but contributes
                                // no segments or markers.
                                val shapes = if (layout.collapsed) {
                                    emptyList()
                                } else {
                                    geometry.segments.map { segmentShape(it, StrokeStyle.Default) } +
                                        geometry.markers.map { markerShape(it, StrokeStyle.Default) }
                                }
                                // The caption label is appended after all segment and marker
                                // shapes.
                                built = Scene(style, frame, shapes + (if (label != null) listOf(label) else emptyList()))
                            }
                        }
                        // A null result is stored too, so an invalid spec is not parsed again
                        // until one of the inputs changes.
                        composer.updateRememberedValue(built)
                        scene = built
                    }
                    SceneCanvas(scene as Scene?, title, 11.0f, SceneError("Не удалось показать раскладку", false), composer, 392)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val environment = captured as AppEnvironment
                val screenState = capturedSecond
                val sharedState = capturedThird
                val scope = p1 as c0.y_2
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changed(scope)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The provided window size is rebuilt on every run from scope.c() and
                    // scope.b(). Each is truncated toward zero by toInt, so 392.7 becomes 392.
                    b1.u_2.b(
                        arrayOf(
                            LocalAppWindowSize provides AppWindowSize(scope.c().toInt(), scope.b().toInt()),
                            LocalAppEnvironment provides environment,
                        ),
                        m1.i_2.d(-1914996493, SlotContent(14, screenState, sharedState), composer),
                        composer,
                        48,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val options = captured as List<*>
                val selected = capturedSecond as Int?
                val onSelect = capturedThird
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    for (number in options) {
                        // Each option must be a Number or the cast throws. A fractional value is
                        // truncated (2.9 becomes 2) before labelling and comparison.
                        val value = (number as Number).toInt()
                        val label = optionLabel(value)
                        // A null selection marks no chip as selected.
                        val isSelected = selected != null && value == selected
                        // Remembered slots here are positional, so value is part of the check. If
                        // the list shifts, the callback is rebuilt for the new value rather than
                        // reused while still bound to the old one.
                        val invalid = composer.changed(onSelect) or composer.changed(value)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = OptionClick(value, 0, onSelect)
                            composer.updateRememberedValue(onClick)
                        }
                        AppChip(0, composer, label, null, onClick as () -> Unit, isSelected)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val uiState = captured as CalcWizardUiState
                val viewModel = capturedSecond as CalculationWizardViewModel
                val currentDraft = capturedThird
                val onPicked = p1 as () -> Unit
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.changedInstance(onPicked)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val presets = uiState.presetState
                    // A failed preset load replaces the ribbon with an error view whose retry
                    // calls reloadLayoutPresets. That reference is rebuilt only when viewModel
                    // changes.
                    if (presets is LoadFailed) {
                        composer.startReplaceGroup(-658133705)
                        val viewModelChanged = composer.changedInstance(viewModel)
                        var onRetry = composer.rememberedValue()
                        if (viewModelChanged || onRetry === Composer.Empty) {
                            onRetry = viewModel::reloadLayoutPresets
                            composer.updateRememberedValue(onRetry)
                        }
                        LayoutPresetsError(onRetry as () -> Unit, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-658010976)
                        val preview = uiState.previewState
                        val presetsChanged = composer.changed(presets)
                        val stateChanged = composer.changed(preview) or presetsChanged
                        val invalid = composer.changed(currentDraft) or stateChanged
                        var model = composer.rememberedValue()
                        // The model is rebuilt when presets, preview state or currentDraft change.
                        // Otherwise the remembered model is reused.
                        if (invalid || model === Composer.Empty) {
                            val draft = uiState.draft
                            val productType = draft.productType
                            val matching = filterPresets(loadedPresets(presets), productType, draft.systemId)
                            val layout = draft.layout
                            val layoutId = layout?.id
                            val typeName = productType?.name ?: ""
                            // Missing sizes default to 1200 × 1400. A missing product type gives
                            // an empty type name.
                            val width = draft.width ?: 1200
                            val height = draft.height ?: 1400
                            val systemId = draft.systemId
                            val systemVersion = draft.systemVersion
                            val outline = diagramOutline(uiState)
                            model = LayoutPresetRibbonModel(matching, layoutId, typeName, width, height, systemId, systemVersion, outline)
                            composer.updateRememberedValue(model)
                        }
                        // (changed and 0xe) == 4 means onPicked was reported as a different
                        // instance.
                        val pickChanged = ((changed and 0xe) == 4) or composer.changedInstance(viewModel)
                        var onPick = composer.rememberedValue()
                        if (pickChanged || onPick === Composer.Empty) {
                            onPick = PickHandler(10, viewModel, onPicked)
                            composer.updateRememberedValue(onPick)
                        }
                        LayoutPresetRibbon(model as LayoutPresetRibbonModel, onPick as (Any?) -> Unit, composer, 0)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            11 -> {
                val entry = captured as PaymentEntry
                val currency = capturedSecond as CurrencyMeta
                val colors = capturedThird as AppColors
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Inlined row layout: the node is emitted by hand.
                    val arrangement = c0.j_2.a
                    val alignment = s1.c_2.r
                    val rowPolicy = c0.t1_2.a(arrangement, alignment, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val locals = composer.currentCompositionLocalMap
                    val rowModifier = s1.a_2.c(composer, Modifier)
                    val factory = s2.f_2.b
                    // A node is created while inserting and reused on later runs. Both rows must
                    // keep this order so each run lines up with the same nodes.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = s2.f_2.f
                    b1.u_2.F(composer, rowPolicy, setPolicy)
                    val setLocals = s2.f_2.e
                    b1.u_2.F(composer, locals, setLocals)
                    val setKeyHash = s2.f_2.g
                    b1.u_2.w(composer, keyHash, setKeyHash)
                    val nodeCheck = s2.f_2.h
                    b1.u_2.B(composer, nodeCheck)
                    val setModifier = s2.f_2.d
                    b1.u_2.F(composer, rowModifier, setModifier)
                    val number = entry.number
                    // A payment without a number is titled "без номера".
                    val title = number ?: "без номера"
                    val titleStyle = TextStyles.cardTitle
                    val weight = 1.0f
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val titleWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight
                    AppText(title, titleStyle, c0.g1(titleWeight, true), 0L, 1, null, false, composer, 24576, 104)
                    AppText(formatMoney(entry.amount, currency), TextStyles.cardValue, null, 0L, 0, null, false, composer, 0, 124)
                    composer.endNode()
                    val detailsModifier = Modifier.padding(top = 4.dp)
                    val detailsPolicy = c0.t1_2.a(arrangement, alignment, composer, 0)
                    val detailsKeyHash = composer.compositeKeyHashCode.hashCode()
                    val detailsLocals = composer.currentCompositionLocalMap
                    val materialized = s1.a_2.c(composer, detailsModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    b1.u_2.F(composer, detailsPolicy, setPolicy)
                    b1.u_2.F(composer, detailsLocals, setLocals)
                    b1.u_2.w(composer, detailsKeyHash, setKeyHash)
                    b1.u_2.B(composer, nodeCheck)
                    b1.u_2.F(composer, materialized, setModifier)
                    val counterparty = entry.counterparty
                    val captionStyle = TextStyles.caption
                    val muted = colors.muted
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val counterpartyWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                    AppText(counterparty, captionStyle, c0.g1(counterpartyWeight, true), muted, 1, null, false, composer, 24576, 96)
                    AppText(
                        statusLabel(entry.status) + " · " + dateLabel(entry.date),
                        captionStyle, null, colors.muted, 0, null, false, composer, 0, 116,
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val productionState = captured as ProductionUiState
                val productionViewModel = capturedSecond as ProductionViewModel
                val onOpen = capturedThird
                val order = p1 as ProductionOrder
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (if ((changed and 8) == 0) composer.changed(order) else composer.changedInstance(order)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val showAmounts = productionState.showAmounts
                    val currency = productionState.currency
                    // hasActions is recomputed on every run from actionsFor(order), not
                    // remembered.
                    val hasActions = !productionViewModel.actionsFor(order).isEmpty()
                    val openChanged = composer.changed(onOpen)
                    val orderFlags = changed and 0xe
                    // onOpen is compared by equals, and order by its flags as in the customer
                    // branch. Either change rebinds the open callback.
                    val invalid = openChanged or (orderFlags == 4 || (changed and 8) != 0 && composer.changedInstance(order))
                    var onOpenOrder = composer.rememberedValue()
                    if (invalid || onOpenOrder === Composer.Empty) {
                        onOpenOrder = BoundAction(6, onOpen, order)
                        composer.updateRememberedValue(onOpenOrder)
                    }
                    val viewModelChanged = composer.changedInstance(productionViewModel) or
                        (orderFlags == 4 || (changed and 8) != 0 && composer.changedInstance(order))
                    var onOrderAction = composer.rememberedValue()
                    if (viewModelChanged || onOrderAction === Composer.Empty) {
                        onOrderAction = BoundAction(7, productionViewModel, order)
                        composer.updateRememberedValue(onOrderAction)
                    }
                    ProductionOrderCard(
                        order, showAmounts, currency, hasActions,
                        onOpenOrder as () -> Unit, onOrderAction as () -> Unit, composer,
                        ProductionOrder.`$stable` or orderFlags or (CurrencyMeta.`$stable` shl 6),
                    )
                    // A notice is shown only under the order whose id it carries; notices for
                    // other orders are dropped here.
                    var notice = productionState.notice
                    if (notice == null || notice.orderId != order.id) {
                        notice = null
                    }
                    if (notice == null) {
                        composer.startReplaceGroup(-1692308315)
                    } else {
                        composer.startReplaceGroup(-1692308314)
                        ProductionOrderNote(notice.message, composer, 0)
                    }
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val sketchState = captured
                val sketchActions = capturedSecond
                val boardLayout = capturedThird
                val rows = p1
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (if ((changed and 8) == 0) composer.changed(rows) else composer.changedInstance(rows)) 4 else 2
                }
                if (composer.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    val fill = c0.a2_2.c
                    // rows uses the same flag test as the customer item: 4 means reported changed,
                    // and bit 8 asks for an identity check.
                    val rowsChanged = (changed and 0xe) == 4 || (changed and 8) != 0 && composer.changedInstance(rows)
                    val invalid = composer.changedInstance(sketchState) or rowsChanged or
                        composer.changedInstance(sketchActions) or composer.changedInstance(boardLayout)
                    var content = composer.rememberedValue()
                    // Content is rebuilt when sketchState, rows, sketchActions or boardLayout
                    // change.
                    if (invalid || content === Composer.Empty) {
                        val created = RowItemsContent(rows, sketchState, sketchActions, boardLayout, 10)
                        composer.updateRememberedValue(created)
                        content = created
                    }
                    cd.g_2.l(fill, null, null, null, null, null, false, null, content as (Any?) -> Unit, composer, 6, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                val typeName = captured as String
                val item = capturedSecond as StickLengthItem
                val settings = capturedThird as StickLengthSettingsState
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, 1 and changed)) {
                    val currency = settings.currency
                    val defaults = item.defaults
                    val markup = defaults.markup
                    // With no markup the callout text goes straight to the lengths, with no
                    // leading markup clause.
                    val markupText = if (markup != null) {
                        "надбавка " + formatMoney(markup.toLong(), currency) + ", "
                    } else {
                        null
                    }
                    AppCallout(
                        "Все пять значений станут такими, как у типа «" + typeName + "»: " +
                            ((markupText ?: "") + "длины " + defaults.minLength + "–" + defaults.maxLength +
                                ", шаг " + defaults.step + ", порог больше " + defaults.threshold) +
                            ". Уже сохранённые расчёты и заказы не меняются; новые расчёты пойдут по умолчанию.",
                        null,
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
