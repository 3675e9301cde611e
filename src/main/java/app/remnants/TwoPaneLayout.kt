package app.remnants

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.catalog.CatalogSection
import app.ui3.StyledText
import app.ui3.TextStyles

/** The catalog hub: every [CatalogSection] in order; a tap opens it through [onOpen]. */
@Composable
fun TwoPaneLayout(onOpen: (CatalogSection) -> Unit) {
    LazyColumn(Modifier.fillMaxSize()) {
        items(CatalogSection.entries) { section ->
            StyledText(
                section.title,
                TextStyles.bodyLarge,
                Modifier.fillMaxWidth().clickable { onOpen(section) }.padding(horizontal = 16.dp, vertical = 14.dp),
            )
            HorizontalDivider()
        }
    }
}
