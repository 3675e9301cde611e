/*
 * Shows the passport's two pickers: a system list that reports the tapped system by its id, and a
 * profile colour sheet that offers white plus the colours the chosen system permits. Exterior
 * colour picks go back through actions.onColor as a copied selection, while the interior toggle
 * and interior colour each use their own action.
 */
package app.calculation2.passport

import androidx.compose.runtime.Composable
import app.calculation2.showOptionRow
import app.selrevio.SelreVioActions
import app.selrevio.SelreVioSelection
import app.selrevio.showSystemPickerDialog
import app.ui3.ActionSheet
import app.ui3.SectionHeader
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.ColorItem
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem

/** The passport's system picker ([showSystemPickerDialog]); a tap reports the system's id. */
@Composable
fun SystemSelectionScreen(
    systems: List<LanviTixListItem>,
    selectedId: String?,
    productTypeName: String?,
    showMarkup: Boolean,
    onSelect: (String) -> Unit,
    onDismiss: () -> Unit,
    total: Int,
) = showSystemPickerDialog(systems, selectedId, productTypeName, showMarkup, { onSelect(it.id) }, onDismiss, total)

/**
 * The passport's colour picker: white or a colour the system allows, then whether the inside
 * differs and its colour. [allColorIds] are the colours the position's system may have.
 */
@Composable
internal fun ProfileColorScreen(
    colors: List<ColorItem>,
    allColorIds: List<String?>,
    system: LanviTixListItem?,
    selection: SelreVioSelection,
    currency: CurrencyMeta,
    actions: SelreVioActions,
    onDismiss: () -> Unit,
) {
    // With no system, or a system whose allowedColorIds is null, the filter below keeps every
    // colour.
    val allowed = system?.allowedColorIds
    val offered = colors.filter { allowed == null || it.id in allowed }
    ActionSheet("Цвет профиля", system?.name, onDismiss) {
        // White is stored as a null colorId, so this row is checked whenever no colour is set.
        showOptionRow("Белый (по умолчанию)", null, null, selection.colorId == null) { actions.onColor(selection.copy(colorId = null)) }
        offered.forEach { color ->
            showOptionRow(color.name, color.code, null, color.id == selection.colorId) { actions.onColor(selection.copy(colorId = color.id)) }
        }
        // The row flips the current flag, and the interior list below appears only while the flag
        // is true.
        showOptionRow("Внутри другой цвет", null, null, selection.interiorDiffers) { actions.onInteriorDiffers(!selection.interiorDiffers) }
        if (selection.interiorDiffers) {
            SectionHeader("Цвет внутри")
            // Interior choices come from the same filtered list as the exterior ones, but only the
            // id is reported, not a copied selection.
            offered.forEach { color ->
                showOptionRow(color.name, color.code, null, color.id == selection.colorInteriorId) { actions.onInteriorColor(color.id) }
            }
        }
    }
}
