/*
 * Renders the sketch editor's cell window and holds the geometry helpers that impost dragging
 * uses. drawCellEditor turns a CellInspectorState and the open FocusField into a tab row and one
 * section. Each section builds choice models from the selected leaf, and every click becomes a
 * ChoiceEdit that dispatchEdit hands to exactly one callback of SketchEditorActions. The object
 * keeps no mutable state. It holds only the fixed option lists and, per field row, a remembered
 * draft of the typed height. interpolateValue and moveByStep convert positions between product
 * fractions and view coordinates.
 */
package app.sketch

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import app.calculation2.CounterControls
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.geometry.Axis
import app.geometry.ImpostBand
import app.geometry.NormRect
import app.geometry.ViewBox
import app.layout.BarStyle
import app.layout.DoorSashRole
import app.layout.FacadeType
import app.layout.LayoutDirection
import app.layout.ProductType
import app.layout.SwingDirection
import app.layout.fieldsOrWhole
import app.ui3.AppText
import app.ui3.LocalAppColors
import app.ui3.TextStyles
import sketch.Box
import sketch.OpeningSymbol
import sketch.openingSymbol
import kotlin.math.roundToInt

/** The sketch editor's board: the cell window with its choices, and the geometry they need. */
object BoardComposables {
    /**
     * Built once when the object is first used, and each entry carries a ready symbol. Tilt is
     * modelled as CASEMENT with a BOTTOM hinge, and sliding as SLIDING with a RIGHT hinge. Fixed
     * has a null hinge, so openingChoices marks it selected for any FIXED leaf whatever its hinge.
     */
    private val windowOpenings = listOf(
        WindowOpeningOption("fixed", "Глухое", ProductType.FIXED, null, symbolOf(ProductType.FIXED, null)),
        WindowOpeningOption("turn-left", "Поворотное, петли слева", ProductType.CASEMENT, FacadeType.LEFT, symbolOf(ProductType.CASEMENT, FacadeType.LEFT)),
        WindowOpeningOption("turn-right", "Поворотное, петли справа", ProductType.CASEMENT, FacadeType.RIGHT, symbolOf(ProductType.CASEMENT, FacadeType.RIGHT)),
        WindowOpeningOption("tilt-turn-left", "Поворотно-откидное, петли слева", ProductType.TILT_AND_TURN, FacadeType.LEFT, symbolOf(ProductType.TILT_AND_TURN, FacadeType.LEFT)),
        WindowOpeningOption("tilt-turn-right", "Поворотно-откидное, петли справа", ProductType.TILT_AND_TURN, FacadeType.RIGHT, symbolOf(ProductType.TILT_AND_TURN, FacadeType.RIGHT)),
        WindowOpeningOption("tilt", "Откидное", ProductType.CASEMENT, FacadeType.BOTTOM, symbolOf(ProductType.CASEMENT, FacadeType.BOTTOM)),
        WindowOpeningOption("sliding", "Раздвижное", ProductType.SLIDING, FacadeType.RIGHT, symbolOf(ProductType.SLIDING, FacadeType.RIGHT)),
    )

    /**
     * The four door choices are every pair of hinge side (left, right) and swing (in, out). Each
     * entry passes the FIXED symbol as its last argument.
     */
    private val doorOpenings = listOf(
        DoorOpeningOption("left-in", "Петли слева, внутрь", FacadeType.LEFT, SwingDirection.IN, symbolOf(ProductType.CASEMENT, FacadeType.LEFT), symbolOf(ProductType.FIXED, null)),
        DoorOpeningOption("right-in", "Петли справа, внутрь", FacadeType.RIGHT, SwingDirection.IN, symbolOf(ProductType.CASEMENT, FacadeType.RIGHT), symbolOf(ProductType.FIXED, null)),
        DoorOpeningOption("left-out", "Петли слева, наружу", FacadeType.LEFT, SwingDirection.OUT, symbolOf(ProductType.CASEMENT, FacadeType.LEFT), symbolOf(ProductType.FIXED, null)),
        DoorOpeningOption("right-out", "Петли справа, наружу", FacadeType.RIGHT, SwingDirection.OUT, symbolOf(ProductType.CASEMENT, FacadeType.RIGHT), symbolOf(ProductType.FIXED, null)),
    )

    /**
     * Pairs of fill style and title, shared by the fill section and by every field row of the
     * fields section, so both list the same three fills in the same order.
     */
    private val fills = listOf(BarStyle.GLASS to "Стеклопакет", BarStyle.SANDWICH to "Сэндвич-панель", BarStyle.LAMBRI to "Ламбри")

    /** The opening symbol of a unit box, for the small picture on a choice. */
    private fun symbolOf(opening: ProductType, hinge: FacadeType?): OpeningSymbol =
        openingSymbol(Box(0.0, 0.0, 1.0, 1.0), opening.id, hinge?.id, false, 0.04)

    /** A whole-number field with its stepper ([CounterControls.Stepper]); PartActions case 0 restarts it. */
    @JvmStatic
    @Composable
    fun renderNumberField(value: Int, onValueChange: (Int) -> Unit) =
        CounterControls.Stepper(value, onValueChange, Modifier, 1, null, currentComposer, 0, 0)

    /** Sends the [edit] of a choice to the callback of [actions] that applies it. */
    @JvmStatic
    fun dispatchEdit(actions: SketchEditorActions, edit: ChoiceEdit) {
        // Each edit kind maps to one callback. The exceptions are DoorRole, which picks onMakeDoor
        // or onClearDoor by its flag, and Passive, whose boolean becomes DoorSashRole.PASSIVE or
        // ACTIVE.
        when (edit) {
            is Opening -> actions.onOpening.invoke(edit.opening, edit.hinge)
            is Door -> actions.onDoorOpening.invoke(edit.hinge, edit.swing)
            is Fill -> actions.onFill.invoke(edit.fill)
            is EmptyRole -> actions.onVoid.invoke(edit.empty)
            is DoorRole -> if (edit.door) actions.onMakeDoor.invoke() else actions.onClearDoor.invoke()
            is Passive -> actions.onDoorSashRole.invoke(if (edit.passive) DoorSashRole.PASSIVE else DoorSashRole.ACTIVE)
            is Handle -> actions.onHandle.invoke(edit.key)
            is SplitSpec -> actions.onSplit.invoke(edit.dir, edit.parts)
            is CellWidth -> actions.onCellWidth.invoke(edit.millimeters)
            is FieldFill -> actions.onFieldFill.invoke(edit.index, edit.fill)
            is FieldHeight -> actions.onFieldHeight.invoke(edit.index, edit.heightMm)
            is FieldRemove -> actions.onFieldRemove.invoke(edit.index)
        }
    }

    /** Millimetres per normalised unit along the impost's axis. */
    @JvmStatic
    fun computeScaleFactor(maxBand: ImpostBand, currentX: Int, currentY: Int): Double =
        app.sketch.computeScaleFactor(maxBand, currentX, currentY)

    /** [origin], a rectangle in product fractions, placed in the view rectangle [hitRect]. */
    @JvmStatic
    fun moveByStep(origin: NormRect, hitRect: ViewBox): ViewBox = ViewBox(
        hitRect.viewLeft + origin.normX * hitRect.viewWidth,
        hitRect.viewTop + origin.normY * hitRect.viewHeight,
        origin.normWidth * hitRect.viewWidth,
        origin.normHeight * hitRect.viewHeight,
    )

    /**
     * Where the dragged impost of [normRect] lands for the pointer at [gridPosition]: the joint
     * of the clamped weights, in product fractions; [renderMode] is mm per fraction.
     */
    @JvmStatic
    fun interpolateValue(normRect: ImpostBand, gridPosition: Double, renderMode: Double): Double {
        // The clamped weights give the relative sizes of the parts that the impost divides.
        val weights = clampWeightsToRange(normRect, gridPosition, renderMode)
        // COLS reads the horizontal extent of the node's rectangle, and any other axis reads the
        // vertical extent.
        val cols = normRect.axis == Axis.COLS
        val start = if (cols) normRect.nodeRect.normX else normRect.nodeRect.normY
        val length = if (cols) normRect.nodeRect.normWidth else normRect.nodeRect.normHeight
        // The joint sits after the first jointIndex weights. For example, weights [1, 1, 2] with
        // jointIndex 1, start 0.1 and length 0.8 give 0.1 + 1/4 × 0.8 = 0.3.
        return start + weights.take(normRect.jointIndex).sum() / weights.sum() * length
    }

    /** Opening choices of a window cell; openings the system lacks are shown with the reason. */
    private fun openingChoices(panel: CellInspectorState): List<OpeningChoice> {
        // A selection without a leaf (a group of sections) has no opening choices.
        val leaf = panel.leaf ?: return emptyList()
        // The reason comes from the system's capabilities for that opening. A null reason leaves
        // the choice clickable in renderField, and a non-null one disables it and is shown under
        // the label.
        return windowOpenings.map { option ->
            OpeningChoice(
                option.key, option.label, option.symbol,
                leaf.opening == option.opening && (option.hinge == null || leaf.hinge == option.hinge),
                panel.capabilities.openings[option.opening],
                Opening(option.opening, option.hinge),
            )
        }
    }

    /** A row of one choice: its picture, label and reason; the current one is marked. */
    @Composable
    @JvmStatic
    fun renderField(state: OpeningChoice, width: Double, actions: SketchEditorActions, block: (ChoiceEdit) -> Unit) {
        // The row is highlighted with accentSoft when selected and surface2 otherwise.
        val colors = LocalAppColors.current
        // The click only works when state.reason is null, and the selected flag is also exposed to
        // accessibility semantics.
        Row(
            Modifier.fillMaxWidth()
                .background(if (state.selected) colors.accentSoft else colors.surface2, RectangleShape)
                .semantics { selected = state.selected }
                .clickable(enabled = state.reason == null, role = Role.Button) { block(state.edit) }
                .padding(horizontal = 8.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val line = colors.ink
            // The picture is a square of the given width in dp, framed by a 1 dp line.
            Canvas(Modifier.size(width.dp).border(1.dp, colors.line, RectangleShape)) {
                // Symbol points lie in the unit box, so they are scaled by the shorter side. At 32
                // dp, a point (0.5, 1) lands at (16 dp, 32 dp) in that square.
                val s = size.minDimension
                // Lines, tilt marks, arrows and the optional slide line are all drawn the same
                // way, as 1.5-pixel strokes in ink.
                for ((a, b) in state.symbol.lines + state.symbol.tilt + state.symbol.arrows + listOfNotNull(state.symbol.slideLine)) {
                    drawLine(line, Offset((a.x * s).toFloat(), (a.y * s).toFloat()), Offset((b.x * s).toFloat(), (b.y * s).toFloat()), 1.5f)
                }
            }
            // The label is always shown, and the reason line only appears when the choice is
            // disabled.
            Column(Modifier.padding(start = 8.dp)) {
                AppText(state.label, TextStyles.labelMedium, color = colors.ink)
                state.reason?.let { AppText(it, TextStyles.captionSmall, color = colors.graphite) }
            }
        }
    }

    /**
     * A small overline heading in graphite, with 8 dp above and 4 dp below, used for every section
     * and group title here.
     */
    @Composable
    fun SectionTitle(text: String) {
        AppText(text, TextStyles.overline, Modifier.padding(top = 8.dp, bottom = 4.dp), LocalAppColors.current.graphite)
    }

    /**
     * A bordered column of full-width ItemRows, used for every list of text choices.
     */
    @Composable
    private fun Choices(rows: List<ItemRowModel>) {
        Column(Modifier.fillMaxWidth().border(1.dp, LocalAppColors.current.line, RectangleShape)) {
            rows.forEach { ItemRow(it, Modifier.fillMaxWidth()) }
        }
    }

    /**
     * The cell window of the selected cell: section tabs, then the choices of the open section
     * [style]; every choice is applied through [dispatchEdit].
     */
    @Composable
    @JvmStatic
    fun drawCellEditor(state: CellInspectorState, style: FocusField, label: String, modifier: SketchEditorActions) {
        // The parameter named modifier carries the editor actions, and every callback of the
        // window is taken from it.
        val actions = modifier
        val colors = LocalAppColors.current
        // leaf is null when the selection is a group rather than a single cell.
        val leaf = state.leaf
        // A tall window scrolls inside its own height, so the sketch above it stays in view.
        Column(
            Modifier.fillMaxWidth().heightIn(max = 360.dp).background(colors.surface, RectangleShape)
                .border(1.dp, colors.line, RectangleShape).verticalScroll(rememberScrollState()).padding(12.dp),
        ) {
            // The header row has the label taking the free width and a close link that calls
            // onCellWindowClose.
            Row(verticalAlignment = Alignment.CenterVertically) {
                AppText(label, TextStyles.titleSmall, Modifier.weight(1f), colors.ink)
                AppText(
                    "Закрыть", TextStyles.labelLarge,
                    Modifier.clickable(onClickLabel = "Закрыть окно ячейки", onClick = actions.onCellWindowClose::invoke).padding(8.dp),
                    colors.accent,
                )
            }
            // The opening first, then the sections of FieldTypes; a leaf without handles has no
            // handle section, and only a door has fields.
            val titles = mapOf(
                FocusField.OPENING to "Открывание", FocusField.HANDLE to "Ручка", FocusField.FILL to "Заполнение",
                FocusField.DIVISION to "Деление", FocusField.VOID to "Проём", FocusField.FIELDS to "Поля",
            )
            // The handle tab is only offered when the leaf has at least one handle option.
            val hasHandles = leaf != null && handleOptionsFor(leaf).isNotEmpty()
            // Every tab must have an entry in titles, because getValue throws
            // NoSuchElementException for a missing key.
            val tabs = (listOf(FocusField.OPENING) + FieldTypes.fieldTypes.filter { it != FocusField.HANDLE || hasHandles } +
                listOfNotNull(FocusField.FIELDS.takeIf { state.isDoor })).map { it to titles.getValue(it) }
            // The tab row scrolls sideways when the titles are wider than the window.
            Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                for ((field, title) in tabs) {
                    // The highlighted tab is the one equal to style. Clicking a tab only reports
                    // the field through onCellWindowView, so the caller must pass the new style
                    // back in.
                    val selectedTab = field == style
                    AppText(
                        title, TextStyles.labelMedium,
                        Modifier.background(if (selectedTab) colors.accentSoft else colors.surface2, RectangleShape)
                            .semantics { selected = selectedTab }
                            .clickable { actions.onCellWindowView.invoke(field) }
                            .padding(horizontal = 10.dp, vertical = 8.dp),
                        colors.ink, maxLines = 1,
                    )
                }
            }
            // OPENING, and any other style not listed, falls to the opening section. HANDLE can
            // still be passed with no handles; then the section shows its title over an empty
            // list.
            when (style) {
                FocusField.HANDLE -> handleSection(state, actions)
                FocusField.FILL -> fillSection(state, actions)
                FocusField.DIVISION -> divisionSection(state, actions)
                FocusField.VOID -> voidSection(state, actions)
                FocusField.FIELDS -> fieldsSection(state, actions)
                else -> openingSection(state, actions)
            }
            // Every section except division returns early without a leaf, so for a group this
            // hint, the tabs and the division section are what remain.
            if (leaf == null) AppText("Выбрана группа секций — выберите ячейку внутри неё.", TextStyles.captionSmall, color = colors.graphite)
        }
    }

    @Composable
    private fun ColumnScope.openingSection(state: CellInspectorState, actions: SketchEditorActions) {
        // Nothing is drawn for a group selection.
        val leaf = state.leaf ?: return
        val apply: (ChoiceEdit) -> Unit = { dispatchEdit(actions, it) }
        // A door lists door openings, with swing as well as hinge, and a window lists the
        // system-checked window openings.
        if (state.isDoor) {
            SectionTitle("Открывание двери")
            for (option in doorOpenings) {
                // Door choices never carry a reason, so all four are always clickable.
                val selected = leaf.hinge == option.hinge && leaf.swing == option.swing
                renderField(OpeningChoice(option.key, option.label, option.symbol, selected, null, Door(option.hinge, option.swing)), 32.0, actions, apply)
            }
            // The sash role is only offered for a door pair. A null doorSashRole counts as active.
            if (state.isDoorPair) {
                SectionTitle("Створка пары")
                Choices(
                    listOf(
                        ItemRowModel("Активная", leaf.doorSashRole != DoorSashRole.PASSIVE) { apply(Passive(false)) },
                        ItemRowModel("Пассивная", leaf.doorSashRole == DoorSashRole.PASSIVE) { apply(Passive(true)) },
                    ),
                )
            }
        } else {
            SectionTitle("Открывание")
            // Both branches use 32 dp pictures and apply the edit through dispatchEdit.
            for (choice in openingChoices(state)) renderField(choice, 32.0, actions, apply)
        }
        // The window-or-door choice follows the opening choices in the same section.
        typeSelector(state, actions)
    }

    /** The cell's type, window or door, where the cell may be either. */
    @Composable
    @JvmStatic
    fun typeSelector(state: CellInspectorState, actions: SketchEditorActions) {
        // Shown only where the state allows the cell to be either type. Choosing "Окно" sends
        // DoorRole(false), which reaches onClearDoor.
        if (state.showsRoleToggle) {
            SectionTitle("Тип ячейки")
            Choices(
                listOf(
                    ItemRowModel("Окно", !state.isDoor) { dispatchEdit(actions, DoorRole(false)) },
                    ItemRowModel("Дверь", state.isDoor) { dispatchEdit(actions, DoorRole(true)) },
                ),
            )
        }
    }

    @Composable
    private fun ColumnScope.handleSection(state: CellInspectorState, actions: SketchEditorActions) {
        val leaf = state.leaf ?: return
        SectionTitle("Ручка")
        // Labels fall back to the raw key when handleLabels has no text for it.
        val choices = handleOptionsFor(leaf).map { key ->
            TextChoice(handleLabels[key] ?: key, leaf.handle == key || (leaf.handle == null && key == "standard"), Handle(key))
        }
        // An unset handle (null) shows the "standard" key as selected.
        Choices(choices.map { ItemRowModel(it.label, it.selected) { dispatchEdit(actions, it.edit) } })
    }

    @Composable
    private fun ColumnScope.voidSection(state: CellInspectorState, actions: SketchEditorActions) {
        val leaf = state.leaf ?: return
        SectionTitle("Проём")
        // Only an explicit true counts as a void, so a null isVoid shows the filled choice.
        val empty = leaf.isVoid == true
        Choices(
            listOf(
                ItemRowModel("С заполнением", !empty) { dispatchEdit(actions, EmptyRole(false)) },
                ItemRowModel("Пустой проём, без заполнения", empty) { dispatchEdit(actions, EmptyRole(true)) },
            ),
        )
    }

    @Composable
    private fun ColumnScope.fillSection(state: CellInspectorState, actions: SketchEditorActions) {
        val leaf = state.leaf ?: return
        val apply: (ChoiceEdit) -> Unit = { dispatchEdit(actions, it) }
        SectionTitle("Заполнение")
        // A leaf without its own fill is shown as glass.
        val current = leaf.fill ?: BarStyle.GLASS
        // No tile is marked when the fill comes from the door's fields or when the cell is a void.
        val tiles = ArrayList(
            fills.map { (fill, title) ->
                val choice = FillChoice(title, fill, !state.fillIsFromFields && current == fill && leaf.isVoid != true, Fill(fill))
                // Each tile takes its label, symbol and selected flag from the choice, and its
                // click applies the choice's Fill edit.
                FillTileModel(choice.label, choice.symbol, choice.selected) { apply(choice.edit) }
            },
        )
        // The tile list is called with the current composer and a zero flag argument given
        // explicitly.
        Layouts.ItemList(tiles, currentComposer, 0)
    }

    @Composable
    private fun ColumnScope.divisionSection(state: CellInspectorState, actions: SketchEditorActions) {
        val apply: (ChoiceEdit) -> Unit = { dispatchEdit(actions, it) }
        SectionTitle("Деление")
        // There are four fixed splits, 2 or 3 parts by columns or rows, each enabled by
        // state.splits.isAvailable for that direction and count.
        val splits = listOf(
            ActionChoice("На 2 по вертикали", state.splits.isAvailable(LayoutDirection.COLS, 2), SplitSpec(LayoutDirection.COLS, 2)),
            ActionChoice("На 3 по вертикали", state.splits.isAvailable(LayoutDirection.COLS, 3), SplitSpec(LayoutDirection.COLS, 3)),
            ActionChoice("На 2 по горизонтали", state.splits.isAvailable(LayoutDirection.ROWS, 2), SplitSpec(LayoutDirection.ROWS, 2)),
            ActionChoice("На 3 по горизонтали", state.splits.isAvailable(LayoutDirection.ROWS, 3), SplitSpec(LayoutDirection.ROWS, 3)),
        )
        // drawDividers only reads the splits of this model, so the remaining arguments have no
        // effect here.
        drawDividers(CellDivisionModel(splits, state.splitBlockedReason, null, null, null, null, emptyList()), actions)
        // The blocking reason is shown under the split buttons whenever the state supplies one.
        state.splitBlockedReason?.let { AppText(it, TextStyles.captionSmall, color = LocalAppColors.current.graphite) }
        // Removal is shown only when the state allows it, and is enabled by canRemoveDivision.
        if (state.showsRemoveDivision) {
            ClickableButton("Убрать деление", state.canRemoveDivision, actions.onRemoveDivision::invoke)
        }
        // The width row only appears with a width target. Its steps ask for the current width
        // minus or plus 10 mm, for example 700 gives 690 and 710.
        state.widthTarget?.let { target ->
            widthRow(CellWidthModel(target.currentMm, CellWidth(target.currentMm - 10), CellWidth(target.currentMm + 10)), actions)
        }
    }

    /** The division panel's split choices. */
    @Composable
    @JvmStatic
    fun drawDividers(model: CellDivisionModel, actions: SketchEditorActions) {
        // Each split button is enabled by its own availability flag and sends its SplitSpec.
        for (choice in model.splits) ClickableButton(choice.label, choice.enabled) { dispatchEdit(actions, choice.edit) }
    }

    /** The division panel's title. */
    @Composable
    @JvmStatic
    fun drawHeader(model: CellDivisionModel, actions: SketchEditorActions) = SectionTitle("Деление")

    /** A gap between the division panel's groups. */
    val DefaultStyle: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }

    /** The cell's width, a step narrower or wider. */
    @Composable
    fun widthRow(model: CellWidthModel, actions: SketchEditorActions) {
        val apply: (ChoiceEdit) -> Unit = { dispatchEdit(actions, it) }
        SectionTitle("Ширина ячейки")
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null step leaves out its button, while the current width is always shown.
            model.decrease?.let { ClickableButtonSmall("−10") { apply(it) } }
            AppText("${model.mm} мм", TextStyles.labelLarge, Modifier.padding(horizontal = 12.dp), LocalAppColors.current.ink)
            model.increase?.let { ClickableButtonSmall("+10") { apply(it) } }
        }
    }

    @Composable
    private fun ColumnScope.fieldsSection(state: CellInspectorState, actions: SketchEditorActions) {
        val leaf = state.leaf ?: return
        // fieldsOrWhole supplies the door's fields, or the leaf treated as a single whole field.
        val fields = fieldsOrWhole(leaf)
        // A field's height is its share of the summed weights times the cell height, rounded.
        // Weights [1, 3] in a 2000 mm cell give 500 and 1500 mm.
        val total = fields.sumOf { it.weight }
        // Without a known cell height, mm is null, so the rows have no height text and no steps.
        val height = state.cellHeightMm
        val rows = fields.mapIndexed { index, field ->
            val mm = height?.let { (field.weight / total * it).roundToInt() }
            // The number shown is the index plus one. A field's fill falls back to the leaf's fill
            // and then to glass.
            FieldRowModel(
                index, index + 1,
                fills.map { (fill, title) -> FieldChoice(title, (field.fill ?: leaf.fill ?: BarStyle.GLASS) == fill, FieldFill(index, fill)) },
                mm,
                mm?.let { FieldHeight(index, it - 10) }, mm?.let { FieldHeight(index, it + 10) },
                fields.size > 1, FieldRemove(index), null,
            )
        }
        // Each field gets its own block of fill choices, height controls and removal button.
        for (row in rows) drawTotalsSection(row, actions)
        // Adding is enabled only below app.layout.MAX_FIELDS fields.
        addFieldButton(CellFieldsModel(ArrayList(rows), fields.size < app.layout.MAX_FIELDS), actions)
    }

    /** One field of the fields panel: its fills, its height steps and typed height, its removal. */
    @Composable
    @JvmStatic
    fun drawTotalsSection(row: FieldRowModel, actions: SketchEditorActions) {
        val apply: (ChoiceEdit) -> Unit = { dispatchEdit(actions, it) }
        // The title adds the height in millimetres when it is known, for example "Поле 2 · 500
        // мм".
        SectionTitle("Поле ${row.number}" + (row.heightMm?.let { " · $it мм" } ?: ""))
        // Selecting a fill sends FieldFill with this row's index.
        Choices(row.fills.map { ItemRowModel(it.label, it.selected) { apply(it.edit) } })
        Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
            // canRemove is true only with more than one field, so a single field gets neither
            // height steps nor a typed height.
            if (row.canRemove) {
                row.decrease?.let { ClickableButtonSmall("−10") { apply(it) } }
                row.increase?.let { ClickableButtonSmall("+10") { apply(it) } }
                // A typed height is committed with the field's index.
                val typed = remember(row.index, row.heightMm) { mutableStateOf(row.heightMm?.toString() ?: "") }
                val commit = CommitHeightLambda(row.index, typed) { mm -> app.actions.SwitchLambda(27, actions, row)(mm) }
                // Input is reduced to digits, and Done on the keyboard commits the same way as the
                // OK button.
                BasicTextField(
                    typed.value, { typed.value = it.filter(Char::isDigit) },
                    Modifier.width(64.dp).border(1.dp, LocalAppColors.current.line, RectangleShape).padding(8.dp)
                        .semantics { contentDescription = "Высота поля ${row.number}" },
                    textStyle = TextStyles.labelLarge.copy(color = LocalAppColors.current.ink),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { commit() }),
                    singleLine = true,
                )
                ClickableButtonSmall("OK", commit)
            }
            // Shown beside the height controls, only for a field that may be removed.
            renderClearButton(row, actions)
        }
    }

    /** A field's «Убрать поле», where the field may be removed. */
    @Composable
    @JvmStatic
    fun renderClearButton(row: FieldRowModel, actions: SketchEditorActions) {
        // Removal sends FieldRemove with the row's index.
        if (row.canRemove) ClickableButtonSmall("Убрать поле") { dispatchEdit(actions, row.remove) }
    }

    /** The fields panel's «Добавить поле». */
    @Composable
    fun addFieldButton(model: CellFieldsModel, actions: SketchEditorActions) =
        ClickableButton("Добавить поле", model.canAdd, actions.onFieldAdd::invoke)

    /**
     * A bordered text button with no enabled flag, so it is always clickable.
     */
    @Composable
    private fun ClickableButtonSmall(text: String, onClick: () -> Unit) {
        val colors = LocalAppColors.current
        AppText(
            text, TextStyles.labelLarge,
            Modifier.border(1.dp, colors.line, RectangleShape).clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 8.dp),
            colors.ink,
        )
    }

    // settings: the board's label texts that ActionLambda's kinds 4 to 6 restart.

    /** A hint line of the board. */
    @JvmStatic
    @Composable
    fun hintText(label: String) = AppText(label, TextStyles.hint)

    /** A caption of the board. */
    @JvmStatic
    @Composable
    fun drawCaption(label: String) = AppText(label, TextStyles.caption)

    /** A label of the board. */
    @JvmStatic
    @Composable
    fun drawLabel(label: String) = AppText(label, TextStyles.label)
}
