package app.sketch

import androidx.compose.ui.geometry.Rect
import androidx.lifecycle.ViewModel
import app.geometry.Axis
import app.layout.BarStyle
import app.layout.CellKind
import app.layout.CellResult
import app.layout.DoorSashRole
import app.layout.FacadeType
import app.layout.Fail
import app.layout.LayoutDirection
import app.layout.LayoutLeaf
import app.layout.LayoutNode
import app.layout.LeafEdit
import app.layout.LeafResult
import app.layout.NotADoor
import app.layout.PathNotFound
import app.layout.PathParser
import app.layout.ProductType
import app.layout.Rejected
import app.layout.SwingDirection
import app.layout.Updated
import app.layout.addField
import app.layout.editLeaf
import app.layout.isDoorAt
import app.layout.removeDivision
import app.layout.removeField
import app.layout.setFieldFill
import app.layout.setFieldHeight
import app.layout.setSectionWeights
import app.layout.splitSection
import app.layout.withoutKeys
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.JsonElement
import sketch.AxisMapper
import sketch.DimensionEditTarget
import sketch.SketchColors
import sketch.roundHalfUp
import kotlin.math.abs
import kotlin.math.roundToInt

/** The product constructor: a layout tree of cells edited on a board and drawn as a sketch. */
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

    /** Screen bounds of the dimension editor and of the cell window, for taps outside them. */
    var startState: Rect? = null
    var undoState: Rect? = null

    val state = MutableStateFlow(
        SketchEditorUiState.create(productType, widthMm, heightMm, layoutJson, shape, shapeTopMm, colors)
    )
    val stateFlow: StateFlow<SketchEditorUiState> = state.asStateFlow()

    // Free-text note about the whole product, seeded on creation
    var extraInfo: String? = extraInfo
        private set

    /** Zoom at the start of a pinch gesture. */
    private var zoomAtGestureStart = 1.0

    /** Selection before the last tap, for the cell window to return to. */
    var lastSelection: Selection? = null

    companion object {
        private const val SLOT_FALLBACK_WIDTH_DP = 48.0
        private const val SLOT_MIN_HEIGHT_DP = 44.0

        /**
         * Finds the dimension under a tap: a plate of the cell layout when there is one,
         * otherwise the nearest dimension label of the sketch within the touch slop.
         */
        fun findDimensionAt(
            state: SketchEditorUiState,
            tapX: Double, tapY: Double,
            areaWidthDp: Double, areaHeightDp: Double, density: Double,
        ): DimensionEditTarget? = findNearestTarget(state, tapX, tapY, areaWidthDp, areaHeightDp, density)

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
                hitPlate?.ref?.let { return buildSelection(sketch, it) }
            } else {
                val vp = state.viewport ?: return null
                val fit = vp.fit(areaWidthDp, areaHeightDp)
                if (fit.viewWidth <= 0.0) return null
                // Scale from view units to sketch units
                val s = sketch.input.widthMm / fit.viewWidth
                val tapSx = (tapMmX - fit.viewLeft) * s
                val tapSy = (tapMmY - fit.viewTop) * s
                // Half the density, converted to sketch units, is the minimum reach around a label
                // in both directions.
                val slopSdp = density / 2.0 * s
                val hit = sketch.dimensions.segments.map { seg ->
                    // Estimated label width from its text length and font size
                    val labelWidth = roundHalfUp(seg.label.text.length * seg.label.fontMm * 0.64)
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
                    return findMatchingSegment(sketch, axis, seg.lo, seg.hi, seg.value)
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

    /**
     * Shows the product of [args] (type, size, shape, colours and layout), as the calculation
     * wizard passes it; the canvas measures and the notices stay.
     */
    fun bind(args: SketchEditorArgs) {
        val s = state.value
        val next = SketchEditorUiState.create(
            args.productType, args.widthMm, args.heightMm, args.layout, args.shape, args.shapeTopMm, args.colors,
        )
        state.value = next.withPreviousState(s)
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
        state.value = s.copy(canvas = Canvas2.withZoom(canvas, next))
    }

    fun setSelectedView(view: FocusField) {
        val s = state.value
        // The view switch only applies while something is selected and the view actually changes.
        if (s.selected == null || s.cellWindow == view) return
        state.value = s.copy(cellWindow = view)
    }

    /** Splits the selected cell into [parts] along [dir]. */
    fun split(dir: LayoutDirection, parts: Int) {
        val s = state.value
        // A split hint blocks the split and is shown as the rejection instead.
        val hint = splitHint(s, dir, parts)
        if (hint != null) {
            state.value = s.copy(rejection = hint)
            return
        }
        val s2 = state.value
        val sel = s2.selected ?: return
        when (val r = splitSection(s2.root, sel, dir, parts, s2.productType)) {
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
        when (val result = removeDivision(s.root, sel, s.productType)) {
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
                val menuPath = PathParser.parsePath(fieldPath) ?: continue
                val cellHeight = s.geometry?.cells
                    ?.firstOrNull { it.path == fieldPath && !it.isVoid }?.rectMm?.mmHeight
                // cellHeight is null when no non-void cell of the geometry has this path.
                val r = if (cellHeight == null) Rejected(PathNotFound(menuPath)) else
                    editLeaf(root, menuPath, s.productType) { setFieldHeight(it, menuChange.index, mm, cellHeight) }
                when (r) {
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
        val nodePath = PathParser.parsePath(path) ?: return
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
                redistributeSpan(impost.weights, edit.jointIndex, targetFrac, minFrac)
            }
        }
        // A missing impost is reported with the same range message as a value out of range.
        if (redistributed == null) {
            state.value = s.copy(
                rejection = "Размер секции — от $lo до $hi мм.",
            )
            return
        }
        when (val applied = setSectionWeights(s.root, nodePath, redistributed, s.productType)) {
            is Updated -> applyPositionChange(s, applied.root, capabilities = null)
            is Rejected -> showErrorMessage(s, applied)
        }
    }

    /**
     * Commits a new layout root. An unchanged root only refreshes the state; otherwise the
     * old root goes onto the undo history (at most 30 entries) and the redo stack is cleared.
     * [capabilities] is the message that tells the user what changed.
     */
    fun applyPositionChange(s: SketchEditorUiState, root: LayoutNode, capabilities: String?) {
        // An unchanged root still goes through withRoot but touches neither history nor redo.
        if (root == s.root) {
            state.value = s.withRoot(root)
            return
        }
        state.value = s.copy(
            history = (s.history + s.root).takeLast(30),
            future = emptyList(),
            lastChange = capabilities,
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
            lastChange = null,
        ).withRoot(prev)
    }

    /** Brings back the last undone layout; the current one goes onto the history. */
    fun redoLastAction() {
        val value = state.value
        val next = value.future.lastOrNull() ?: return
        // The selection is cleared because it referred to the replaced root.
        state.value = value.copy(
            history = (value.history + value.root).takeLast(30),
            future = value.future.dropLast(1),
            selected = null,
        ).withRoot(next)
    }

    /** Commits [result] of an edit of the selected cell, or shows why it was refused. */
    private fun commit(value: SketchEditorUiState, result: CellResult, message: String? = null) {
        when (result) {
            is Updated -> applyPositionChange(value, result.root, message)
            is Rejected -> showErrorMessage(value, result)
        }
    }

    /** Applies [change] to the selected leaf. */
    private fun editSelected(change: (LayoutLeaf) -> LeafEdit) {
        val value = state.value
        val selected = value.selected ?: return
        commit(value, editLeaf(value.root, selected, value.productType, change))
    }

    /** Applies [change] to the selected leaf when it is a door; otherwise explains why not. */
    private fun editSelectedDoor(change: (LayoutLeaf) -> LeafEdit) {
        val value = state.value
        val selected = value.selected ?: return
        if (!isDoorAt(value.root, selected)) {
            commit(value, Rejected(NotADoor(selected)))
            return
        }
        editSelected(change)
    }

    /** Selects the cell, or opens the dimension, under a tap on the canvas. */
    fun tapCanvas(pointer: SketchPointer, hitRadius: Double) = ChartTapHandler(this, 0).invoke(pointer, hitRadius)

    /** Grabs the impost under a press on the canvas. */
    fun startGrab(pointer: SketchPointer, hitRadius: Double) = ChartTapHandler(this, 1).invoke(pointer, hitRadius)

    /** Drags the grabbed impost to the pointer. */
    fun moveGrab(pointer: SketchPointer) = ChartCursorHandler(this, 1).invoke(pointer)

    /** Keeps the screen bounds of the dimension editor. */
    fun setEditorBounds(bounds: Rect) = ChartCursorHandler(this, 0).invoke(bounds)

    /** The canvas size in dp and the font sizes of its labels. */
    fun measureCanvas(widthDp: Double, heightDp: Double, fontSp: Double, cellFontSp: Double) {
        val s = state.value
        val zoom = s.canvas?.zoom ?: 1.0
        val next = Canvas2(widthDp, heightDp, fontSp, cellFontSp, zoom)
        if (next != s.canvas) state.value = s.copy(canvas = next)
    }

    fun beginZoomGesture() {
        zoomAtGestureStart = state.value.canvas?.zoom ?: 1.0
    }

    /** Zooms to the gesture's starting zoom times [factor], between 1 and 3. */
    fun pinchZoom(factor: Double) {
        val start = zoomAtGestureStart
        applyMeasureTransform { AxisMapper.Plan(factor).invoke(start) as Double }
    }

    fun zoomToFit() = applyMeasureTransform { 1.0 }

    fun closeCellWindow() {
        val s = state.value
        if (s.cellWindow != null) state.value = s.copy(cellWindow = null)
    }

    fun measureCellWindow(heightDp: Double) {
        val s = state.value
        // An equal value produces no new state.
        if (s.cellWindowDp != heightDp) state.value = s.copy(cellWindowDp = heightDp)
    }

    fun measureShelf(heightDp: Double) {
        val s = state.value
        if (s.shelfDp != heightDp) state.value = s.copy(shelfDp = heightDp)
    }

    fun measureShelfFolded(heightDp: Double) {
        val s = state.value
        if (s.shelfFoldedDp != heightDp) state.value = s.copy(shelfFoldedDp = heightDp)
    }

    /** Folds or unfolds the notice shelf; a shelf that cannot fold ignores it. */
    fun toggleShelf() {
        val value = state.value
        if (value.getSummary().tappable) state.value = value.copy(shelfUnfolded = !value.shelfUnfolded)
    }

    /** Clears the selection, the rejection and the cell window in one state write. */
    fun clearSelection() {
        state.value = state.value.copy(selected = null, rejection = null, cellWindow = null)
    }

    /** Makes the selected cell fixed: no opening, hinge or handle. */
    fun makeFixed() = editSelected { LeafResult(it.copy(opening = ProductType.FIXED, hinge = null, handle = null)) }

    fun setOpening(opening: ProductType, hinge: FacadeType?) = editSelected {
        LeafResult(it.copy(opening = opening, hinge = hinge, handle = if (opening == ProductType.FIXED) null else it.handle))
    }

    fun setDoorOpening(hinge: FacadeType, swing: SwingDirection) = editSelectedDoor {
        // A fixed door leaf starts to open as a casement.
        val opening = if (it.opening == ProductType.FIXED) ProductType.CASEMENT else it.opening
        LeafResult(it.copy(opening = opening, hinge = hinge, swing = swing))
    }

    fun setDoorSashRole(role: DoorSashRole) = editSelectedDoor {
        LeafResult(it.copy(doorSashRole = role, handle = if (role == DoorSashRole.PASSIVE) null else it.handle))
    }

    fun setHandle(handle: String) = editSelected { LeafResult(it.copy(handle = handle)) }

    /** Fills the whole selected cell; its fields, if any, are dropped. */
    fun setFill(fill: BarStyle) = editSelected { LeafResult(it.copy(fill = fill, extras = it.extras.withoutKeys(setOf("fields")))) }

    /** Marks the selected cell as an empty opening; false is stored as no flag. */
    fun setVoid(isVoid: Boolean) = editSelected { LeafResult(it.copy(isVoid = if (isVoid) true else null)) }

    /**
     * Makes the selected cell a door. It keeps its opening, except that a tilt-and-turn sash
     * becomes a casement; the door opens inwards.
     */
    fun makeDoor() = editSelected {
        val opening = if (it.opening == ProductType.TILT_AND_TURN) ProductType.CASEMENT else it.opening
        LeafResult(it.copy(opening = opening, role = CellKind.DOOR, swing = SwingDirection.IN))
    }

    fun clearDoor() = editSelected { LeafResult(it.copy(role = null, swing = null, doorSashRole = null)) }

    fun removeDivision() = toggleOpeningType()

    /** Adds a field to the selected leaf; its height decides whether the new fields fit. */
    fun addField() {
        val height = state.value.selectedDimensionValue
        editSelected { addField(it, height) }
    }

    fun removeField(index: Int) = editSelected { removeField(it, index) }

    fun setFieldFill(index: Int, fill: BarStyle) = editSelected { setFieldFill(it, index, fill) }

    /** Gives field [index] of the selected leaf the height [mm]. */
    fun setFieldHeight(index: Int, mm: Int) {
        val height = state.value.selectedDimensionValue
        editSelected { leaf -> if (height == null) Fail(PathNotFound(state.value.selected!!)) else setFieldHeight(leaf, index, mm, height) }
    }

    /** Adds a field and opens the fields of the cell window. */
    fun splitFillInside() {
        addField()
        if (state.value.rejection == null) setSelectedView(FocusField.FIELDS)
    }

    /** Gives the selected cell the width [mm] by moving the impost beside it. */
    fun setCellWidth(mm: Int) {
        val s = state.value
        val sketch = s.sketch ?: return
        val cell = s.geometry?.cells?.firstOrNull { it.path == s.selected?.join() } ?: return
        val r = cell.rectMm
        val target = findMatchingSegment(sketch, Axis.COLS, r.mmX, r.right, r.mmWidth) ?: run {
            state.value = s.copy(rejection = "Ширину ячейки задаёт изделие — измените размер изделия.")
            return
        }
        applyDimensionToSection(s, target, mm)
    }

    /** Opens [target] for typing, seeded with its current value. */
    fun openDimension(target: DimensionEditTarget) {
        pendingInput = target.currentMm.toString()
        state.value = state.value.copy(dimensionEdit = target, cellWindow = null)
    }

    fun setDimensionDraft(text: String) {
        pendingInput = text
    }

    /** Applies the typed dimension, or the current value when nothing was typed. */
    fun applyDimension() {
        val edit = state.value.dimensionEdit ?: return
        onDimensionInput((pendingInput ?: edit.currentMm.toString()).trim().toIntOrNull())
        if (state.value.dimensionEdit == null) pendingInput = null
    }

    /** Changes the typed dimension by [delta] mm. */
    fun nudgeDimension(delta: Int) {
        val edit = state.value.dimensionEdit ?: return
        val current = pendingInput?.trim()?.toIntOrNull() ?: edit.currentMm
        pendingInput = (current + delta).coerceIn(edit.minMm, edit.maxMm).toString()
    }

    fun isEditingDimension(): Boolean = state.value.dimensionEdit != null

    /**
     * Ends an impost drag: the split takes the dragged weights, and the change message gives
     * the old and the new position of the impost in mm.
     */
    fun releaseGrab() {
        val value = state.value
        val grab = value.grab ?: return
        val band = grab.band
        // Every branch starts from the state with the grab cleared.
        val released = value.copy(grab = null)
        val path = PathParser.parsePath(band.nodePath)
        if (path == null) {
            state.value = released
            return
        }
        val weights = clampWeightsToRange(band, grab.pointer, computeScaleFactor(band, value.widthMm, value.heightMm))
        when (val result = setSectionWeights(released.root, path, weights, released.productType)) {
            is Updated -> {
                val rect = band.nodeRectMm
                val cols = band.axis == Axis.COLS
                val spanMm = if (cols) rect.mmWidth else rect.mmHeight
                val total = weights.sum()
                val message = if (total > 0.0 && spanMm > 0.0) {
                    val fromMm = band.positionMm - (if (cols) rect.mmX else rect.mmY)
                    val toMm = weights.take(band.jointIndex).sum() / total * spanMm
                    "Импост сдвинут: ${fromMm.roundToInt()} → ${toMm.roundToInt()} мм. Шаг 10 мм. В середине импост фиксируется."
                } else {
                    "Импост сдвинут."
                }
                applyPositionChange(released.copy(cellWindow = null), result.root, message)
            }
            is Rejected -> showErrorMessage(released, result)
        }
    }

    /** The openings the profile system lacks; the cell window shows them with the reason. */
    fun setCapabilities(capabilities: OpeningCapabilities) {
        val s = state.value
        if (s.capabilities != capabilities) state.value = s.copy(capabilities = capabilities)
    }

    /** Notes and dimension warnings shown under the sketch. */
    fun setHints(warnings: List<String>, notes: List<String>) {
        val s = state.value
        if (s.dimensionWarnings != warnings || s.defaultNotes != notes) {
            state.value = s.copy(dimensionWarnings = warnings, defaultNotes = notes)
        }
    }
}
