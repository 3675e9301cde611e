/*
 * Draws a full-width bar of navigation tabs on the surface color, with a 1.dp divider line beneath
 * it. Tabs are laid out in list order across a 96.dp-high row, and a create-order button is placed
 * among them. Taps on a tab report that entry through onSelect, and taps on the button call
 * onCreateOrder.
 */
package app.navigation3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui3.LocalAppColors

/**
 * A plain Float turned into dp where it is used, so 8f becomes 8.dp of top padding on the tab row.
 */
val TabSpacing = 8f

@Composable
fun OrderTabs(
    selected: NavEntry,
    tabs: List<NavEntry>,
    onSelect: (NavEntry) -> Unit,
    onCreateOrder: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The theme colors are read once here: surface fills the bar and divider colors the bottom
    // line.
    val colors = LocalAppColors.current
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.surface, RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Navigation Items
        Row(
            modifier = Modifier
                .height(96.dp)
                .fillMaxWidth()
                .padding(top = TabSpacing.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The button goes in only when index 2 is reached, so a list of fewer than three tabs
            // shows no create-order button.
            tabs.forEachIndexed { index, tab ->
                // The create-order button sits before the third tab
                if (index == 2) {
                    CreateOrderButton(
                        position = LabelPosition.START,
                        onClick = onCreateOrder,
                        modifier = Modifier
                            .fillMaxHeight()
                    )
                }
                // Selection uses equality, so every entry equal to selected is highlighted,
                // including duplicates.
                TabItem(
                    tab = tab,
                    selected = tab == selected,
                    position = LabelPosition.START,
                    onClick = { onSelect(tab) },
                    modifier = Modifier
                        .fillMaxHeight()
                )
            }
        }

        // Divider
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(colors.divider, RectangleShape)
        )
    }
}
