package app.layout.measure

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui3.AppTypography
import app.ui3.LocalAppColors
import app.ui3.StyledText

/**
 * One action revealed behind a swiped row (ListRowsKt.SwipeActionButton in source form): its label in one line,
 * on the accent when [NamedAction.enabled], clickable over the row's full height.
 */
@Composable
fun renderItem(action: NamedAction, modifier: Modifier, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    Box(
        modifier.fillMaxHeight().heightIn(min = 44.dp)
            .background(if (action.enabled) colors.accent else colors.background, RectangleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        StyledText(
            action.label, AppTypography.label, Modifier.padding(horizontal = 4.dp),
            if (action.enabled) colors.onError else colors.content, maxLines = 1, textAlign = TextAlign.Center,
        )
    }
}
