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
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.Stroke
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
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.diagram.ActionHandlerTag
import app.diagram.ShapeRenderer
import app.diagram.SketchDrawing
import app.geometry.ViewBox
import app.layout.LayoutDirection
import app.layout.LayoutLeaf
import app.layout.findLeaf
import app.layout.findSplit
import app.layout.isDoorAt
import app.ui3.AppText
import app.ui3.LocalAppColors
import app.ui3.LocalAppWindowSize
import app.ui3.MarkerRect
import app.ui3.TextStyles
import sketch.WorkFieldPlan
import kotlin.math.abs
import kotlin.math.roundToInt

val PanelBackground = Color(0xFFD6D9DE)
val CanvasPadding = 8.dp
val ShowWholeHeight = 44.dp
val ShowWholeMargin = CanvasPadding
/**
 * White at alpha 0xE6, roughly 90% opaque.
 */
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
        val width = maxWidth.value.toDouble()
        val canvasHeight = maxHeight.value.toDouble()
        // The window's size class gives the font sizes of the dimension plates and cell labels.
        val window = LocalAppWindowSize.current
        LaunchedEffect(width, canvasHeight, window) {
            actions.onCanvasMeasured.invoke(width, canvasHeight, window.titleSize.toDouble(), window.bottomPadding.toDouble())
        }
        val sketch = state.resolveSketch()
        val plan = state.computeCellLayout(sketch)
        if (sketch == null || plan == null) {
            statusLabel("Не удалось показать раскладку. Проверьте размеры изделия.")
        } else {
            val drawing = remember(sketch) { sketch.toDrawing(withDimensions = false) }
            drawContentLayer(state, actions, drawing, plan, width, canvasHeight)
        }
        NoteActions(state.buildNotices(), state.extraNoticeCount, state.getSummary(), actions)
    }
}

@Composable
fun BoxScope.showWholeButton(onShowWhole: () -> Unit) {
    // Holds the composition local itself, and each use reads .current.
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
    // Written as a negation so that a NaN scale counts as zoomed in. Only a scale above 1
    // otherwise shows the button.
    val zoomedIn = zoom != null && !(zoom <= 1.0)
    // The button stays hidden during a grab, so it cannot cover the drag.
    if (!plan.bare && zoomedIn && state.grab == null) {
        showWholeButton(actions.onZoomToFit::invoke)
    }
}

/** The cell window's model of the selected cell. */
fun cellInspectorOf(state: SketchEditorUiState): CellInspectorState {
    val selectedPath = state.selected
    val leaf: LayoutLeaf? = selectedPath?.let { findLeaf(state.root, it) }
    val isDoor = state.isDoor()
    // Both children of the parent split are door leaves.
    val parentPath = selectedPath?.parent()
    val parent = parentPath?.let { findSplit(state.root, it) }
    val isDoorPair = isDoor && parent != null && parent.children.size == 2 &&
        parent.children.indices.all { i -> parent.children[i] is LayoutLeaf && isDoorAt(state.root, parentPath.let { app.layout.Path2(it.segments + i) }) }
    val splits = SplitAvailability(
        state.canSplit(LayoutDirection.COLS, 2),
        state.canSplit(LayoutDirection.COLS, 3),
        state.canSplit(LayoutDirection.ROWS, 2),
        state.canSplit(LayoutDirection.ROWS, 3),
    )
    val isDoorLike = state.productType == "DOOR" || state.productType == "BALCONY_BLOCK"
    val colsHint = splitHint(state, LayoutDirection.COLS, 2)
    val rowsHint = splitHint(state, LayoutDirection.ROWS, 2)
    // A hint is shown only when both two-way splits have one, and then the column hint is used.
    val splitHintText = if (colsHint != null && rowsHint != null) colsHint else null
    val cell = state.geometry?.cells?.firstOrNull { it.path == selectedPath?.join() }
    val widthTarget = cell?.let { c -> state.sketch?.let { findMatchingSegment(it, app.geometry.Axis.COLS, c.rectMm.mmX, c.rectMm.right, c.rectMm.mmWidth) } }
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

    Column(modifier.fillMaxWidth(1f)) {
        zoomCanvas(state, panel, actions, reservedHeight)
        OrderParametersPanel(toolbar, { actions.onCellWindowView.invoke(FocusField.OPENING) }) {}
        val edit = state.dimensionEdit
        if (edit != null) {
            dimensionInput(state, actions)
        }
        // The undo bar and the hint are both hidden while a cell window is open. When both are
        // shown, the undo bar comes first.
        if (state.cellWindow == null) {
            val undoMessage = state.lastChange
            if (undoMessage != null && state.history.isNotEmpty()) {
                RevertPanel(undoMessage, actions.onUndo::invoke)
            }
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
    val edit = state.dimensionEdit ?: return
    val colors = LocalAppColors.current
    var text by remember(edit) { mutableStateOf(edit.currentMm.toString()) }
    Column(
        Modifier.fillMaxWidth().background(colors.surface, RectangleShape)
            .onGloballyPositioned { actions.onDimensionBounds.invoke(it.boundsInRoot()) }
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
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
fun constructorScreen(
    viewModel: ProductConfiguratorViewModel,
    modifier: Modifier,
    reservedHeight: Dp,
) {
    val state = viewModel.stateFlow.collectAsState().value
    // Remembered per view model so that the same actions object survives recomposition. The
    // arguments are positional and must stay in the constructor's order.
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
    val toolbar = ConstructorEditorActions(
        state.history.isNotEmpty(), viewModel::undoLastAction,
        state.future.isNotEmpty(), viewModel::redoLastAction,
        selected != null && state.canSplit(LayoutDirection.COLS, 2), { viewModel.split(LayoutDirection.COLS, 2) },
        selected != null && state.canSplit(LayoutDirection.ROWS, 2), { viewModel.split(LayoutDirection.ROWS, 2) },
        selected?.parent() != null, viewModel::removeDivision,
    )
    // A tap outside the dimension editor while it is open applies the typed value, as back does.
    val keyboard = LocalSoftwareKeyboardController.current
    val origin = remember { arrayOf(Offset.Zero) }
    val outsideTaps = modifier
        .onGloballyPositioned { origin[0] = it.positionInRoot() }
        .pointerInput(viewModel) { awaitEachGesture { with(PanelLayouts(viewModel, origin, keyboard)) { invoke() } } }
    editorPanel(state, actions, outsideTaps, reservedHeight, toolbar)
}

/**
 * The working field: the sketch placed by [plan], its dimension lines and value plates, the
 * selected cell and the dragged impost. Taps select a cell or open a dimension; a press on an
 * impost drags it.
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
    val density = LocalDensity.current
    val measurer = rememberTextMeasurer()
    val colors = LocalAppColors.current
    val current by rememberUpdatedState(actions)
    fun pointer(at: Offset) = with(density) {
        SketchPointer(at.x.toDp().value.toDouble(), at.y.toDp().value.toDouble(), containerWidth, containerHeight)
    }
    val marks = HitRectFunction(density, state, containerWidth, containerHeight, 3.0)
    val edit = state.dimensionEdit
    Canvas(
        Modifier.fillMaxSize()
            .semantics {
                contentDescription = "\u042d\u0441\u043a\u0438\u0437 \u0438\u0437\u0434\u0435\u043b\u0438\u044f \u2014 \u0440\u0430\u0431\u043e\u0447\u0435\u0435 \u043f\u043e\u043b\u0435 \u043a\u043e\u043d\u0441\u0442\u0440\u0443\u043a\u0442\u043e\u0440\u0430"
            }
            .pointerInput(Unit) { detectTapGestures { current.onTapAt.invoke(pointer(it), GrabRadius) } }
            .pointerInput(Unit) {
                detectDragGestures(
                    onDragStart = { current.onGrabStart.invoke(pointer(it), GrabRadius) },
                    onDragEnd = { current.onDragEnd.invoke() },
                    onDragCancel = { current.onDragCancel.invoke() },
                ) { change, _ ->
                    change.consume()
                    current.onDragTo.invoke(pointer(change.position))
                }
            },
    ) {
        val product = plan.product
        // Millimetres of the frame onto the placed product, converted from dp to pixels.
        val mapper = ActionHandlerTag(
            product.scale * density.density,
            (product.leftDp - drawing.frame.left * product.scale) * density.density,
            (product.topDp - drawing.frame.top * product.scale) * density.density,
        )
        val renderer = ShapeRenderer(this, mapper, measurer, 0f, 0f, 0f)
        drawing.shapes.forEach(renderer::drawShape)
        for (line in plan.dimensions.lines) {
            drawLine(
                Color(0xFF5B6470),
                Offset((line.x0 * density.density).toFloat(), (line.y0 * density.density).toFloat()),
                Offset((line.x1 * density.density).toFloat(), (line.y1 * density.density).toFloat()),
                (line.widthDp * density.density).toFloat(),
                alpha = line.alpha.toFloat(),
            )
        }
        for (plate in plan.dimensions.plates) {
            val ref = plate.ref
            // The plate of the open dimension is marked in the accent colour.
            val active = edit != null && ref != null && abs(plate.text.toDouble() - edit.currentMm) < 1 &&
                ref.horizontal == (edit.axis == app.geometry.Axis.COLS)
            val w = (plate.widthDp * density.density).toFloat()
            val h = (plate.heightDp * density.density).toFloat()
            val topLeft = Offset((plate.centerX * density.density).toFloat() - w / 2, (plate.centerY * density.density).toFloat() - h / 2)
            drawRect(if (active) colors.accent else Color.White, topLeft, Size(w, h))
            drawRect(colors.line, topLeft, Size(w, h), style = Stroke(1f))
            val layout = measurer.measure(plate.text, TextStyle(color = if (active) Color.White else PlateText, fontSize = plate.fontSp.sp))
            drawText(layout, topLeft = Offset(topLeft.x + (w - layout.size.width) / 2, topLeft.y + (h - layout.size.height) / 2))
        }
        // Each cell shows its size in mm in the largest of FontSizes that fits its width.
        for (leaf in state.sketch?.leaves.orEmpty()) {
            if (leaf.isVoid) continue
            val inner = leaf.boxes.inner
            val text = "${leaf.cell.rectMm.mmWidth.roundToInt()}×${leaf.cell.rectMm.mmHeight.roundToInt()}"
            val widthPx = inner.width * product.scale * density.density
            val fitted = FontSizes.fontSizes.map { size -> measurer.measure(text, TextStyle(color = PlateText, fontSize = size.sp)) }
                .firstOrNull { it.size.width <= widthPx * 0.9 && it.size.height <= inner.height * product.scale * density.density * 0.5 }
                ?: continue
            val cx = mapper.mapX((inner.x0 + inner.x1) / 2)
            val cy = mapper.mapY((inner.y0 + inner.y1) / 2)
            drawText(fitted, topLeft = Offset(cx - fitted.size.width / 2, cy - fitted.size.height / 2))
        }
        val hit = marks(size.width, size.height)
        hit.grab?.let { drawMark(it, colors.accent, 0.45f, 1.dp.toPx()) }
        hit.selection?.let { drawMark(it, colors.accent, 0.10f, 2.dp.toPx()) }
    }
}

private fun androidx.compose.ui.graphics.drawscope.DrawScope.drawMark(rect: MarkerRect, accent: Color, alpha: Float, width: Float) {
    val pos = Offset(rect.left, rect.top)
    val sz = Size(rect.width, rect.height)
    drawRect(accent.copy(alpha = alpha), topLeft = pos, size = sz)
    drawRect(accent, topLeft = pos, size = sz, style = Stroke(width = width))
}

/**
 * Model coordinates are treated as dp and converted to pixels for the screen.
 */
fun toScreenRect(rect: ViewBox, density: Density): MarkerRect {
    return MarkerRect(
        with(density) { rect.viewLeft.toFloat().dp.toPx() },
        with(density) { rect.viewTop.toFloat().dp.toPx() },
        with(density) { rect.viewWidth.toFloat().dp.toPx() },
        with(density) { rect.viewHeight.toFloat().dp.toPx() },
    )
}
