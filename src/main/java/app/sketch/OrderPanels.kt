/*
 * Builds the editor's toolbar row from small boxed buttons sized by the shared dp constants: undo
 * and redo, a framed group of split and remove-division actions, a caller-supplied slot and a
 * more-parameters button. A disabled button keeps its place, and its text is dimmed to 0.42 alpha.
 * ToolbarButton also dims its border and switches off clicks, while a group item can stay
 * clickable through alwaysClickable. RevertPanel is a separate framed row with a message and a
 * revert button.
 */
@file:JvmName("OrderPanels")

package app.sketch

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui3.AppText
import app.ui3.LocalAppColors
import app.ui3.TextStyles

/**
 * Used as the toolbar row height in OrderParametersPanel, so the row is 56dp while the buttons
 * inside are 44dp.
 */
internal const val CellWidthDp = 56f
internal const val RowHeightDp = 44f
/**
 * Used as the width of the revert button in RevertPanel.
 */
internal const val CellHeightDp = 84f

/** Панель редактора: отмена/повтор, деление ячеек, дополнительный слот и «Ещё параметры». */
@Composable
internal fun OrderParametersPanel(
    editorState: ConstructorEditorActions,
    onMoreParameters: () -> Unit,
    dripServiceApi: @Composable RowScope.() -> Unit,
) {
    // Children are centered vertically, so each 44dp button leaves 6dp free above and below in the
    // 56dp row.
    Row(
        Modifier.fillMaxWidth().height(CellWidthDp.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        EditToolbar(editorState)
        dripServiceApi()
        MoreParamsSection(onMoreParameters)
    }
}

/** Кнопки «Отменить»/«Повторить» и группа действий деления выбранной ячейки. */
@Composable
internal fun RowScope.EditToolbar(selectionState: ConstructorEditorActions) {
    // Availability and handlers come from the editor actions, so this composable decides nothing
    // itself.
    ToolbarButton("↶", "Отменить", selectionState.canUndo, selectionState.onUndo)
    ToolbarButton("↷", "Повторить", selectionState.canRedo, selectionState.onRedo)
    // Leaves a 2dp gap before the split group; MoreParamsSection adds its own 2dp start padding.
    Spacer(Modifier.width(2.dp))
    // ItemList places these three entries in a fixed 132dp frame, so after two 1dp dividers each
    // gets an equal share of about 43dp.
    ItemList(
        listOf(
            ActionChoice2(
                "│",
                "Вертикальный импост в выбранной ячейке",
                selectionState.canSplitVertical,
                selectionState.onSplitVertical,
                true,
            ),
            ActionChoice2(
                "─",
                "Горизонтальный импост в выбранной ячейке",
                selectionState.canSplitHorizontal,
                selectionState.onSplitHorizontal,
                true,
            ),
            ActionChoice2(
                "⌫",
                "Убрать деление выбранной ячейки",
                selectionState.canRemoveDivision,
                selectionState.onRemoveDivision,
                false,
            ),
        )
    )
}

@Composable
internal fun ToolbarButton(
    action: String,
    tooltip: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    val colors = LocalAppColors.current
    // The tooltip serves as both content description and click label, because the visible label is
    // only a glyph.
    Box(
        Modifier
            .size(RowHeightDp.dp)
            .border(1.dp, if (enabled) colors.border else colors.border.copy(alpha = 0.42f), RectangleShape)
            .background(colors.surface, RectangleShape)
            .semantics { contentDescription = tooltip }
            .clickable(enabled = enabled, onClickLabel = tooltip, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        AppText(
            action,
            style = TextStyles.titleSmall,
            color = if (enabled) colors.content else colors.contentMuted.copy(alpha = 0.42f),
        )
    }
}

/** Элемент группы действий; может оставаться нажимаемым и в неактивном виде. */
@Composable
internal fun SelectionItem(
    option: ActionChoice2,
    modifier: Modifier
) {
    val colors = LocalAppColors.current
    // Clicks follow enabled || alwaysClickable while the color follows enabled alone, so an item
    // can look inactive and still react.
    Box(
        modifier
            .semantics { contentDescription = option.hint }
            .clickable(
                enabled = option.enabled || option.alwaysClickable,
                onClickLabel = option.hint,
                onClick = option.onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        AppText(
            option.label,
            style = TextStyles.titleSmall,
            color = if (option.enabled) colors.content else colors.contentMuted.copy(alpha = 0.42f),
        )
    }
}

/** Строка с подсказкой и кнопкой «Вернуть». */
@Composable
internal fun RevertPanel(
    text: String,
    editActions: () -> Unit
) {
    val colors = LocalAppColors.current
    // The padding before the border insets the frame 16dp from the sides and 8dp vertically, and
    // the padding after it leaves 12dp inside before the text.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .border(1.dp, colors.border, RectangleShape)
            .background(colors.surface, RectangleShape)
            .padding(start = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the message all the width left over after the fixed 84dp button.
        AppText(
            text,
            style = TextStyles.bodyMedium,
            modifier = Modifier.weight(1f).padding(vertical = 8.dp),
            color = colors.content,
        )
        // A 44dp by 84dp tap target with no enabled flag, so the revert action is always
        // clickable.
        Box(
            Modifier
                .height(RowHeightDp.dp)
                .width(CellHeightDp.dp)
                .clickable(onClickLabel = "Вернуть как было", onClick = editActions),
            contentAlignment = Alignment.Center,
        ) {
            // Filling the height with 12dp top padding puts the text 12dp below the top edge
            // rather than centering it.
            AppText(
                "Вернуть",
                style = TextStyles.headlineMini,
                modifier = Modifier.fillMaxHeight().padding(top = 12.dp),
                color = colors.accent,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/** Кнопка «Ещё параметры». */
@Composable
internal fun MoreParamsSection(onMoreParameters: () -> Unit) {
    val colors = LocalAppColors.current
    // Unlike ToolbarButton, this one is framed in the content color and has no disabled state.
    Box(
        Modifier
            .padding(start = 2.dp)
            .size(RowHeightDp.dp)
            .border(1.dp, colors.content, RectangleShape)
            .background(colors.surface, RectangleShape)
            .clickable(onClickLabel = "Ещё параметры", onClick = onMoreParameters),
        contentAlignment = Alignment.Center,
    ) {
        AppText("⋯", style = TextStyles.titleSmall, color = colors.content)
    }
}

/** Группа действий в рамке с вертикальными разделителями между элементами. */
@Composable
internal fun ItemList(
    items: List<ActionChoice2>
) {
    val colors = LocalAppColors.current
    // The fixed 132dp width holds regardless of how many items are passed, so more items make each
    // one narrower.
    Row(
        Modifier
            .width(132.dp)
            .height(RowHeightDp.dp)
            .border(1.dp, colors.border, RectangleShape)
            .background(colors.surface, RectangleShape)
    ) {
        // A 1dp divider goes before every item except the first, so n items get n − 1 dividers,
        // and an empty list leaves just the empty frame.
        items.forEachIndexed { index, item ->
            if (index > 0) {
                Box(Modifier.width(1.dp).fillMaxHeight().background(colors.border, RectangleShape))
            }
            SelectionItem(item, Modifier.weight(1f).fillMaxHeight())
        }
    }
}
