/*
 * Composables for the screen that edits a position's workshop note, driven by
 * CalculationEditViewModel. PositionNoteContent collects the view model's editState and saving
 * flows and picks a branch for each state. The Editing branch lays out a caption, the text field,
 * the clear and counter row, an optional error banner and a divider, then either the exit dialog
 * or the save bar. Every user action goes back to a view model method: edit, clear, save,
 * requestExit, leaveWithoutSaving, stay or load. The screen changes only when the collected state
 * changes. The system back press is routed to requestExit only while unsaved work could be lost.
 */
@file:JvmName("ProductionScreens")

package app.calculation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.effects.ConfirmExitEffect
import app.ui.frame.LoadingIndicator
import app.ui3.AlertStyle
import app.ui3.AppAnnotatedText
import app.ui3.AppDivider
import app.ui3.AppText
import app.ui3.ConfirmDialog
import app.ui3.LocalAppColors
import app.ui3.PrimaryButton
import app.ui3.SecondaryButton
import app.ui3.SpacingDefaults
import app.ui3.TextStyles
import app.ui3.linkText

// Keeps the row height stable when the clear button is hidden.
private val ClearRowMinHeight = 44.dp

/**
 * Draws two caption lines. In the second, only the text after the prefix is drawn in the primary
 * color, and the rest stays secondary.
 */
@Composable
private fun CommentDestinationInfo() {
    val colors = LocalAppColors.current
    val style = TextStyles.caption
    AppText(
        "Видят цех и менеджер. В коммерческое предложение клиенту не попадает.",
        style,
        Modifier.padding(top = 12.dp),
        colors.textSecondary,
    )
    AppAnnotatedText(
        buildAnnotatedString {
            append("Куда попадёт: ")
            withStyle(SpanStyle(color = colors.textPrimary)) {
                append("Производственное задание · Цеховой лист")
            }
        },
        style,
        Modifier.padding(top = 3.dp),
        colors.textSecondary,
    )
}

/**
 * Used by the MissingCalculation and LoadFailed branches to show a one-line status in the
 * secondary color.
 */
@Composable
internal fun StatusMessage(message: String) {
    AppText(
        message,
        TextStyles.body,
        Modifier.padding(top = 12.dp),
        LocalAppColors.current.textSecondary,
    )
}

/**
 * The clear link sits at the start and the counter is pushed to the end by the weighted spacer.
 * The link is left out while the text is empty or a save runs.
 */
@Composable
fun ClearCounterRow(
    editing: Editing,
    onClear: () -> Unit,
) {
    val colors = LocalAppColors.current
    Row(
        Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = ClearRowMinHeight),
        horizontalArrangement = Arrangement.spacedBy(SpacingDefaults.defaultSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val text = editing.text
        if (text.isNotEmpty() && !editing.saving) {
            linkText("Очистить", onClear)
        }
        Spacer(Modifier.weight(1f))
        val length = text.length
        val counter = "$length / 1000"
        // From 900 characters on, the counter appends the remainder and switches to the warning
        // color. At 950 characters it shows "950 / 1000" plus the remaining 50. At 899 it shows
        // only "899 / 1000" in the secondary color.
        AppText(
            if (length >= 900) counter + " · осталось " + (1000 - length) else counter,
            TextStyles.captionSmall,
            color = if (text.length >= 900) colors.warning else colors.textSecondary,
            maxLines = 1,
        )
    }
}

/**
 * Runs inside PositionNoteContent's weighted inner column, so the field's weight(1f) takes
 * whatever height the caption, counter row, banner, divider and bottom bar leave.
 */
@Composable
fun ColumnScope.showEditorContent(
    editing: Editing,
    viewModel: CalculationEditViewModel,
) {
    CommentDestinationInfo()
    // askingExit is read once, so ConfirmExitEffect and the choice between the dialog and the save
    // bar see the same value.
    val confirmingExit = editing.askingExit
    // While editing.saving is true the field is read-only, so the text being saved cannot change
    // under the save. autoFocus is passed as true here.
    CommentField(
        editing.text,
        viewModel::edit,
        Modifier
            .weight(1f)
            .fillMaxWidth()
            .padding(top = 10.dp),
        editing.saving,
        true,
    )
    ClearCounterRow(editing, viewModel::clear)
    val error = editing.error
    // The banner appears only when the state carries an error message. A null error leaves no gap.
    if (error != null) {
        SaveErrorBanner(error)
    }
    AppDivider(Modifier.padding(top = 4.dp))
    ConfirmExitEffect(confirmingExit)
    // While asking, the dialog takes the save bar's place. Confirming calls leaveWithoutSaving and
    // dismissing calls stay.
    if (confirmingExit) {
        ConfirmDialog(
            "Выйти без сохранения?",
            "Набранный текст пропадёт. Сохранённый раньше комментарий останется как был.",
            "Выйти без сохранения",
            false,
            viewModel::leaveWithoutSaving,
            viewModel::stay,
            Modifier.padding(bottom = 8.dp),
            AlertStyle.DANGER,
            dismissText = "Остаться",
        )
    } else {
        SaveBar(
            editing.saving,
            viewModel::requestExit,
            viewModel::save,
            Modifier.padding(top = 8.dp, bottom = 8.dp),
        )
    }
}

/**
 * The border and soft fill are drawn between the two paddings. The outer padding spaces the banner
 * from the divider, and the inner one keeps the text off the border.
 */
@Composable
private fun SaveErrorBanner(message: String) {
    val colors = LocalAppColors.current
    AppText(
        message,
        TextStyles.caption,
        Modifier
            .fillMaxWidth()
            .padding(bottom = 8.dp)
            .border(1.dp, colors.error, RectangleShape)
            .background(colors.errorSoft, RectangleShape)
            .padding(horizontal = 10.dp, vertical = 8.dp),
        colors.textPrimary,
    )
}

/** Комментарий к позиции для цеха: поле до 1000 знаков, сохранение и вопрос перед выходом без сохранения. */
@Composable
fun PositionNoteContent(
    viewModel: CalculationEditViewModel,
    onDone: () -> Unit,
) {
    // viewModel.saving is a flow separate from the saving flag inside Editing. The flow drives
    // onDone and the back guard, while the flag locks the field and buttons.
    val state by viewModel.editState.collectAsState()
    val saving by viewModel.saving.collectAsState()
    // Leaves the screen once the view model reports it is done.
    LaunchedEffect(saving) {
        if (saving) onDone()
    }
    // The cast gives null for Loading, MissingCalculation and LoadFailed, so back is never
    // intercepted in those states.
    val editing = state as? Editing
    // Back goes through requestExit only while there is something that could be lost.
    val guardBack = editing != null && !saving &&
        (editing.saving || editing.text != editing.saved || editing.askingExit)
    // When guardBack is false, the handler is disabled and back passes to the next handler. For
    // example, a note whose text still equals saved, with no save running and no dialog open,
    // leaves at once.
    BackHandler(guardBack, viewModel::requestExit)
    Column(
        Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background, RectangleShape)
            .padding(horizontal = SpacingDefaults.defaultSpacing),
    ) {
        // Caps the content at 640 dp wide and takes the height left over by the outer column.
        Column(
            Modifier
                .weight(1f)
                .widthIn(max = 640.dp)
                .fillMaxWidth(),
        ) {
            // The title shows the product and then the size in monospace, but only for Editing. In
            // the other states the annotated string is empty.
            val header = state as? Editing
            AppAnnotatedText(
                buildAnnotatedString {
                    if (header != null) {
                        append(header.product)
                        append(" ")
                        withStyle(SpanStyle(fontFamily = FontFamily.Monospace)) {
                            append(header.size)
                        }
                    }
                },
                TextStyles.titleLarge,
                Modifier.padding(vertical = 12.dp),
                LocalAppColors.current.textPrimary,
            )
            // Loading and MissingCalculation are matched as single values. LoadFailed and Editing
            // are matched by type because they carry data.
            when (val current = state) {
                Loading -> LoadingIndicator(null)
                MissingCalculation ->
                    StatusMessage("Комментарий меняют владелец, менеджер, технолог и замерщик")
                is LoadFailed -> {
                    StatusMessage(current.text)
                    // Retry calls load again, and the collected state then moves the screen to
                    // whichever branch results.
                    linkText("Повторить", viewModel::load)
                }
                is Editing -> showEditorContent(current, viewModel)
            }
        }
    }
}

/** The note's field: several lines, read-only while a save runs. */
@Composable
private fun CommentField(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    readOnly: Boolean,
    autoFocus: Boolean,
) {
    val colors = LocalAppColors.current
    // remember keeps one FocusRequester across recompositions. LaunchedEffect(Unit) requests focus
    // only on first composition, not after each keystroke.
    val focus = remember { FocusRequester() }
    // The keyboard comes up with the editor, so the user can type at once.
    if (autoFocus) LaunchedEffect(Unit) { focus.requestFocus() }
    // The field is controlled. Each change goes out through onValueChange and is shown only once
    // it comes back as text, so if the state's text stays the same, the field keeps showing the
    // old value.
    BasicTextField(
        value = text,
        onValueChange = onValueChange,
        modifier = modifier
            .border(1.dp, colors.outline, RectangleShape)
            .padding(horizontal = 10.dp, vertical = 8.dp)
            .focusRequester(focus),
        readOnly = readOnly,
        textStyle = TextStyles.body.copy(color = colors.textPrimary),
    )
}

/** Cancel and save, side by side; save shows progress while [saving]. */
@Composable
private fun SaveBar(
    saving: Boolean,
    onCancel: () -> Unit,
    onSave: () -> Unit,
    modifier: Modifier,
) {
    // Both buttons take equal width and are disabled during a save, and Save also gets loading set
    // to saving.
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(SpacingDefaults.defaultSpacing)) {
        SecondaryButton("Отмена", onCancel, Modifier.weight(1f), enabled = !saving)
        PrimaryButton("Сохранить", onSave, Modifier.weight(1f), enabled = !saving, loading = saving)
    }
}

/** A subtitle line (settings' ActionLambda kind 9 restarts it). */
@Composable
fun showSubtitle(label: String) = AppText(label, TextStyles.subtitle)
