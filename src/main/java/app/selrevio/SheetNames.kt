package app.selrevio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.sliding.ProfileSheetRow
import app.sliding.ScopeBrand
import app.ui3.FilledButton

// The options sheets' pieces under the names their callers use.

/** A system row of the picker ([ExtrasSheetContent.drawExtraItem]). */
@Composable
fun BatchRowAction(row: ProfileSheetRow, selected: Boolean, onClick: () -> Unit) =
    ExtrasSheetContent.drawExtraItem(row, selected, onClick)

/** The brand chips of the system picker, each with its count; tapping the chosen one clears it. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun BrandChips(items: List<ScopeBrand>, selected: String?, onSelect: (String?) -> Unit) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        items.forEach { brand ->
            FilledButton("${brand.label} ${brand.count}", brand.key == selected, { onSelect(if (brand.key == selected) null else brand.key) })
        }
    }
}
