/*
 * Lays out the catalog tab as one scrolling column: a card per CatalogSection in enum order that
 * hands the section to onOpen, then a reports heading with a single rating card.
 */
package app.catalog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.AppText
import app.ui3.LabeledCard
import app.ui3.LocalAppColors
import app.ui3.SectionHeader
import app.ui3.SpacingDefaults
import app.ui3.TextStyles

/** The catalog tab: every [CatalogSection], and the customers rating under the reports. */
@Composable
fun CatalogHubScreen(onOpen: (CatalogSection) -> Unit, onOpenRating: () -> Unit) {
    // Horizontal padding is applied before the scroll and bottom padding after it, so the 24 dp
    // bottom gap sits at the end of the scrolled content.
    Column(
        Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.paper)
            .padding(horizontal = SpacingDefaults.window)
            .verticalScroll(rememberScrollState())
            .padding(bottom = 24.dp),
    ) {
        SectionHeader("Справочники")
        // A new enum entry gets its own card here with no other change.
        for (section in CatalogSection.entries) {
            LabeledCard(onClick = { onOpen(section) }) { AppText(section.title, TextStyles.value) }
        }
        SectionHeader("Отчёты")
        // The rating card is not a CatalogSection, so it takes its own callback.
        ClientRatingSection(onOpenRating)
    }
}

/** The hub's entry to the customers' rating. */
@Composable
fun ClientRatingSection(onOpenRating: () -> Unit) {
    LabeledCard(onClick = onOpenRating) { AppText("Рейтинг клиентов", TextStyles.value) }
}
