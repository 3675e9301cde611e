package app.sketch

import androidx.lifecycle.ViewModel
import app.actions.UiHelpers
import app.actions.UiHelpers2
import app.edit.EditCallback
import app.geometry.Axis
import app.layout.CellKind
import app.layout.CellResult
import app.layout.LayoutDirection
import app.layout.LayoutLeaf
import app.layout.NodePath
import app.layout.NothingToRemove
import app.layout.PathNotFound
import app.layout.ProductType
import app.layout.Rejected
import app.layout.RowSource
import app.layout.Updated
import app.shared.ComposeHelpers
import app.support.LayoutMath
import app.ui.util.AbstractValueDecoder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.JsonElement
import sketch.DimensionEditTarget
import sketch.SketchColors
import kotlin.math.abs

class ProductConfiguratorViewModel(
    productType: String,
    widthMm: Int,
    heightMm: Int,
    layoutJson: JsonElement? = null,
    shape: String? = null,
    shapeTopMm: Int? = null,
    colors: SketchColors = SketchColors.DEFAULT,
    extraInfo: String? = null,
) : ViewModel() {

    var undoState: UndoRoute? = null

    val state = MutableStateFlow(
        SketchEditorUiState.create(productType, widthMm, heightMm, layoutJson, shape, shapeTopMm, colors)
    )
    val stateFlow: StateFlow<SketchEditorUiState> = state.asStateFlow()

    // Free-text note about the whole product, seeded on creation
    var extraInfo: String? = extraInfo
        private set

    var undoLastAction: EditCallback? = null

    var redoLastAction: EditCallback? = null

    companion object {
        private const val SLOT_FALLBACK_WIDTH_DP = 48.0
        private const val SLOT_MIN_HEIGHT_DP = 44.0

        /**
         * Finds the dimension under a tap: a plate of the cell layout when there is one,
         * otherwise the nearest dimension label of the sketch within the touch slop.
         */
        fun findNearestTarget(
            state: SketchEditorUiState,
            tapMmX: Double, tapMmY: Double,
            areaWidthDp: Double, areaHeightDp: Double, density: Double,
        ): DimensionEditTarget? {
            val sketch = state.sketch ?: return null
            val layout = state.computeCellLayout(sketch)
            if (layout != null) {
                // Each plate's hit box is at least 48 by 44 wide and tall around its centre, so a
                // plate 20 wide still answers taps up to 24 away horizontally; when boxes overlap,
                // the plate with the smallest summed x and y distance wins.
                val hitPlate = layout.dimensions.plates
                    .filter { plate ->
                        val hw = maxOf(plate.widthDp, SLOT_FALLBACK_WIDTH_DP) / 2
                        val hh = maxOf(plate.heightDp, SLOT_MIN_HEIGHT_DP) / 2
                        abs(plate.centerX - tapMmX) <= hw && abs(plate.centerY - tapMmY) <= hh
                    }
                    .minByOrNull { plate ->
                        abs(plate.centerX - tapMmX) + abs(plate.centerY - tapMmY)
                    }
                hitPlate?.ref?.let { return LayoutMath.buildSelection(sketch, it) }
            } else {
                val vp = state.viewport ?: return null
                val fit = vp.fit(areaWidthDp, areaHeightDp)
                if (fit.viewWidth <= 0.0) return null
                // Scale from view units to sketch units
                val s = sketch.input.productWidthMm / fit.viewWidth
                val tapSx = (tapMmX - fit.viewLeft) * s
                val tapSy = (tapMmY - fit.viewTop) * s
                // Half the density, converted to sketch units, is the minimum reach around a label
                // in both directions.
                val slopSdp = density / 2.0 * s
                val hit = sketch.dimensions.segments.map { seg ->
                    // Estimated label width from its text length and font size
                    val labelWidth = UiHelpers.roundHalfUp(seg.label.text.length * seg.label.fontMm * 0.64)
                    val dAlong = abs(if (seg.horizontal) tapSx - seg.label.x else tapSy - seg.label.y)
                    val dPerp = abs(if (seg.horizontal) tapSy - seg.label.y else tapSx - seg.label.x)
                    val reachAlong = maxOf(labelWidth / 2, slopSdp)
                    val reachPerp = maxOf(seg.label.fontMm / 2, slopSdp)
                    // Labels out of reach in either direction get no distance and are dropped; the
                    // rest compete on the summed distance.
                    val dist = if (dAlong > reachAlong || dPerp > reachPerp) null else dAlong + dPerp
                    seg to dist
                }.filter { it.second != null }
                    .minByOrNull { it.second!! }
                hit?.let { (seg, _) ->
                    val axis = if (seg.horizontal) Axis.COLS else Axis.ROWS
                    if (seg.overall) {
                        // Overall segments size the whole product, not a split of the layout
                        return DimensionEditTarget(
                            "", axis, 0, 0, seg.value.toInt(),
                            minMm = 1, maxMm = 30000, field = null,
                        )
                    }
                    return LayoutMath.findMatchingSegment(sketch, axis, seg.lo, seg.hi, seg.value)
                }
            }
            return null
        }
    }

    /**
     * The overall edit is handed out once: reading it clears it from the state.
     */
    fun consumeUndoState(): OverallEdit? {
        val edit = state.value.overallEdit ?: return null
        state.value = state.value.copy(overallEdit = null)
        return edit
    }

    /**
     * The layout is returned only once after each edit; the edited flag is reset so later calls
     * return null.
     */
    fun consumePendingConfig(): JsonElement? {
        val s = state.value
        if (!s.edited) return null
        val cfg = s.layoutJson
        state.value = s.copy(edited = false)
        return cfg
    }

    fun setConfig(config: JsonElement?) {
        val s = state.value
        val next = SketchEditorUiState.create(
            s.productType, s.widthMm, s.heightMm, config, s.shape, s.shapeTopMm, s.colors,
        )
        // Nothing is emitted and no previous state is recorded when the rebuilt layout equals the
        // current one.
        if (next.layoutJson == s.layoutJson) return
        state.value = next.withPreviousState(s)
    }

    fun applyMeasureTransform(transform: (Double) -> Double) {
        val s = state.value
        val canvas = s.canvas ?: return
        val next = transform(canvas.zoom)
        // An unchanged zoom emits no new state.
        if (next == canvas.zoom) return
        state.value = s.copy(canvas = canvas.copy(zoom = next))
    }

    fun setSelectedView(view: FocusField) {
        val s = state.value
        // The view switch only applies while something is selected and the view actually changes.
        if (s.selected == null || s.cellWindow == view) return
        state.value = s.copy(cellWindow = view)
    }

    fun moveSelection(dir: LayoutDirection, delta: Int) {
        val s = state.value
        // A move hint blocks the move and is shown as the rejection instead.
        val hint = BoardComposables.getMoveHint(s, dir, delta)
        if (hint != null) {
            state.value = s.copy(rejection = hint)
            return
        }
        val s2 = state.value
        val sel = s2.selected ?: return
        when (val r = AbstractValueDecoder.splitIntoParts(s2.root, sel, dir, delta, s2.productType)) {
            is Updated -> applyPositionChange(s2, r.root, capabilities = null)
            is Rejected -> showErrorMessage(s2, r)
        }
    }

    /**
     * Merges the selected leaf with its neighbour in the parent: the next sibling, or the
     * previous one when the selected leaf is the last.
     */
    fun toggleOpeningType() {
        val s = state.value
        val sel = s.selected ?: return
        val root = s.root
        val materialId = s.productType
        val childIndex = sel.segments.lastOrNull()
        val result: CellResult = when {
            childIndex == null -> Rejected(NothingToRemove(sel))
            else -> {
                val parentPath = sel.parent()
                if (parentPath == null) {
                    Rejected(NothingToRemove(sel))
                } else {
                    val parentNode = ComposeHelpers.findTypedNode(root, parentPath)
                    if (parentNode == null) {
                        Rejected(PathNotFound(parentPath))
                    } else {
                        val kids = parentNode.children
                        when {
                            kids.size < 2 -> Rejected(NothingToRemove(sel))
                            childIndex !in kids.indices -> Rejected(PathNotFound(sel))
                            else -> {
                                // The neighbour is the next sibling, or the previous one when the
                                // selected leaf is last: with 3 children and childIndex 2, 3 is
                                // out of range, so nextIndex becomes 1.
                                val nextIndex = (childIndex + 1)
                                    .let { if (it >= kids.size) childIndex - 1 else it }
                                if (childIndex == nextIndex || nextIndex !in kids.indices) {
                                    Rejected(NothingToRemove(parentPath))
                                } else {
                                    val childNode = kids[childIndex]
                                    // Anything that is not a leaf is replaced by a default leaf
                                    val toggled = (childNode as? LayoutLeaf)
                                        ?: LayoutLeaf(ProductType.TILT_AND_TURN)
                                    if (kids.size > 2) {
                                        val n = kids.size
                                        val newKids = kids.toMutableList()
                                        val oldWeights = LayoutMath.getWeightsOrDefault(parentNode, n).toMutableList()
                                        val oldPinned = LayoutMath.getBooleanList(parentNode, n).toMutableList()
                                        newKids[childIndex] = toggled
                                        // The kept child takes over the weight of the removed one
                                        oldWeights[childIndex] += oldWeights[nextIndex]
                                        newKids.removeAt(nextIndex)
                                        oldWeights.removeAt(nextIndex)
                                        oldPinned.removeAt(nextIndex)
                                        // Removing an earlier sibling shifts the kept child down
                                        // by one (childIndex 2, nextIndex 1 leaves it at 1); it is
                                        // unpinned so the merged cell can take its new size.
                                        oldPinned[if (nextIndex < childIndex) childIndex - 1 else childIndex] =
                                            false
                                        UiHelpers2.resolveFileNode(
                                            root, parentPath,
                                            parentNode.copy(
                                                children = newKids, weights = oldWeights,
                                                pinned = if (parentNode.pinned == null) null else oldPinned,
                                            ),
                                            materialId,
                                        )
                                    } else {
                                        // Two children: the parent is replaced by the leaf, which
                                        // inherits the door role when it has none
                                        val toggledWithRole =
                                            if (parentNode.role == CellKind.DOOR)
                                                toggled.copy(role = toggled.role ?: CellKind.DOOR)
                                            else toggled
                                        UiHelpers2.resolveFileNode(root, parentPath, toggledWithRole, materialId)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        when (result) {
            is Updated -> applyPositionChange(s, result.root, capabilities = null)
            is Rejected -> showErrorMessage(s, result)
        }
    }

    /**
     * Applies a typed dimension to the edited target: the whole product, a field of door
     * leaves, or a section of a split. Values outside the target's range are rejected.
     */
    fun onDimensionInput(mm: Int?) {
        val s = state.value
        val edit = s.dimensionEdit ?: return
        val lo = edit.minMm
        val hi = edit.maxMm
        if (edit.overall) {
            if (mm == null || mm !in lo..hi) {
                state.value = s.copy(
                    rejection = "Размер изделия — от $lo до $hi мм.",
                )
                return
            }
            val updated = if (edit.axis == Axis.COLS) {
                s.withShape(mm, s.heightMm, s.shape, s.shapeTopMm, s.colors)
            } else {
                s.withShape(s.widthMm, mm, s.shape, s.shapeTopMm, s.colors)
            }
            // seq grows on every overall edit so that two edits with the same value still differ;
            // undoDimensions collects every axis and value typed since the last consume.
            state.value = updated.copy(
                overallEdit = OverallEdit(
                    axis = edit.axis,
                    mm = mm,
                    seq = (s.overallEdit?.seq ?: 0) + 1,
                    undoDimensions = s.overallEdit?.undoDimensions.orEmpty() + (edit.axis to mm),
                ),
            )
            return
        }
        val menuChange = edit.field
        if (menuChange != null) {
            if (mm == null || mm !in lo..hi) {
                state.value = s.copy(
                    rejection = "Высота поля — от $lo до $hi мм.",
                )
                return
            }
            // Resize the field in every leaf it belongs to, stopping at the first rejection
            var root = s.root
            // The root is threaded through every leaf; unparseable paths are skipped, and a
            // rejection reports against the original state, so the resizes already made to earlier
            // leaves are dropped.
            for (fieldPath in menuChange.leafPaths) {
                val menuPath = NodePath.parsePath(fieldPath) ?: continue
                val cellHeight = s.geometry?.cells
                    ?.firstOrNull { it.path == fieldPath && !it.isVoid }?.rect?.mmHeight
                // cellHeight is null when no non-void cell of the geometry has this path.
                when (val r = UiHelpers.resizeDoorSection(root, menuPath, menuChange.index, mm, cellHeight, s.productType)) {
                    is Updated -> root = r.root
                    is Rejected -> { showErrorMessage(s, r); return }
                }
            }
            // All leaves of the field go into one history entry, so a single undo reverts them
            // together.
            applyPositionChange(s, root, capabilities = null)
            return
        }
        applyDimensionToSection(s, edit, mm)
    }

    /**
     * Moves the impost next to the edited section so that the section gets the typed size,
     * redistributing the split's weights.
     */
    fun applyDimensionToSection(s: SketchEditorUiState, edit: DimensionEditTarget, mm: Int?) {
        val sketch = s.sketch ?: return
        val path = edit.nodePath
        val lo = edit.minMm
        val hi = edit.maxMm
        val nodePath = NodePath.parsePath(path) ?: return
        val redistributed = if (mm == null || mm !in lo..hi) null else {
            val layout = sketch.layout
            val secondaryIndex = edit.childIndex
            val jointIndex = edit.jointIndex
            val nodePathId = edit.nodePath
            val impost = layout.imposts.find {
                it.nodePath == nodePathId && it.jointIndex == jointIndex
            }
            if (impost == null) {
                null
            } else {
                val rect = impost.nodeRectMm
                val spanAlong = if (edit.axis == Axis.COLS) rect.mmX else rect.mmY
                val totalAlong = if (edit.axis == Axis.COLS) rect.mmWidth else rect.mmHeight
                val split = layout.splits.first { it.nodePath == nodePathId }
                val sectionMm = split.spansMm[secondaryIndex]
                // The impost after the section moves from its start, the one before it from its end
                var edgeMmTape = if (jointIndex == secondaryIndex + 1) sectionMm.first + mm else sectionMm.second - mm
                // Example: a section spanning 100..700 typed as 500 with the impost after it puts
                // the edge at 600; in a node rect starting at 0 and 1200 long this gives
                // targetFrac 0.5.
                val targetFrac = (edgeMmTape - spanAlong) / totalAlong
                // Sections keep at least 50 mm
                val minFrac = 50.0 / totalAlong - 1e-9
                LayoutMath.redistributeSpan(impost.weights, edit.jointIndex, targetFrac, minFrac)
            }
        }
        // A missing impost is reported with the same range message as a value out of range.
        if (redistributed == null) {
            state.value = s.copy(
                rejection = "Размер секции — от $lo до $hi мм.",
            )
            return
        }
        when (val applied = AbstractValueDecoder.createWeightedSplit(s.root, nodePath, redistributed, s.productType)) {
            is Updated -> applyPositionChange(s, applied.root, capabilities = null)
            is Rejected -> showErrorMessage(s, applied)
        }
    }

    /**
     * Commits a new layout root. An unchanged root only refreshes the state; otherwise the
     * old root goes onto the undo history (at most 30 entries) and the redo stack is cleared.
     */
    fun applyPositionChange(s: SketchEditorUiState, root: RowSource, capabilities: String?) {
        // An unchanged root still goes through withRoot but touches neither history nor redo.
        if (root == s.root) {
            state.value = s.withRoot(root)
            return
        }
        state.value = s.copy(
            history = (s.history + s.root).takeLast(30),
            future = emptyList(),
            capabilities = capabilities,
        ).withRoot(root)
    }

    /**
     * Handles back while a dimension is being edited: applies the pending input (or the
     * current value), or closes the editor when the input is empty. Returns true when no
     * dimension editor remains open.
     */
    fun onBackPressed(): Boolean {
        val dims = state.value.dimensionEdit ?: return true
        // With nothing typed the current value is reapplied; text that is not a number becomes
        // null and is rejected, leaving the editor open so false is returned.
        val draft = pendingInput ?: dims.currentMm.toString()
        if (draft.isEmpty()) clearPendingInput() else onDimensionInput(draft.toIntOrNull())
        return state.value.dimensionEdit == null
    }

    fun clearPendingInput() {
        pendingInput = null
        // Closing the editor also clears any rejection message it showed.
        state.value = state.value.copy(rejection = null, dimensionEdit = null)
    }

    /** Text typed into the dimension editor that has not been applied yet. */
    var pendingInput: String? = null

    fun clearSelectedItem() {
        val s = state.value
        // No state is emitted when nothing is grabbed.
        if (s.grab == null) return
        state.value = s.copy(grab = null)
    }

    fun showErrorMessage(
        s: SketchEditorUiState,
        rejected: Rejected,
    ) {
        state.value = s.copy(rejection = rejected.error.message)
    }

    /** Restores the previous layout root and moves the current one onto the redo stack. */
    fun undoLastAction() {
        val s = state.value
        val prev = s.history.lastOrNull() ?: return
        // The undone root goes onto the redo stack, and capabilities are cleared.
        state.value = s.copy(
            history = s.history.dropLast(1),
            future = s.future + s.root,
            capabilities = null,
        ).withRoot(prev)
    }
}
