package app.navigation3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui3.AppText
import app.ui3.LocalAppColors
import app.ui3.NavIcons
import app.ui3.SwatchGlyphs
import app.ui3.TabGlyph
import app.ui3.TextStyles

/** Space under the tab bar's row. */
val TabBarBottomPadding: Dp = 8.dp

/** Where a tab's label sits: under its glyph (bar) or beside it (rail). */
enum class LabelPosition { TOP, START }

/** One tab: its glyph and label, in the accent colour while selected. */
@Composable
fun TabItem(
    tab: NavEntry,
    selected: Boolean,
    position: LabelPosition,
    onClick: () -> Unit,
    modifier: Modifier,
) {
    val colors = LocalAppColors.current
    GlyphButton(tab.glyph, if (selected) colors.accent else colors.textSecondary, position, onClick, modifier)
}

/** The create-order button placed among the tabs. */
@Composable
fun CreateOrderButton(position: LabelPosition, onClick: () -> Unit, modifier: Modifier) {
    GlyphButton(NavIcons.orderIcon, LocalAppColors.current.accent, position, onClick, modifier)
}

@Composable
private fun GlyphButton(glyph: TabGlyph, color: Color, position: LabelPosition, onClick: () -> Unit, modifier: Modifier) {
    val content: @Composable () -> Unit = {
        SwatchGlyphs.drawGlyphWithColor(glyph, color)
        AppText(glyph.name, TextStyles.labelSmall, color = color, maxLines = 1)
    }
    if (position == LabelPosition.TOP) {
        Column(
            modifier.clickable(onClick = onClick).padding(vertical = 8.dp),
            Arrangement.spacedBy(4.dp),
            Alignment.CenterHorizontally,
        ) { content() }
    } else {
        Row(
            modifier.clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 10.dp),
            Arrangement.spacedBy(10.dp),
            Alignment.CenterVertically,
        ) { content() }
    }
}

/** A tab glyph alone, in the accent colour while [selected] (account.ComposableContent's icon toggle). */
@Composable
fun iconToggle(glyph: TabGlyph, selected: Boolean, modifier: Modifier) {
    val colors = LocalAppColors.current
    SwatchGlyphs.drawGlyphWithColor(glyph, if (selected) colors.accent else colors.textSecondary, modifier)
}

/** The order glyph as a button of its own, inert and dimmed while not [enabled] (account.ComposableContent's action button). */
@Composable
fun actionButton(modifier: Modifier, onClick: () -> Unit, enabled: Boolean) {
    val colors = LocalAppColors.current
    Box(modifier.clickable(enabled, onClick = onClick).padding(8.dp)) {
        SwatchGlyphs.drawGlyphWithColor(NavIcons.orderIcon, if (enabled) colors.accent else colors.textSecondary)
    }
}

/** Side rail of the tabs for wide windows, with the create-order button before the third tab. */
@Composable
fun TabRail(
    selected: NavEntry,
    tabs: List<NavEntry>,
    onSelect: (NavEntry) -> Unit,
    onCreateOrder: () -> Unit,
) {
    Column(
        Modifier.fillMaxHeight().width(200.dp).background(LocalAppColors.current.background, RectangleShape).padding(top = 16.dp),
        Arrangement.Top,
    ) {
        tabs.forEachIndexed { index, tab ->
            if (index == 2) {
                CreateOrderButton(LabelPosition.START, onCreateOrder, Modifier)
            }
            TabItem(tab, tab == selected, LabelPosition.START, { onSelect(tab) }, Modifier)
        }
    }
}
