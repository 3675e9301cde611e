package app.sketch

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cells.hasSash
import app.diagram.Area
import app.diagram.CanvasState
import app.diagram.DiagramShape
import app.diagram.Line
import app.diagram.Plate
import app.diagram.VectorCanvas
import app.geometry.ViewBox
import app.domain.Leaf
import app.domain.LeafType
import app.domain.SplitDir
import app.geometry.AxisType
import app.geometry.ModelRect
import app.render.cellHighlight
import app.render.cellShape
import app.render.frameShape
import app.selection.DimensionGuide
import app.split.splitParts
import app.tree.leafAt
import app.tree.splitAt
import app.tree.typeAt
import app.ui3.AppText
import app.ui3.AppType
import app.ui3.LocalAppColors
import app.ui3.LocalScreenMetrics
import app.ui3.ScreenRect
import kotlin.math.ceil
import kotlin.math.round
import sketch.PlanCell
import sketch.WorkFieldPlan

val PanelBackground = Color(0xFFD6D9DE)
val CanvasPadding = 8.dp
val ShowWholeHeight = 44.dp
val ShowWholeMargin = CanvasPadding
/**
 * White at alpha 0xE6, roughly 90% opaque.
 */
val ShowWholeBackground = Color(0xE6FFFFFF)

/** Shows the cell window popup for the selected cell while a cell window is open. */
@Composable
fun BoxScope.showSelectedCell(
    state: SketchEditorUiState,
    plan: WorkFieldPlan,
    actions: SketchEditorActions,
) {
    val cellWindow = state.cellWindow ?: return
    // The last found cell is kept while the selection points to nothing in the plan.
    val selectedCell = remember(cellWindow) { mutableStateOf<PlanCell?>(null) }
    val selectedId = state.selection().selectedId
    if (selectedId != null) {
        val found = plan.content.cells.firstOrNull { it.id == selectedId }
        if (found != null) {
            selectedCell.value = found
        }
    }
    val cell = selectedCell.value
    if (cell != null) {
        cellWindowPopup(
            cell,
            cellWindow.view,
            actions.onApplyDimension,
            actions.onCancelDimension,
            actions.onDimensionDraft,
            actions.onDimensionAction,
        )
    }
}

@Composable
fun zoomCanvas(
    state: SketchEditorUiState,
    panel: CellInspectorState,
    actions: SketchEditorActions,
    reservedHeight: Dp,
) {
    val metrics = LocalScreenMetrics.current
    // Clamped at zero so that a reserved height larger than the content cannot give a negative
    // height.
    val height = (metrics.contentHeight - reservedHeight).coerceAtLeast(0.dp)
    BoxWithConstraints(
        Modifier
            .fillMaxWidth(1f)
            .height(height)
            .background(PanelBackground, RectangleShape)
            .border(1.dp, LocalAppColors.current.border, RectangleShape),
    ) { zoomCanvasContent(metrics, actions, state, panel) }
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
            AppType.button,
            color = colors.current.text,
        )
    }
}

@Composable
fun statusLabel(text: String) {
    AppText(
        text,
        AppType.body,
        Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp, vertical = 10.dp),
        LocalAppColors.current.hint,
    )
}

@Composable
fun BoxScope.drawContentLayer(
    state: SketchEditorUiState,
    actions: SketchEditorActions,
    canvasState: CanvasState,
    plan: WorkFieldPlan,
    containerWidth: Double,
    containerHeight: Double,
) {
    sketchCanvas(state, actions, canvasState, plan, containerWidth, containerHeight)

    val zoom = state.zoom
    // Written as a negation so that a NaN scale counts as zoomed in. Only a scale above 1
    // otherwise shows the button.
    val zoomedIn = zoom != null && !(zoom.scale <= 1.0)
    // The button stays hidden during a grab, so it cannot cover the drag.
    if (!plan.bare && zoomedIn && state.grab == null) {
        showWholeButton(actions.onZoomToFit)
    }
}

@Composable
fun editorPanel(
    state: SketchEditorUiState,
    actions: SketchEditorActions,
    modifier: Modifier,
    reservedHeight: Dp,
) {
    val geometry = state.geometry
    val frame = state.frame
    val cellWindow = state.cellWindow
    val selectedPath = state.selectedPath
    val tree = state.tree

    val hasFrame = geometry != null && frame != null
    // Recomputed only when one of these keys changes. Other state read inside keeps its last value
    // until then.
    val panel = remember(tree, selectedPath, hasFrame, state.shelf, frame) {
        val selectedLeaf = if (selectedPath != null) tree.leafAt(selectedPath) else null
        val selectedId = selectedPath?.id
        val hasFrameNow = geometry != null && frame != null
        val isDoor = state.isDoor()

        // Both children of the parent split are door leaves.
        var isDoubleDoor = false
        // Exactly two children are required. A child that is itself a split never counts as a
        // door. A child without its own type takes the type inherited at the parent.
        if (state.isDoor() && selectedPath != null) {
            val parentPath = selectedPath.parent
            if (parentPath != null) {
                val split = tree.splitAt(parentPath)
                if (split != null) {
                    val children = split.children
                    if (children.size == 2) {
                        val inheritedType = tree.typeAt(parentPath)
                        isDoubleDoor = children.all { child ->
                            child is Leaf && (child.type ?: inheritedType) == LeafType.DOOR
                        }
                    }
                }
            }
        }

        val leaf = if (selectedPath != null) tree.leafAt(selectedPath) else null
        val leafHasSash = leaf != null && hasSash(leaf)

        val splitOptions = SplitOptions(
            state.canSplit(SplitDir.COLS, 2),
            state.canSplit(SplitDir.COLS, 3),
            state.canSplit(SplitDir.ROWS, 2),
            state.canSplit(SplitDir.ROWS, 3),
        )

        val productType = state.productType
        val isDoorLike = productType == "DOOR" || productType == "BALCONY_BLOCK"

        val parentPath = selectedPath?.parent
        val hasParentSplit = parentPath != null && tree.splitAt(parentPath) != null

        val notDoor = !state.isDoor()
        val colsHint = splitHint(state, SplitDir.COLS, 2)
        val rowsHint = splitHint(state, SplitDir.ROWS, 2)
        // A hint is shown only when both two-way splits have one, and then the column hint is
        // used.
        val splitHintText = if (colsHint != null && rowsHint != null) colsHint else null

        CellInspectorState(
            selectedLeaf,
            selectedId,
            hasFrameNow,
            isDoor,
            isDoubleDoor,
            leafHasSash,
            splitOptions,
            isDoorLike,
            hasParentSplit,
            notDoor,
            splitHintText,
            state.shelf,
            state.selectedSize(),
            pendingCellWindow(state),
        )
    }

    Column(modifier.fillMaxWidth(1f)) {
        zoomCanvas(state, panel, actions, reservedHeight)
        // The undo bar and the hint are both hidden while a cell window is open. When both are
        // shown, the undo bar comes first.
        if (cellWindow == null) {
            val undoMessage = state.undoMessage
            if (undoMessage != null) {
                undoBar(undoMessage, actions.onUndo)
            }
        }
        if (cellWindow == null) {
            val hint = state.hint
            if (hint != null) {
                statusLabel(hint)
            }
        }
    }
}

@Composable
fun constructorScreen(
    viewModel: SketchEditorViewModel,
    modifier: Modifier,
    reservedHeight: Dp,
) {
    val state = viewModel.uiState.collectAsState().value
    // Remembered per view model so that the same actions object survives recomposition. The
    // arguments are positional and must stay in the constructor's order.
    val actions = remember(viewModel) {
        SketchEditorActions(
            { x: Float, y: Float -> viewModel.tapCanvas(x, y) },
            viewModel::measureCanvas,
            viewModel::beginZoomGesture,
            viewModel::pinchZoom,
            viewModel::zoomToFit,
            viewModel::showCellWindow,
            viewModel::closeCellWindow,
            viewModel::measureCellWindow,
            viewModel::measureShelf,
            viewModel::measureShelfFolded,
            viewModel::toggleShelf,
            viewModel::undo,
            viewModel::clearSelection,
            viewModel::makeFixed,
            viewModel::setHandle,
            viewModel::applyDimension,
            viewModel::cancelDimension,
            viewModel::setDimensionDraft,
            { delta: Int -> viewModel.nudgeDimension(delta) },
            { x: Float, y: Float -> viewModel.startGrab(x, y) },
            { delta: Int -> viewModel.moveGrab(delta) },
            viewModel::releaseGrab,
            viewModel::cancelGrab,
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
    editorPanel(state, actions, modifier, reservedHeight)
}

@Composable
fun sketchCanvas(
    state: SketchEditorUiState,
    actions: SketchEditorActions,
    canvasState: CanvasState,
    plan: WorkFieldPlan,
    containerWidth: Double,
    containerHeight: Double,
) {
    val dashLength = 4.0f
    val density = LocalDensity.current
    // The dp value is passed as a plain number and is not converted to pixels.
    val padding = CanvasPadding.value.toDouble()
    val geometry = state.geometry
    val frame = state.frame
    val hasFrame = geometry != null && frame != null
    val zoom = state.zoom
    // Without a frame the canvas takes no input. Each handler restarts whenever zoom or frame
    // changes.
    val canvasModifier = if (!hasFrame) {
        Modifier.fillMaxSize()
    } else {
        val grabRadius = GrabRadius.toDouble()
        Modifier.fillMaxSize()
            .pointerInput(zoom, frame) { handleCanvasTaps(actions) }
            .pointerInput(zoom, frame) {
                handleCanvasZoom(actions, grabRadius, density, containerWidth, containerHeight)
            }
            .pointerInput(zoom, frame) {
                handleCanvasDrag(actions, grabRadius, density, containerWidth, containerHeight)
            }
    }

    val transform = plan.transform
    val bare = plan.bare
    val viewBox = ViewBox(
        transform.x.toFloat(),
        transform.y.toFloat(),
        transform.width.toFloat(),
        transform.height.toFloat(),
    )
    val selection = state.selection()
    val content = plan.content
    val selectedId = selection.selectedId

    var shapes: List<DiagramShape>
    var overlay: List<DiagramShape>
    if (bare) {
        shapes = emptyList()
        overlay = shapes
    } else {
        val list = ArrayList<DiagramShape>()
        shapes = list
        overlay = emptyList()
        val hoveredId = selection.hoveredId
        if (hoveredId != null) {
            // Shapes are added in draw order, so later ones paint on top: hover tint, selection
            // tint, frames, selected outline, then the other cells.
            list.add(cellHighlight(transform, hoveredId, "#20242b", 0.14f))
        }
        if (selectedId != null) {
            // A selected frame gets no tint. Frames show their selection through frameShape.
            val highlighted = if (!selectedId.isFrame) selectedId else null
            if (highlighted != null) {
                list.add(cellHighlight(transform, highlighted, "#FF5A1F", 0.1f))
            }
        }
        for (frameItem in content.frames) {
            list.add(frameShape(frameItem, selection))
        }
        if (selectedId != null) {
            val selectedCell = content.cells.firstOrNull { it.id == selectedId }
            if (selectedCell != null) {
                val bounds = selectedCell.bounds
                val color = if (selection.warning) "#FF6B5C" else "#FF5A1F"
                list.add(
                    Line(
                        bounds.left.toFloat(),
                        bounds.top.toFloat(),
                        bounds.right.toFloat(),
                        bounds.bottom.toFloat(),
                        2.0f,
                        color,
                        closed = true,
                    ),
                )
            }
        }
        // The selected cell skips cellShape and is drawn only as the outline added above.
        val otherCells = content.cells.filterNot { selectedId != null && it.id == selectedId }
        for (cell in otherCells) {
            list.add(cellShape(cell, selection))
        }
        if (selectedId == null) {
            // Dashed line under the middle of every cell while nothing is selected.
            for (cell in content.cells) {
                val cellDash = 1.5f
                // The line is inset by 3 on each side of the centre at cell.x. For example, a
                // width of 40 gives a half-width of 17, and cells 6 wide or narrower get no line.
                val halfWidth = cell.width.toFloat() / 2.0f - 3.0f
                val line = if (halfWidth <= 0.0f) {
                    null
                } else {
                    // The line sits 1.5 above the vertical middle of the cell.
                    val y = (cell.height / 2 + cell.y).toFloat() - 1.5f
                    val x = cell.x.toFloat()
                    Line(x - halfWidth, y, x + halfWidth, y, 1.0f, "#FF5A1F", 0.7f, dash = cellDash to cellDash)
                }
                if (line != null) {
                    list.add(line)
                }
            }
        }
    }

    val productHeight = state.height
    val productWidth = state.width
    val dimensionEdit = state.dimensionEdit
    val guide = if (dimensionEdit == null) {
        null
    } else {
        val value = dimensionEdit.value
        val position = dimensionEdit.position
        val split = dimensionEdit.split
        val index = split.index
        val vertical = split.axis == AxisType.COLS
        // COLS dividers move along the width, and everything else moves along the height. The
        // value from splitOffset is a fraction of this span.
        val span = if (vertical) productWidth.toDouble() else productHeight.toDouble()
        val total = splitTotal(split, productWidth, productHeight)
        val offset = splitOffset(split, value, total) * span
        val parts = splitParts(split, value, total)
        val partsSum = parts.sum()
        val bounds = split.bounds
        val extent = if (vertical) bounds.width else bounds.height
        val extentSpan = extent * span
        // Each part's size is its share of the parts sum times the split's extent in product
        // units. For example, parts 1 and 3 with extent 0.5 of a 2000 span give 250 and 750. The
        // index must be at least 1 and below the part count, because the guide reads the parts on
        // both sides of the divider.
        val partSize = { partIndex: Int -> parts[partIndex] / partsSum * extentSpan }
        val before = split.share * span
        val firstSize = partSize(index - 1)
        val secondSize = partSize(index)
        // Along the split axis the guide sits at the divider's offset. Across it, the guide uses
        // the dimension edit's position as a fraction of the view.
        val x = if (vertical) offset * transform.scale + transform.x else position * transform.width + transform.x
        val y = if (vertical) position * transform.height + transform.y else offset * transform.scale + transform.y
        // Without a zoom the pan is 0.
        val pan = if (zoom != null) zoom.pan else 0.0
        DimensionGuide(vertical, before, firstSize, secondSize, x, y, pan)
    }
    if (guide != null) {
        val before = guide.before
        val vertical = guide.vertical
        if (!bare) {
            val list = ArrayList<DiagramShape>()
            val linePosition = if (vertical) {
                // Converts the product-unit position of the old divider to view coordinates.
                before * transform.scale + transform.x
            } else {
                before * transform.scale + transform.y
            }
            val line = if (vertical) {
                val p = linePosition.toFloat()
                Line(
                    p,
                    transform.y.toFloat(),
                    p,
                    (transform.y + transform.height).toFloat(),
                    1.0f,
                    "#8B939E",
                    dash = dashLength to dashLength,
                )
            } else {
                val p = linePosition.toFloat()
                Line(
                    transform.x.toFloat(),
                    p,
                    (transform.x + transform.width).toFloat(),
                    p,
                    1.0f,
                    "#8B939E",
                    dash = dashLength to dashLength,
                )
            }
            list.add(line)

            // toInt truncates toward zero, so fractional sizes lose their fraction.
            val wasText = "\u0431\u044b\u043b\u043e ${before.toInt()}"
            val labelHeight = 14.0.toFloat()
            val two = 2f
            // The gap is half the label height plus 8, which is 15.
            val labelGap = labelHeight / two + 8.0f
            val labelX = if (vertical) linePosition.toFloat() else (transform.x - labelGap).toFloat()
            val labelY = if (vertical) (transform.y + transform.height + labelGap).toFloat() else linePosition.toFloat()
            // Width is estimated at 0.6 of the 10 font size per character.
            val textWidth = wasText.length * 0.6 * 10.0
            val step = 2.0
            // round(4.1666…) is 4, so 8 units of padding (4 per side) are added and the sum is
            // rounded up to an even width. For example, 10 characters give 60 + 8 = 68.
            val labelWidth = (ceil((round(4.166666666666667) * step + textWidth) / step) * step).toFloat()
            list.add(Plate(labelX, labelY, labelWidth, labelHeight, wasText, 10.0f, "#FFFFFF", "#5B6470", 1.0f, 1.0f))

            val sizesText = "${guide.firstSize.toInt()} | ${guide.secondSize.toInt()}"
            // The width is estimated at 7.8 per character plus 12 of padding.
            val badgeWidth = sizesText.length * 7.8f + 12.0f
            val anchorY = guide.y.toFloat()
            val aboveY = anchorY - 48.0f
            // Falls below the anchor when the badge would leave the top edge.
            val badgeY = if (!(aboveY - 11.0f >= 0.0f)) anchorY + 48.0f else aboveY
            val badgeX = guide.x.toFloat()
            list.addAll(
                listOf<DiagramShape>(
                    Area(badgeX - badgeWidth / two, badgeY - 11.0f, badgeWidth, 22.0f, "#16181C", 1.0f, "#FF5A1F", 1.0f),
                    Plate(badgeX, badgeY, badgeWidth - 2.0f, 20.0f, sizesText, 13.0f, "#16181C", "#E8EAEE", 1.0f, 1.0f),
                ),
            )
            // The guide goes in the overlay so that it draws after all cell shapes.
            overlay = list
        }
    }

    val allShapes = shapes + overlay
    // state is a key, so a new callback is created on every state change.
    val onLayout = remember(density, state, containerWidth, containerHeight, padding) {
        { size: Size, contentScale: Float ->
            state.layoutCanvas(
                canvasMeasure(density, containerWidth, containerHeight, size),
                padding,
                contentScale,
            )
        }
    }
    VectorCanvas(
        canvasState,
        "\u042d\u0441\u043a\u0438\u0437 \u0438\u0437\u0434\u0435\u043b\u0438\u044f \u2014 \u0440\u0430\u0431\u043e\u0447\u0435\u0435 \u043f\u043e\u043b\u0435 \u043a\u043e\u043d\u0441\u0442\u0440\u0443\u043a\u0442\u043e\u0440\u0430",
        canvasModifier,
        onLayout = onLayout,
        viewBox = viewBox,
        shapes = allShapes,
        interactive = true,
    )
}

/**
 * The canvas size arrives in pixels and is reported in dp.
 */
fun canvasMeasure(density: Density, containerWidth: Double, containerHeight: Double, size: Size): CanvasMeasure {
    return CanvasMeasure(
        with(density) { size.width.toDp() },
        with(density) { size.height.toDp() },
        containerWidth,
        containerHeight,
    )
}

/**
 * Model coordinates are treated as dp and converted to pixels for the screen.
 */
fun toScreenRect(rect: ModelRect, density: Density): ScreenRect {
    return ScreenRect(
        with(density) { rect.left.toFloat().dp.toPx() },
        with(density) { rect.top.toFloat().dp.toPx() },
        with(density) { rect.right.toFloat().dp.toPx() },
        with(density) { rect.bottom.toFloat().dp.toPx() },
    )
}
