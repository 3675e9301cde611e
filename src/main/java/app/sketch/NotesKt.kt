/*
 * Draws the notice block in the bottom-left corner as three slots: the full notice list, a folded
 * counter, and an invisible toggle area. A multi-content Layout hands all three slots to
 * SplitLayoutMeasurePolicy, which places them using the fold state. The list reports its measured
 * height in dp, and NoteActions passes it to actions.onShelfHeight as a Double. The counter and
 * the toggle area both send taps to actions.onShelfToggle. Colours come from LocalAppColors
 * throughout.
 */
package app.sketch

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui3.AppText
import app.ui3.LocalAppColors
import app.ui3.TextStyles

val spacingSmall = 8.dp
/**
 * Width cap for the block's content, applied before fillMaxWidth in NoteActions.
 */
val maxWidth = 291.dp
val thinSpacing = 2.dp

/**
 * Блок примечаний в нижнем левом углу; ничего не рисует, если примечаний нет.
 * Части блока раскладывает [SplitLayoutMeasurePolicy].
 */
@Composable
fun BoxScope.NoteActions(
    list: List<Notice>,
    extraCount: Int,
    controller: ShelfFoldState,
    actions: SketchEditorActions,
) {
    // A positive extraCount alone does not show the block; at least one notice is required.
    if (list.isEmpty()) return
    val density = LocalDensity.current
    // The measure policy receives one measurable list per slot in this order, so reordering these
    // lambdas changes what it measures. The list slot passes null details, so no detail row
    // appears there.
    val btns = listOf<@Composable () -> Unit>(
        { NotesList(list, extraCount, null) { actions.onShelfHeight.invoke(it.value.toDouble()) } },
        { NotesCounter(controller, extraCount, actions) },
        { ToggleNotesButton(controller.folded, actions.onShelfToggle::invoke) },
    )
    // The padding sits outside widthIn, so the content is at most 291 dp plus 8 dp on each side.
    // In a 400 dp box the content is 291 dp wide; in a 250 dp box it is 234 dp.
    val btnMod = Modifier
        .align(Alignment.BottomStart)
        .padding(horizontal = spacingSmall)
        .widthIn(max = maxWidth)
        .fillMaxWidth()
    // Keyed on controller and density, so a new policy is built only when either changes and is
    // reused on other recompositions.
    val measurePolicy = remember(controller, density) { SplitLayoutMeasurePolicy(controller, density) }
    Layout(contents = btns, modifier = btnMod, measurePolicy = measurePolicy)
}

/**
 * Список примечаний в рамке; если есть ещё замечания по размерам, в конце
 * добавляется предупреждение с их числом. Высота панели передаётся в `listener`.
 */
@Composable
fun NotesList(
    list: List<Notice>,
    extraCount: Int,
    details: OrderDateInfo?,
    listener: (Dp) -> Unit,
) {
    val colors = LocalAppColors.current
    val density = LocalDensity.current
    val panelModifier = Modifier
        .fillMaxWidth()
        .background(colors.surface, RectangleShape)
        .border(1.dp, colors.outline, RectangleShape)
        .onSizeChanged { size -> listener(with(density) { size.height.toDp() }) }
    Column(modifier = panelModifier) {
        for (it in list) {
            NoteItem(it)
        }
        // Zero or a negative count adds no warning row.
        if (extraCount > 0) {
            NoteItem(Notice("Дополнительных замечаний по размерам: $extraCount. Проверьте размеры.", ItemAction.WARNING))
        }
        if (details != null) {
            NoteDetails(details)
        }
    }
}

/**
 * Одно примечание: цветная полоса слева и текст, цвета которых зависят от вида примечания.
 */
@Composable
fun NoteItem(notice: Notice) {
    val colorScheme = LocalAppColors.current
    // Neither when has an else branch, so any new severity must be handled in both.
    val bgColor = when (notice.severity) {
        ItemAction.WARNING -> colorScheme.error
        ItemAction.HINT -> colorScheme.accent
        ItemAction.NOTICE -> colorScheme.outline
    }
    val textColor = when (notice.severity) {
        ItemAction.WARNING -> colorScheme.error
        ItemAction.HINT -> colorScheme.textSecondary
        ItemAction.NOTICE -> colorScheme.textPrimary
    }
    // The first background fills the full width, and the surface background starts 2 dp in. This
    // leaves a 2 dp stripe of bgColor on the left.
    val p = Modifier.fillMaxWidth()
        .background(bgColor, RectangleShape)
        .padding(start = thinSpacing)
        .background(colorScheme.surface, RectangleShape)
    Box(modifier = p) {
        AppText(
            notice.text,
            TextStyles.body,
            Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp),
            textColor,
        )
    }
}

/**
 * Невидимая область высотой 44 dp, переключающая блок примечаний по нажатию;
 * подпись для нажатия — «показать/свернуть замечания».
 */
@Composable
fun ToggleNotesButton(collapsed: Boolean, onToggle: () -> Unit) {
    val showText = "Показать замечания"
    val hideText = "Свернуть замечания"
    val text = if (collapsed) showText else hideText
    // The Box has no content, so only the 44 dp clickable area and its label exist; collapsed =
    // true gives the "show" label.
    val boxModifier = Modifier
        .fillMaxWidth()
        .height(44.dp)
        .clickable(onClickLabel = text, onClick = onToggle)
    Box(modifier = boxModifier)
}

/**
 * Строка с заголовком (занимает свободное место) и сообщением, обе в одну строку.
 */
@Composable
fun NoteDetails(info: OrderDateInfo) {
    val colorScheme = LocalAppColors.current
    // The two paddings add to 10 dp at the start, matching NoteItem's 2 dp stripe plus 8 dp text
    // padding.
    val modifier = Modifier
        .fillMaxWidth()
        .padding(start = thinSpacing)
        .padding(horizontal = 8.dp, vertical = 6.dp)
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // A Row measures unweighted children first, so the message keeps its width and the title
        // gets what is left. A null title shows as empty.
        AppText(info.title ?: "", TextStyles.body, Modifier.weight(1f), colorScheme.textPrimary, 1)
        AppText(info.message, TextStyles.caption, color = colorScheme.textSecondary, maxLines = 1)
    }
}

/**
 * The folded shelf's line: how many notices are folded away; a tap unfolds them.
 */
@Composable
fun NotesCounter(summary: ShelfFoldState, extraCount: Int, actions: SketchEditorActions) {
    val colors = LocalAppColors.current
    // For example, 3 folded, 2 kept and 1 extra gives "Замечания: 6".
    val count = summary.foldedCount + summary.kept.size + extraCount
    AppText(
        "Замечания: $count",
        TextStyles.body,
        Modifier.fillMaxWidth().background(colors.surface, RectangleShape)
            .border(1.dp, colors.outline, RectangleShape)
            .clickable(onClickLabel = "Показать замечания", onClick = actions.onShelfToggle::invoke)
            .padding(horizontal = 8.dp, vertical = 6.dp),
        colors.textPrimary,
    )
}

/** A heading and a one-line message at the foot of the notice list. */
data class OrderDateInfo(val title: String?, val message: String)
