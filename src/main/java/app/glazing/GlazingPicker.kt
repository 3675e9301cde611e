/*
 * Draws the extras step as a dialog: a chosen sill from the catalog list, then number fields for
 * ebb length, mosquito nets and, only for doors with a threshold, thresholds. No state is kept
 * here; every tap or typed value goes straight to the matching callback in actions, and the caller
 * feeds new extras and selection back in.
 */
package app.glazing

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calculation2.ExtrasActions
import app.calculation2.NumberField
import app.calculation2.showOptionRow
import app.catalog.CatalogPrice
import app.order.ApiClient
import app.order.ContentState
import app.selrevio.ExtrasSheetContext
import app.sliding.AccessoryExtras
import app.sliding.UnitKind
import app.ui3.DialogShape
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem

/**
 * The extras step of the options dialog: a sill from the catalog, the ebb length, mosquito nets and,
 * for doors with a threshold, thresholds; each change goes to [actions].
 */
@Composable
fun GlazingPicker(
    available: ApiClient<AccessoryListItem>,
    extras: AccessoryExtras,
    selection: AccessoryExtras,
    currency: CurrencyMeta,
    context: ExtrasSheetContext,
    actions: ExtrasActions,
    onBack: () -> Unit,
) {
    DialogShape("Доп. опции", "Подоконник · отлив · сетка · порог", onBack, Modifier, null, null) {
        // Sills appear only once the list has loaded as a ContentState; any other state gives an
        // empty list, leaving just the "no sill" row. Items match by their type string equal to
        // the SILL name.
        val sills = (available as? ContentState<AccessoryListItem>)?.items.orEmpty().filter { it.type == UnitKind.SILL.name }
        // This row is marked when no sill id is selected, and tapping it sends null to clear the
        // sill.
        showOptionRow("Без подоконника", null, null, selection.sillAccessoryId == null) { actions.`$onSill`.invoke(null) }
        sills.forEach { sill ->
            showOptionRow(sill.name, sill.widthMm?.let { "$it мм" }, CatalogPrice(sill.unitPriceKopecks, sill.isSystem).format(currency), sill.id == selection.sillAccessoryId) {
                // A row is marked when its id equals the selected sill id, so at most one catalog
                // sill is highlighted.
                actions.`$onSill`.invoke(sill.id)
            }
        }
        // The number fields show values from extras, while the sill rows above are marked from
        // selection.
        NumberField("Отлив, мм", extras.ebbLengthMm, { actions.`$onEbbLength`.invoke(it) }, Modifier.fillMaxWidth())
        NumberField("Москитная сетка, шт", extras.mosquitoNetQuantity, { actions.`$onMosquitoNetQty`.invoke(it) }, Modifier.fillMaxWidth())
        // The threshold field appears only when both flags are true; otherwise it is not drawn at
        // all.
        if (context.hasDoor && context.thresholdOn) {
            NumberField("Порог, шт", extras.thresholdQuantity, { actions.`$onThresholdQty`.invoke(it) }, Modifier.fillMaxWidth())
        }
    }
}
