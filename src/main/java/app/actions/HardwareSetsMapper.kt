/*
 * Maps a hardware-set list response to catalog rows wrapped in Success, one row per set in
 * response order. Each row keeps the set as its source, shows the set's name as title, and leaves
 * code, price and tier null.
 */
package app.actions

import api.result.Success
import app.catalog.CatalogRow
import app.catalog.HardwareSetRow
import app.catalog.TextUtils2
import com.welnomex.mobile.feature.catalog.data.HardwareSetsListResponse

internal class HardwareSetsMapper : (HardwareSetsListResponse) -> Success<List<CatalogRow>> {
    /**
     * Never fails: an empty data list gives Success of an empty list. A set with no hardware gets
     * a fixed message instead of a count and plural form.
     */
    override fun invoke(response: HardwareSetsListResponse): Success<List<CatalogRow>> = Success(
        response.data
            .map { item ->
                CatalogRow(
                    id = item.id,
                    title = item.name,
                    code = null,
                    spec = TextUtils2.joinNonBlank(
                        item.manufacturer,
                        if (item.hardware.isEmpty()) {
                            "Механизмы не добавлены"
                        } else {
                            "${item.hardware.size} ${TextUtils2.pluralForm(item.hardware.size, "механизм", "механизма", "механизмов")}"
                        },
                    ),
                    price = null,
                    tier = null,
                    source = HardwareSetRow(item),
                )
            },
    )
}
