/*
 * Composes the sketch editor screen: constructorScreen collects the view model's state, binds its
 * methods into a SketchEditorActions bundle and passes both to editorPanel. editorPanel stacks the
 * zoomable canvas, the order parameters panel, the dimension editor, the undo or status row and
 * the cell window. Inside the canvas, drawShapes builds an overlay of dimension lines, value
 * plates, cell size labels and, while a section size is edited, the guide from dimensionGuide,
 * then hands it to a SketchCanvas used as the Canvas draw block. Taps and drags are converted from
 * pixels to dp and sent through the actions with GrabRadius, so the shown state comes from the
 * snapshot and edits go back through the actions.
 */
@file:JvmName("ConstructorCanvas")

package app.sketch

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.diagram.Area
import app.diagram.DiagramShape
import app.diagram.Line
import app.diagram.Plate
import app.diagram.SketchCanvas
import app.diagram.SketchDrawing
import app.geometry.ViewBox
import app.layout.LayoutDirection
import app.layout.LayoutLeaf
import app.layout.findLeaf
import app.layout.findSplit
import app.layout.isDoorAt
import app.ui3.AppText
import kotlinx.coroutines.CoroutineScope
import app.ui3.LocalAppColors
import app.ui3.LocalAppWindowSize
import app.ui3.MarkerRect
import app.ui3.TextStyles
import sketch.WorkFieldPlan
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.round
import kotlin.math.roundToInt

val PanelBackground = Color(0xFFD6D9DE)
val CanvasPadding = 8.dp
val ShowWholeHeight = 44.dp
val ShowWholeMargin = CanvasPadding
val ShowWholeBackground = Color(0xE6FFFFFF)

/** Text of a dimension plate; plates are white on the light canvas in either theme. */
val PlateText = Color(0xFF16181C)

/** Reach of a tap or a press around a dimension plate or an impost, in dp. */
const val GrabRadius = 24.0

/** Shows the cell window popup for the selected cell while a cell window is open. */
@Composable
fun showSelectedCell(
    state: SketchEditorUiState,
    panel: CellInspectorState,
    actions: SketchEditorActions,
) {
    // Returns without composing anything when no cell window is open, so callers may call this
    // unconditionally.
    val cellWindow = state.cellWindow ?: return
    // The window sits below the sketch, not over it, so the canvas keeps its full height.
    val title = panel.selectedPath?.let { "Ячейка $it" } ?: "Ячейка"
    BoardComposables.drawCellEditor(panel, cellWindow, title, actions)
}

@Composable
fun zoomCanvas(
    state: SketchEditorUiState,
    panel: CellInspectorState,
    actions: SketchEditorActions,
    reservedHeight: Dp,
) {
    // Clamped so that a reserved height larger than the screen leaves a usable canvas.
    val height = (LocalConfiguration.current.screenHeightDp.dp * 0.5f - reservedHeight).coerceAtLeast(220.dp)
    BoxWithConstraints(
        Modifier
            .fillMaxWidth(1f)
            .height(height)
            .background(PanelBackground, RectangleShape)
            .border(1.dp, LocalAppColors.current.border, RectangleShape),
    ) {
        // maxWidth and maxHeight are dp values taken as plain numbers, the same unit the pointer
        // conversion in drawShapes uses for the container size.
        val width = maxWidth.value.toDouble()
        val canvasHeight = maxHeight.value.toDouble()
        // The window's size class gives the font sizes of the dimension plates and cell labels.
        val window = LocalAppWindowSize.current
        @Suppress("UNCHECKED_CAST")
        LaunchedEffect(width, canvasHeight, window, block = CoordinateUpdateJob(actions, width, canvasHeight, window, null) as suspend CoroutineScope.() -> Unit)
        val sketch = state.resolveSketch()
        val plan = state.computeCellLayout(sketch)
        // Either the resolved sketch or the cell layout computed from it can be missing; in both
        // cases only the status message is shown instead of the canvas.
        if (sketch == null || plan == null) {
            statusLabel("Не удалось показать раскладку. Проверьте размеры изделия.")
        } else {
            // Remembered per sketch, so the drawing is rebuilt only when the sketch object
            // changes; dimension lines and plates are added separately by drawShapes from the
            // plan.
            val drawing = remember(sketch) { sketch.toDrawing(withDimensions = false) }
            drawContentLayer(state, actions, drawing, plan, width, canvasHeight)
        }
        // The notice actions are composed after the canvas content inside the same box, so they
        // are laid over it.
        NoteActions(state.buildNotices(), state.extraNoticeCount, state.getSummary(), actions)
    }
}

@Composable
fun BoxScope.showWholeButton(onShowWhole: () -> Unit) {
    // Holds the composition local itself; colors.current is read at each use inside this
    // composable.
    val colors = LocalAppColors
    Box(
        Modifier
            .align(Alignment.BottomCenter)
            .padding(ShowWholeMargin)
            .height(ShowWholeHeight)
            .background(ShowWholeBackground, RectangleShape)
            .border(1.dp, colors.current.border, RectangleShape)
            .clickable(
                onClickLabel = "\u041f\u043e\u043a\u0430\u0437\u0430\u0442\u044c \u0446\u0435\u043b\u0438\u043a\u043e\u043c",
                onClick = onShowWhole,
            )
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        AppText(
            "\u041f\u043e\u043a\u0430\u0437\u0430\u0442\u044c \u0446\u0435\u043b\u0438\u043a\u043e\u043c",
            TextStyles.button,
            color = colors.current.text,
        )
    }
}

@Composable
fun statusLabel(text: String) {
    AppText(
        text,
        TextStyles.body,
        Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp, vertical = 10.dp),
        LocalAppColors.current.hint,
    )
}

@Composable
internal fun BoxScope.drawContentLayer(
    state: SketchEditorUiState,
    actions: SketchEditorActions,
    drawing: SketchDrawing,
    plan: WorkFieldPlan,
    containerWidth: Double,
    containerHeight: Double,
) {
    drawShapes(state, actions, drawing, plan, containerWidth, containerHeight)

    val zoom = state.canvas?.zoom
    // Only a known zoom strictly above 1.0 counts as zoomed in: 1.0 or a null canvas hides the
    // button, 1.5 shows it.
    val zoomedIn = zoom != null && !(zoom <= 1.0)
    // The show-whole button is also hidden while an impost is being dragged and when the plan is
    // bare.
    if (!plan.bare && zoomedIn && state.grab == null) {
        showWholeButton(actions.onZoomToFit::invoke)
    }
}

/** The cell window's model of the selected cell. */
fun cellInspectorOf(state: SketchEditorUiState): CellInspectorState {
    val selectedPath = state.selected
    // Null when nothing is selected or when the selected path does not lead to a leaf, for example
    // when it names a split.
    val leaf: LayoutLeaf? = selectedPath?.let { findLeaf(state.root, it) }
    val isDoor = state.isDoor()
    // Both children of the parent split are door leaves.
    val parentPath = selectedPath?.parent()
    val parent = parentPath?.let { findSplit(state.root, it) }
    // True only for a door cell whose parent split has exactly two children, both leaves and both
    // doors; each child path is the parent path plus the child's index.
    val isDoorPair = isDoor && parent != null && parent.children.size == 2 &&
        parent.children.indices.all { i -> parent.children[i] is LayoutLeaf && isDoorAt(state.root, parentPath.let { app.layout.Path2(it.segments + i) }) }
    val splits = SplitAvailability(
        state.canSplit(LayoutDirection.COLS, 2),
        state.canSplit(LayoutDirection.COLS, 3),
        state.canSplit(LayoutDirection.ROWS, 2),
        state.canSplit(LayoutDirection.ROWS, 3),
    )
    // Door-like products are recognised by their type string; the result is combined with the
    // selected cell being a door further down.
    val isDoorLike = state.productType == "DOOR" || state.productType == "BALCONY_BLOCK"
    val colsHint = splitHint(state, LayoutDirection.COLS, 2)
    val rowsHint = splitHint(state, LayoutDirection.ROWS, 2)
    val splitHintText = if (colsHint != null && rowsHint != null) colsHint else null
    // Geometry cells are matched by the joined path string, so a missing selection or a path
    // absent from the geometry leaves cell null.
    val cell = state.geometry?.cells?.firstOrNull { it.path == selectedPath?.join() }
    // Looks for a width segment along the column axis matching the cell's left edge, right edge
    // and width in mm; null when there is no cell or no sketch.
    val widthTarget = cell?.let { c -> state.sketch?.let { findMatchingSegment(it, app.geometry.Axis.COLS, c.rectMm.mmX, c.rectMm.right, c.rectMm.mmWidth) } }
    // Arguments are positional, so their order must match CellInspectorState's parameters; several
    // adjacent booleans, such as the repeated parent check, would still compile if swapped.
    return CellInspectorState(
        leaf,
        selectedPath?.join(),
        state.geometry != null,
        isDoor,
        isDoorPair,
        leaf != null && app.layout.fieldsOf(leaf).isNotEmpty(),
        splits,
        isDoorLike || isDoor,
        parent != null,
        leaf != null,
        parent != null,
        splitHintText,
        state.capabilities,
        state.selectedDimensionValue,
        widthTarget,
    )
}

@Composable
fun editorPanel(
    state: SketchEditorUiState,
    actions: SketchEditorActions,
    modifier: Modifier,
    reservedHeight: Dp,
    toolbar: ConstructorEditorActions,
) {
    // Recomputed only when the tree, the selection or the capabilities change.
    val panel = remember(state.root, state.selected, state.geometry, state.capabilities) { cellInspectorOf(state) }

    // Children stack top to bottom: canvas, order parameters, the optional dimension editor, then
    // either the undo and status row or the cell window.
    Column(modifier.fillMaxWidth(1f)) {
        zoomCanvas(state, panel, actions, reservedHeight)
        // The order parameters callback opens the cell window view focused on the opening field;
        // the trailing lambda is empty.
        OrderParametersPanel(toolbar, { actions.onCellWindowView.invoke(FocusField.OPENING) }) {}
        val edit = state.dimensionEdit
        if (edit != null) {
            dimensionInput(state, actions)
        }
        if (state.cellWindow == null) {
            val undoMessage = state.lastChange
            // The revert panel needs both a last change message and a non-empty history, so
            // nothing is offered when there is nothing to undo.
            if (undoMessage != null && state.history.isNotEmpty()) {
                RevertPanel(undoMessage, actions.onUndo::invoke)
            }
            // The rejection goes to the status line only while no dimension is being edited,
            // because dimensionInput shows the rejection itself under its field.
            state.rejection?.takeIf { edit == null }?.let { statusLabel(it) }
        } else {
            state.rejection?.takeIf { edit == null }?.let { statusLabel(it) }
            showSelectedCell(state, panel, actions)
        }
    }
}

/** The open dimension: its value to type, the range, and apply or cancel. */
@Composable
fun dimensionInput(state: SketchEditorUiState, actions: SketchEditorActions) {
    // Returns when no dimension is open even though editorPanel already checks, so the function is
    // safe to call on its own.
    val edit = state.dimensionEdit ?: return
    val colors = LocalAppColors.current
    // Keyed on the edit, so opening another dimension resets the field to that dimension's current
    // value in mm and drops text typed for the previous one.
    var text by remember(edit) { mutableStateOf(edit.currentMm.toString()) }
    Column(
        Modifier.fillMaxWidth().background(colors.surface, RectangleShape)
            .onGloballyPositioned { actions.onDimensionBounds.invoke(it.boundsInRoot()) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // The label names the whole product's width or height for overall edits, chosen by axis, a
        // field height when a field is set, and a section size otherwise.
        val what = when {
            edit.overall -> if (edit.axis == app.geometry.Axis.COLS) "Ширина изделия" else "Высота изделия"
            edit.field != null -> "Высота поля"
            else -> "Размер секции"
        }
        AppText("$what, мм (от ${edit.minMm} до ${edit.maxMm})", TextStyles.captionMedium, color = colors.graphite)
        Row(verticalAlignment = Alignment.CenterVertically) {
            BasicTextField(
                text,
                { value ->
                    text = value.filter(Char::isDigit)
                    actions.onDimensionDraft.invoke(text)
                },
                Modifier.weight(1f).border(1.dp, colors.line, RectangleShape).padding(10.dp)
                    .semantics { contentDescription = what },
                textStyle = TextStyles.labelLarge.copy(color = colors.ink),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
            )
            AppText(
                "Применить", TextStyles.labelLarge,
                Modifier.clickable { actions.onDimension.invoke(text.toIntOrNull()) }.padding(12.dp),
                colors.accent,
            )
            AppText(
                "Отмена", TextStyles.labelLarge,
                Modifier.clickable(onClick = actions.onDimensionCancel::invoke).padding(12.dp),
                colors.graphite,
            )
        }
        state.rejection?.let { AppText(it, TextStyles.captionMedium, color = colors.error) }
    }
}

@Composable
@JvmName("constructorScreen")
fun constructorScreen(
    viewModel: ProductConfiguratorViewModel,
    modifier: Modifier,
    reservedHeight: Dp,
) {
    // Reading the collected state's value makes this composable recompose on every new state
    // emitted by the view model.
    val state = viewModel.stateFlow.collectAsState().value
    // Remembered per view model so the same actions instance is passed down; the arguments are
    // positional and must follow SketchEditorActions' parameter order.
    val actions = remember(viewModel) {
        SketchEditorActions(
            viewModel::tapCanvas,
            viewModel::measureCanvas,
            viewModel::beginZoomGesture,
            viewModel::pinchZoom,
            viewModel::zoomToFit,
            viewModel::setSelectedView,
            viewModel::closeCellWindow,
            viewModel::measureCellWindow,
            viewModel::measureShelf,
            viewModel::measureShelfFolded,
            viewModel::toggleShelf,
            viewModel::undoLastAction,
            viewModel::clearSelection,
            viewModel::makeFixed,
            viewModel::setHandle,
            viewModel::onDimensionInput,
            viewModel::clearPendingInput,
            viewModel::setDimensionDraft,
            viewModel::setEditorBounds,
            viewModel::startGrab,
            viewModel::moveGrab,
            viewModel::releaseGrab,
            viewModel::clearSelectedItem,
            viewModel::setOpening,
            viewModel::setDoorOpening,
            viewModel::setFill,
            viewModel::setVoid,
            viewModel::makeDoor,
            viewModel::clearDoor,
            viewModel::setDoorSashRole,
            viewModel::split,
            viewModel::removeDivision,
            viewModel::setFieldFill,
            viewModel::setFieldHeight,
            viewModel::addField,
            viewModel::removeField,
            viewModel::splitFillInside,
            viewModel::setCellWidth,
        )
    }
    val selected = state.selected
    // Rebuilt on every recomposition, so the enabled flags track the current history, future and
    // selection; the split buttons always split the selection in two.
    val toolbar = ConstructorEditorActions(
        state.history.isNotEmpty(), viewModel::undoLastAction,
        state.future.isNotEmpty(), viewModel::redoLastAction,
        selected != null && state.canSplit(LayoutDirection.COLS, 2), { viewModel.split(LayoutDirection.COLS, 2) },
        selected != null && state.canSplit(LayoutDirection.ROWS, 2), { viewModel.split(LayoutDirection.ROWS, 2) },
        selected?.parent() != null, viewModel::removeDivision,
    )
    // A tap outside the dimension editor while it is open applies the typed value, as back does.
    val keyboard = LocalSoftwareKeyboardController.current
    // A one-element array serves as a mutable holder: layout writes the panel's root position into
    // it without triggering recomposition, and the gesture handler reads it when a gesture
    // arrives.
    val origin = remember { arrayOf(Offset.Zero) }
    val outsideTaps = modifier
        .onGloballyPositioned { origin[0] = it.positionInRoot() }
        .pointerInput(viewModel) { awaitEachGesture { with(PanelLayouts(viewModel, origin, keyboard)) { invoke() } } }
    editorPanel(state, actions, outsideTaps, reservedHeight, toolbar)
}

/** The old divider position and the two sizes next to it while a section's size is edited. */
data class DimensionGuide(
    val vertical: Boolean,
    val before: Double,
    val firstSize: Double,
    val secondSize: Double,
    val x: Double,
    val y: Double,
)

/** The guide of the open section size: the impost behind it, before and after the typed value. */
fun dimensionGuide(state: SketchEditorUiState, plan: WorkFieldPlan): DimensionGuide? {
    val edit = state.dimensionEdit ?: return null
    /**
     * Overall sizes and field heights have no impost guide, so only section sizes inside a split
     * get one.
     */
    if (edit.overall || edit.field != null) return null
    /**
     * The impost is the one at the edited joint of the edited split; without geometry or a match
     * there is no guide.
     */
    val band = state.geometry?.imposts?.firstOrNull { it.nodePath == edit.nodePath && it.jointIndex == edit.jointIndex } ?: return null
    val spans = state.geometry.splits.firstOrNull { it.nodePath == edit.nodePath }?.spansMm ?: return null
    /**
     * Sum of the two sections around the joint; with spans 0–600 and 600–1400 and joint 1, pair is
     * 600 + 800 = 1400, and a missing earlier span gives null.
     */
    val pair = spans.getOrNull(edit.jointIndex - 1)?.let { it.second - it.first }?.plus(spans[edit.jointIndex].let { it.second - it.first }) ?: return null
    // The edited section is the one before the joint or the one after it.
    val firstSize = if (edit.childIndex == edit.jointIndex - 1) edit.currentMm.toDouble() else pair - edit.currentMm
    /**
     * A column-axis impost is a vertical bar, so its position is an x coordinate and its span runs
     * along y.
     */
    val vertical = band.axis == app.geometry.Axis.COLS
    val product = plan.product
    // Along the split axis the guide sits at the impost; across it, in the middle of its span.
    val acrossMm = if (vertical) (band.nodeRectMm.mmY + band.nodeRectMm.bottom) / 2 else (band.nodeRectMm.mmX + band.nodeRectMm.right) / 2
    /**
     * xOf and yOf turn millimetres into canvas positions using the product placement from the
     * plan.
     */
    val x = if (vertical) product.xOf(band.positionMm) else product.xOf(acrossMm)
    val y = if (vertical) product.yOf(acrossMm) else product.yOf(band.positionMm)
    return DimensionGuide(vertical, band.positionMm, firstSize, pair - firstSize, x, y)
}

/**
 * The working field: the sketch placed by [plan], its dimension lines and value plates, the
 * selected cell and the dragged impost, drawn by the scene's [SketchCanvas]. Taps select a cell
 * or open a dimension; a press on an impost drags it.
 */
@Composable
internal fun drawShapes(
    state: SketchEditorUiState,
    actions: SketchEditorActions,
    drawing: SketchDrawing,
    plan: WorkFieldPlan,
    containerWidth: Double,
    containerHeight: Double,
) {
    val dashLength = 4.0f
    val density = LocalDensity.current
    val measurer = rememberTextMeasurer()
    val colors = LocalAppColors.current
    val window = LocalAppWindowSize.current
    // The pointer handlers are keyed only on density and container size, so reading the latest
    // actions through this state avoids restarting them when the actions change.
    val current by rememberUpdatedState(actions)
    // Pixels from the gesture are converted to dp values and paired with the container size in dp,
    // the unit the actions receive.
    fun pointer(at: Offset) = with(density) {
        SketchPointer(at.x.toDp().value.toDouble(), at.y.toDp().value.toDouble(), containerWidth, containerHeight)
    }
    val product = plan.product
    val edit = state.dimensionEdit
    val overlay = ArrayList<DiagramShape>()
    // Dimension lines come from the plan already in canvas coordinates, keeping their width and
    // alpha.
    for (line in plan.dimensions.lines) {
        overlay.add(Line(line.x0.toFloat(), line.y0.toFloat(), line.x1.toFloat(), line.y1.toFloat(), line.widthDp.toFloat(), "#5B6470", line.alpha.toFloat()))
    }
    for (plate in plan.dimensions.plates) {
        val ref = plate.ref
        // The plate of the open dimension is marked in the accent colour.
        val active = edit != null && ref != null && abs(plate.text.toDouble() - edit.currentMm) < 1 &&
            ref.horizontal == (edit.axis == app.geometry.Axis.COLS)
        overlay.add(
            Plate(
                plate.centerX.toFloat(), plate.centerY.toFloat(), plate.widthDp.toFloat(), plate.heightDp.toFloat(),
                plate.text, plate.fontSp.toFloat(), if (active) "#FF5A1F" else "#FFFFFF", if (active) "#FFFFFF" else "#16181C", 1.0f, 1.0f,
            ),
        )
    }
    // Each cell shows its size in mm in the largest of FontSizes that fits its width.
    for (leaf in state.sketch?.leaves.orEmpty()) {
        // Void cells get no size label.
        if (leaf.isVoid) continue
        val inner = leaf.boxes.inner
        // The label is the cell's width by height in whole millimetres, for example 600×800.
        val text = "${leaf.cell.rectMm.mmWidth.roundToInt()}×${leaf.cell.rectMm.mmHeight.roundToInt()}"
        val widthDp = inner.width * product.scale
        // Text width is estimated as characters × 0.6 × font size and must fit 90% of the cell's
        // inner width; for 600×800 in a 100dp cell, size 14 needs 58.8 ≤ 90 and fits. When no size
        // fits the label is skipped.
        val font = FontSizes.fontSizes.firstOrNull { size -> text.length * 0.6 * size <= widthDp * 0.9 } ?: continue
        overlay.add(
            Plate(
                product.xOf((inner.x0 + inner.x1) / 2).toFloat(), product.yOf((inner.y0 + inner.y1) / 2).toFloat(),
                (text.length * 0.6 * font).toFloat(), font * 1.4f, text, font, "#FFFFFF", "#16181C", 0f, 1f,
            ),
        )
    }
    val guide = dimensionGuide(state, plan)
    // The guide is drawn only when a section size is being edited and the plan is not bare.
    if (guide != null && !plan.bare) {
        val before = guide.before
        val vertical = guide.vertical
        // The dashed line marks the impost's position before the edit, across the whole height or
        // width of the product.
        val linePosition = if (vertical) product.xOf(before) else product.yOf(before)
        val line = if (vertical) {
            val p = linePosition.toFloat()
            Line(p, product.topDp.toFloat(), p, (product.topDp + product.heightDp).toFloat(), 1.0f, "#8B939E", dashDp = dashLength to dashLength)
        } else {
            val p = linePosition.toFloat()
            Line(product.leftDp.toFloat(), p, (product.leftDp + product.widthDp).toFloat(), p, 1.0f, "#8B939E", dashDp = dashLength to dashLength)
        }
        overlay.add(line)

        val wasText = "\u0431\u044b\u043b\u043e ${before.toInt()}"
        val labelHeight = 14.0.toFloat()
        val two = 2f
        // Half the label height plus 8, that is 15dp, keeps the label clear of the product edge.
        val labelGap = labelHeight / two + 8.0f
        // A vertical guide gets its label below the product at the line's x; a horizontal one gets
        // it left of the product at the line's y.
        val labelX = if (vertical) linePosition.toFloat() else (product.leftDp - labelGap).toFloat()
        val labelY = if (vertical) (product.topDp + product.heightDp + labelGap).toFloat() else linePosition.toFloat()
        val textWidth = wasText.length * 0.6 * 10.0
        val step = 2.0
        // The estimated text width plus a fixed margin is rounded up to a multiple of step, so the
        // label width is always an even number of dp.
        val labelWidth = (ceil((round(4.166666666666667) * step + textWidth) / step) * step).toFloat()
        overlay.add(Plate(labelX, labelY, labelWidth, labelHeight, wasText, 10.0f, "#FFFFFF", "#5B6470", 1.0f, 1.0f))

        val sizesText = "${guide.firstSize.toInt()} | ${guide.secondSize.toInt()}"
        // Width is estimated from the character count; "700 | 700" has 9 characters and gives 9 ×
        // 7.8 + 12 = 82.2.
        val badgeWidth = sizesText.length * 7.8f + 12.0f
        val anchorY = guide.y.toFloat()
        // With the anchor at y = 40, aboveY is −8 and the badge top at −19 would be off the
        // canvas, so the badge moves to 88.
        val aboveY = anchorY - 48.0f
        // Falls below the anchor when the badge would leave the top edge.
        val badgeY = if (!(aboveY - 11.0f >= 0.0f)) anchorY + 48.0f else aboveY
        val badgeX = guide.x.toFloat()
        // A 22dp high bordered area is drawn first and a plate 2dp smaller on top of it, both
        // centred on the badge point.
        overlay.addAll(
            listOf<DiagramShape>(
                Area(badgeX - badgeWidth / two, badgeY - 11.0f, badgeWidth, 22.0f, "#16181C", 1.0f, "#FF5A1F", 1.0f),
                Plate(badgeX, badgeY, badgeWidth - 2.0f, 20.0f, sizesText, 13.0f, "#16181C", "#E8EAEE", 1.0f, 1.0f),
            ),
        )
    }
    val marks = HitRectFunction(density, state, containerWidth, containerHeight, 3.0)
    // SketchCanvas receives the drawing, the product placement, the text measurer, the window size
    // class, the hit marks and the overlay, and is used as the Canvas draw block.
    val canvas = SketchCanvas(true, colors.canvasDot, drawing, product, measurer, 0f, window, marks, overlay, colors.accent)
    Canvas(
        Modifier.fillMaxSize()
            .semantics {
                contentDescription = "\u042d\u0441\u043a\u0438\u0437 \u0438\u0437\u0434\u0435\u043b\u0438\u044f \u2014 \u0440\u0430\u0431\u043e\u0447\u0435\u0435 \u043f\u043e\u043b\u0435 \u043a\u043e\u043d\u0441\u0442\u0440\u0443\u043a\u0442\u043e\u0440\u0430"
            }
            .pointerInput(density, containerWidth, containerHeight) { detectTapGestures { current.onTapAt.invoke(pointer(it), GrabRadius) } }
            .pointerInput(density, containerWidth, containerHeight) {
                detectDragGestures(
                    onDragStart = { current.onGrabStart.invoke(pointer(it), GrabRadius) },
                    onDragEnd = { current.onDragEnd.invoke() },
                    onDragCancel = { current.onDragCancel.invoke() },
                ) { change, _ ->
                    change.consume()
                    // Each drag change is consumed before the new position is sent in dp.
                    current.onDragTo.invoke(pointer(change.position))
                }
            },
        onDraw = canvas,
    )
}

/**
 * Each side of the dp view box is converted to pixels with the given density; at density 2, a left
 * edge of 10dp becomes 20px.
 */
fun toScreenRect(rect: ViewBox, density: Density): MarkerRect {
    return MarkerRect(
        with(density) { rect.viewLeft.toFloat().dp.toPx() },
        with(density) { rect.viewTop.toFloat().dp.toPx() },
        with(density) { rect.viewWidth.toFloat().dp.toPx() },
        with(density) { rect.viewHeight.toFloat().dp.toPx() },
    )
}
