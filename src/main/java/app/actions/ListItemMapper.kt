/*
 * Turns each kind of catalog list response into CatalogRow items wrapped in Success. The kind
 * number picks the response type: 0 accessories, 1 colors, 2 glazings, 3 hardware, 4 sandwich
 * panels, and any other value services. Each row keeps the raw item, a subtitle built from label
 * lookups that fall back to the raw code, and a price that is present only when the source view
 * model reports a non-surveyor role.
 */
package app.actions

import api.result.Success
import app.catalog.AccessoryRow
import app.catalog.CatalogPrice
import app.catalog.CatalogRow
import app.catalog.ColorRow
import app.catalog.GlazingRow
import app.catalog.HardwareRow
import app.catalog.SandwichPanelRow
import app.catalog.ServiceRow
import app.catalog.TextUtils2
import app.catalog.accessoryLabel
import app.catalog.colorCategories
import app.catalog.finishes
import app.catalog.gasFills
import app.catalog.openingTypes
import app.catalog.pricingModes
import app.catalog.pricingUnitSuffixes
import app.catalog.shutterTypes
import app.catalog.spacerTypes
import app.catalog.unitLabel
import com.welnomex.mobile.feature.calculations.data.ColorsListResponse
import com.welnomex.mobile.feature.calculations.data.GlazingsListResponse
import com.welnomex.mobile.feature.catalog.data.AccessoriesListResponse
import com.welnomex.mobile.feature.catalog.data.HardwareListResponse
import com.welnomex.mobile.feature.catalog.data.SandwichPanelsListResponse
import com.welnomex.mobile.feature.catalog.data.ServicesListResponse

// Maps each typed list response to CatalogRow with every field the card shows;
// prices are filled in only when the source allows pricing.
class ListItemMapper(val source: WizardViewModel, val kind: Int) : (Any?) -> Any? {

    /**
     * The response is cast without a check, so a kind that does not match the response type throws
     * ClassCastException.
     */
    override fun invoke(response: Any?): Any? = when (kind) {
        // The accessory subtitle leaves out parts that are missing or blank. A width of 0 or null
        // is dropped, so an item with widthMm 0 shows only its type, net and color.
        0 -> Success((response as AccessoriesListResponse).data.map {
            CatalogRow(
                it.id, it.name, null,
                TextUtils2.joinNonBlank(
                    accessoryLabel(it.type), it.netKind?.let { k -> shutterTypes[k] ?: k },
                    it.widthMm?.takeIf { w -> w > 0 }?.let { w -> "$w мм" }, it.color
                ),
                if (source.hasNonSurveyorRole) CatalogPrice(it.unitPriceKopecks, it.isSystem, "/${unitLabel(it.unitOfMeasure)}") else null,
                null,
                AccessoryRow(it)
            )
        })

        1 -> Success((response as ColorsListResponse).data.map {
            CatalogRow(
                it.id, it.name,
                it.compatibleWith?.takeIf { v -> !v.isBlank() },
                TextUtils2.joinNonBlank(
                    colorCategories[it.priceTier] ?: it.priceTier, finishes[it.colorKind] ?: it.colorKind
                ),
                if (source.hasNonSurveyorRole) CatalogPrice(it.surchargePerM2Kopecks.toLong(), it.isSystem, "/м²") else null,
                null,
                ColorRow(it)
            )
        })

        2 -> Success((response as GlazingsListResponse).data.map {
            CatalogRow(
                it.id, it.name,
                it.formula?.takeIf { v -> !v.isBlank() },
                TextUtils2.joinNonBlank(
                    if (it.isActive) null else "Снят с продажи",
                    it.thicknessMm.takeIf { t -> t > 0 }?.let { t -> "$t мм" },
                    it.chambers.takeIf { c -> c > 0 }?.let { c -> "$c ${TextUtils2.pluralForm(c, "камера", "камеры", "камер")}" },
                    gasFills[it.gasFill] ?: it.gasFill, spacerTypes[it.spacerType] ?: it.spacerType
                ),
                if (source.hasNonSurveyorRole) CatalogPrice(it.unitPriceKopecks.toLong(), it.isSystem, "/м²") else null,
                null,
                GlazingRow(it)
            )
        })

        3 -> Success((response as HardwareListResponse).data.map {
            // Blank values are turned into null here so that joining them below cannot produce
            // stray separators.
            val open = (openingTypes[it.openingType] ?: it.openingType).ifBlank { null }
            val setId = it.hardwareSetId?.ifBlank { null }
            CatalogRow(
                it.id,
                it.name,
                null,
                listOfNotNull(open, setId).joinToString(" · ").ifBlank { null },
                if (source.hasNonSurveyorRole) CatalogPrice(it.unitPriceKopecks, it.isSystem) else null,
                null,
                HardwareRow(it),
            )
        })

        4 -> Success((response as SandwichPanelsListResponse).data.map {
            CatalogRow(
                it.id, it.name, null,
                TextUtils2.joinNonBlank(
                    it.thicknessMm.takeIf { t -> t > 0 }?.let { t -> "$t мм" }, it.colorName
                ),
                if (source.hasNonSurveyorRole) CatalogPrice(it.unitPriceKopecks, it.isSystem, "/м²") else null,
                null,
                SandwichPanelRow(it)
            )
        })

        else -> Success((response as ServicesListResponse).data.map {
            CatalogRow(
                it.id,
                it.name,
                null,
                (pricingModes[it.unitBasis] ?: it.unitBasis).ifBlank { null },
                if (source.hasNonSurveyorRole) {
                    // The suffix comes from a map lookup, so a unitBasis missing from
                    // pricingUnitSuffixes leaves the unit null.
                    CatalogPrice(it.defaultPriceKopecks, unit = pricingUnitSuffixes[it.unitBasis])
                } else {
                    null
                },
                null,
                ServiceRow(it),
            )
        })
    }
}
