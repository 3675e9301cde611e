/*
 * Stores a sheet's model, extras settings, optional width, accessory list, currency and an Int?
 * callback, so the holder can render the sheet later just by calling the object. Its composable
 * invoke hands each stored value straight to StockLengthField under the same parameter name.
 */
package app.selrevio

import androidx.compose.runtime.Composable
import app.order.ui.StockLengthField
import app.mapping3.ExtrasSettings
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import app.sliding.UnitKind
import com.welnomex.mobile.core.money.CurrencyMeta

class ExtrasSheetInvoker(
    private val kind: Int,
    private val sheetModel: UnitKind,
    private val extrasSettings: ExtrasSettings,
    private val widthMm: Int?,
    private val extraItems: List<AccessoryListItem>,
    private val currency: CurrencyMeta,
    private val onClickHandler: (Int?) -> Unit,
) {
    @Composable
    operator fun invoke() {
        StockLengthField(
            sheetModel = sheetModel,
            extrasSettings = extrasSettings,
            widthMm = widthMm,
            extraItems = extraItems,
            currency = currency,
            onClickHandler = onClickHandler,
        )
    }
}
