/*
 * Compose UI for a calculator item's options dialog, built as a small step machine.
 * showDismissableDialog keeps the current OrderLoadingState, and showStepContent draws the
 * matching screen. The main step (NONE) is an expandable "Ещё параметры" section. It holds the
 * product rows, the cutting block and a summary footer. Rows call onPick to move to a sub-step,
 * and every sub-step gets onBack, which returns to NONE. The summary reads the same
 * CalcSyncController and lists only parameters that differ from their defaults, joined with " · ".
 */
package app.selrevio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calculation2.DoorActions
import app.calculation2.DoorOptions
import app.calculation2.ExtrasPriceBlock
import app.calculation2.FinishListener
import app.calculation2.cutLabel
import app.calculation2.extrasLabel
import app.calculation2.parseExtras
import app.calculation2.seriesLabel
import app.calculation2.shapeTitles
import app.common.InfoText
import app.common.glazingFilling
import app.common.glazingLabel
import app.door.LeafProfileType
import app.door.MixedOpening
import app.sliding.OkResult
import app.calculator.SummaryActions
import app.door.OpenSide
import app.door.UnsetOpening
import app.glazing.GlazingPicker
import app.ui3.AppColors
import app.ui3.AppDialog
import app.ui3.AppText
import app.ui3.ExpandableSection
import app.ui3.HintTone
import app.ui3.LocalAppTypography
import app.ui3.LocalAppColors
import app.ui3.ParamIcon
import app.ui3.PrimaryButton

/**
 * Holds no state of its own: every composable reads what it shows from its arguments, and all
 * changes go through the passed callbacks.
 */
object ConfiguratorScreens {

    /** Ширина кнопки «Готово» в итоговой строке. */
    val DEFAULT_WIDTH = 132.dp

    /** Блок «Раскрой»: карточка режима и пояснение, откуда берётся режим. */
    @Composable
    fun showCompanyInfo(info: FinishListener, onDismiss: () -> Unit) {
        SectionTitle("Раскрой")
        SectionCard {
            CutModeRow(info, onDismiss)
        }
        InfoText(
            "«Как в настройках компании» — не пусто: режим берётся по цепочке позиция → заказ → компания. Своё значение здесь перебивает её только для этой позиции.",
            Modifier.padding(top = 9.dp)
        )
    }

    /** Направление открывания створок и переключатель порога двери. */
    @Composable
    fun showOpeningDirection(door: DoorOptions, actions: DoorActions) {
        val opening = door.opening
        val threshold = door.threshold

        // A missing direction is shown as a dash rather than left empty.
        val sideLabel = when (opening.direction()) {
            null -> "—"
            OpenSide.INWARD -> "Внутрь"
            OpenSide.OUTWARD -> "Наружу"
        }
        val label = if (sideLabel.isBlank()) "Не выбрано" else sideLabel
        // The hint depends on the kind of opening. OkResult means the direction came from the
        // layout, MixedOpening means the leaves open both ways, and any other value gets
        // instructions for setting it in the sketch.
        val explanation = when (opening) {
            is OkResult -> "Из раскладки. Поменять — в эскизе, палитрой открывания створки."
            MixedOpening -> "Створки этой двери открываются в разные стороны (внутрь/наружу) — выберите одно направление для каждой створки в палитре открывания."
            else -> "Не задано. Чтобы выбрать, нарисуйте дверную створку в эскизе и укажите, куда она открывается: от этого зависят профиль створки и цена."
        }

        OpenDirectionHint("Направление открывания", label, explanation, ParamIcon.Orientation)

        // Без явного значения дверь считается с порогом.
        val thresholdStatus = when (threshold) {
            true -> "Есть"
            false -> "Нет"
            null -> "По умолчанию дверь рассчитывается с порогом"
        }
        // The switch shows on when threshold is null, which matches the default status text.
        // Toggling is left entirely to actions.onThreshold.
        OptionRow("Порог", thresholdStatus, checked = threshold ?: true, icon = ParamIcon.Threshold, onClick = actions.onThreshold)
    }

    /** Окно «Ещё параметры» с итоговой строкой внизу. */
    @Composable
    fun showLengthSelection(
        group: CalcSyncController,
        layout: LayoutActions,
        onDismiss: () -> Unit,
        onPick: (OrderLoadingState) -> Unit,
    ) {
        // The summary row is passed as the footer, so "Готово" sits under the parameter list and
        // uses the same onDismiss.
        ExpandableSection(
            "Ещё параметры",
            group.title,
            onDismiss,
            footer = { showSummary(group, onDismiss) },
        ) {
            showExtraParameters(group, layout, onPick)
        }
    }

    /** Блок «Изделие»: карточка параметров и подсказки под ней. */
    @Composable
    fun showExtraParameters(group: CalcSyncController, layout: LayoutActions, onPick: (OrderLoadingState) -> Unit) {
        SectionTitle("Изделие")
        SectionCard {
            ProductParameterRows(group, layout, onPick)
        }

        // The reinforced-leaf note is shown only for sliding doors.
        if (group.door.sliding) {
            InfoText(
                "Усиленная створка — для больших створок и высоких ветровых нагрузок; предельные размеры в техкаталоге, стр. 46",
                Modifier.padding(top = 9.dp)
            )
        }
        // The leaf profile's note appears only when the profile exists and has a note, and it is
        // styled as a warning.
        group.leafProfile?.note?.let {
            InfoText(it, Modifier.padding(top = 9.dp), HintTone.WARNING)
        }
        // The cutting block follows; its row opens the cutting step.
        showCompanyInfo(group.cut) { onPick(OrderLoadingState.CUT_WASTE) }
    }

    /**
     * Shows nothing when extras is null; otherwise it hands the extras' codes, selection,
     * currency, price and note to ExtrasPriceBlock.
     */
    @Composable
    fun showItemDetails(extras: ExtrasSelection?) {
        if (extras == null) return
        ExtrasPriceBlock(extras.codes, extras.selected, extras.currency, extras.price, extras.note)
    }

    /** Итоговая строка: перечень изменённых параметров через « · » и кнопка «Готово». */
    @Composable
    fun showSummary(group: CalcSyncController, onDismiss: () -> Unit) {
        val typography = LocalAppTypography.current
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f).padding(end = 12.dp)) {
                AppText("ИЗМЕНЕНО", color = LocalAppColors.current.accent, style = typography.caption)

                val extras = group.extras
                val cut = group.cut
                val door = group.door
                val glazing = group.glazing
                val glazingType = glazing.type
                val glazingText = glazingLabel(glazingType, glazingFilling(glazing.selection.layers, glazingType))
                val quantity = group.quantity
                val seriesId = group.seriesId
                val seriesText = seriesLabel(seriesId, group.seriesName)
                val hasSeries = seriesId != null

                // Прямоугольник не упоминается; для прочих форм — название из справочника или сам код.
                val shapeCode = group.shape.code
                // A null code or "RECT" gives no entry. A code with no pair in shapeTitles is
                // shown as the raw code itself.
                val shapeText = if (shapeCode != null && shapeCode != "RECT") {
                    shapeTitles.firstOrNull { it.first == shapeCode }?.second ?: shapeCode
                } else {
                    null
                }

                val cutMode = cut.mode
                val waste = cut.waste
                // The cut label needs a mode, but the waste percentage is added on its own further
                // down even when the mode is null.
                val cutText = if (cutMode != null) cutLabel(waste, cutMode) else null
                val reinforced = door.reinforced
                val sashes = door.sashes
                val extrasText = if (extras != null) extrasLabel(extras.selected, parseExtras(extras.codes)) else null
                val hasExtras = extras?.selected != null
                // Rail count is listed only for sliding doors whose rails are not set
                // automatically.
                val railCount = if (!door.sliding || sashes.autoRails) null else door.railCount
                // Counts only the true entries, so three leaves with locks [true, false, true]
                // give 2.
                val lockCount = sashes.locks.count { it }
                // Only doors get a threshold entry, and a null threshold counts as "with
                // threshold", as in showOpeningDirection.
                val withThreshold = if (door.isDoor) (door.threshold ?: true) else null
                val profileText = if (group.leafProfile?.type == LeafProfileType.WINDOW) "оконный профиль полотна" else null

                // Parts are added in this fixed order, and each one only when it differs from the
                // default.
                val parts = buildList {
                    // Blank glazing text and the "Ничего не выбрано" placeholder are left out.
                    glazingText?.takeUnless { it.isBlank() || it == "Ничего не выбрано" }?.let { add(it) }
                    // A quantity of 1 is the default and is skipped; 3 gives "3 шт".
                    quantity.takeIf { it != 1 }?.let { add("$it шт") }
                    seriesText?.takeIf { hasSeries }?.let { add(it) }
                    extrasText?.takeIf { hasExtras }?.let { add(it) }
                    shapeText?.let { add(it) }
                    cutText?.let { add(it) }
                    waste?.let { add("отход $it %") }
                    reinforced?.takeIf { it }?.let { add("усиленная створка") }
                    railCount?.let { add("рельсов: $it") }
                    lockCount.takeIf { it > 0 }?.let { add("створок с замком: $it") }
                    withThreshold?.takeIf { it }?.let { add("с порогом") }
                    profileText?.let { add(it) }
                }

                // For example, quantity 2 and waste 5 give "2 шт · отход 5 %". With no parts the
                // text is "Ничего не меняли", and a longer list is clipped to one line.
                AppText(
                    if (parts.isEmpty()) "Ничего не меняли" else parts.joinToString(" · "),
                    color = LocalAppColors.current.textSecondary,
                    style = typography.body,
                    maxLines = 1,
                )
            }
            // The fixed DEFAULT_WIDTH keeps the button the same size however long the summary text
            // is.
            PrimaryButton("Готово", onDismiss, Modifier.width(DEFAULT_WIDTH))
        }
    }

    /** Диалог параметров: «назад» возвращает к основному шагу, с основного шага диалог закрывается. */
    @Composable
    fun showDismissableDialog(group: CalcSyncController, layout: LayoutActions, onDismiss: () -> Unit) {
        // The step is remembered across recompositions and starts on the main step.
        val step = remember { mutableStateOf(OrderLoadingState.NONE) }
        // Remembered once, so the same lambda is passed to every sub-step on each recomposition.
        val onBack = remember { { step.value = OrderLoadingState.NONE } }
        // Keyed on onDismiss so a new callback is picked up. A dismiss request on a sub-step goes
        // back to the main step, and only on the main step does it close the dialog.
        val onDismissRequest = remember(onDismiss) {
            { if (step.value != OrderLoadingState.NONE) onBack() else onDismiss() }
        }
        AppDialog(onDismissRequest) {
            // The trailing lambda is onPick, so rows switch the dialog by writing the new step
            // into the state.
            showStepContent(step.value, group, layout, onDismiss, onBack) { step.value = it }
        }
    }

    /** Содержимое активного шага диалога. */
    @Composable
    fun showStepContent(
        step: OrderLoadingState,
        group: CalcSyncController,
        layout: LayoutActions,
        onDismiss: () -> Unit,
        onBack: () -> Unit,
        onPick: (OrderLoadingState) -> Unit,
    ) {
        // Each state maps to exactly one screen, and every state except NONE gets onBack as its
        // way out.
        when (step) {
            OrderLoadingState.NONE -> showLengthSelection(group, layout, onDismiss, onPick)
            // Glazing uses its own GlazingPicker instead of StepScaffold, and receives the glazing
            // data together with onBack.
            OrderLoadingState.GLAZING -> {
                val glazing = group.glazing
                GlazingPicker(
                    glazing.available,
                    glazing.type,
                    glazing.selection,
                    glazing.currency,
                    glazing.tint,
                    glazing.film,
                    onBack
                )
            }
            OrderLoadingState.CONNECTOR -> StepScaffold("Соединитель", group.title, onBack) {
                ConnectorOptions(group, layout)
            }
            OrderLoadingState.DOOR_PROFILE -> StepScaffold("Профиль полотна двери", group.title, onBack) {
                DoorLeafProfileOptions(group)
            }
            OrderLoadingState.SANDWICH_PANEL -> StepScaffold("Сэндвич-панель", group.title, onBack) {
                SandwichPanelOptions(group)
            }
            OrderLoadingState.GUIDES -> StepScaffold("Направляющие", group.title, onBack) {
                GuideOptions(group, layout)
            }
            // This step is reached from the cutting row in showCompanyInfo, which
            // showExtraParameters wires to onPick(CUT_WASTE).
            OrderLoadingState.CUT_WASTE -> StepScaffold("Учёт отхода при раскрое", group.title, onBack) {
                CutWasteOptions(group)
            }
        }
    }

    /** The summary row over the sheet's [inputs] alone; [onDismiss] is its «Готово». */
    @Composable
    fun showSummary(inputs: GearSheetInputs, onDismiss: () -> Unit) = showSummary(CalcSyncController(inputs, null), onDismiss)

    /** The calculator screen's entry: the options dialog over the sheet's [inputs]; [onBack] closes it. */
    @Composable
    fun showSummary(inputs: GearSheetInputs, actions: SummaryActions, onBack: () -> Unit) =
        showDismissableDialog(CalcSyncController(inputs, actions), actions.paramsActions, onBack)
}
