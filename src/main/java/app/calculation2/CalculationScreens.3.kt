package app.calculation2

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.catalog.CatalogPrice
import app.catalog.Labels
import app.formula.ComposeUiHelpers
import app.formula.OrderComposables
import app.materials.MaterialLabels
import app.order.ContentState
import app.order.Loading
import app.sketch.SketchEditorArgs
import app.sliding.CalcWizardState
import app.sliding.LayoutType
import app.sliding.ProductType
import app.sliding.UnitKind
import app.sliding.WasteDisposal
import app.ui3.NoPicture
import app.ui3.NoStripes
import app.ui3.Picture
import app.ui3.PvcPicture
import app.ui3.StripeBand
import app.ui3.StripePicture
import app.ui3.Swatch
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.ColorItem
import com.welnomex.mobile.feature.calculations.data.GlazingItem
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import com.welnomex.mobile.feature.catalog.data.SandwichPanelListItem

object CalculationScreens {

    /** Паспорт изделия: размеры, форма и чипы системы, цвета и стеклопакета. */
    @Composable
    fun ProfileSection(
        state: CalculationViewState,
        catalog: MaterialsCatalog,
        onEditShape: (Any?) -> Unit,
        onToggleLayout: (Any?) -> Unit,
    ) {
        MaterialsSheet.PlateSheet(
            widthMm = state.wizard.widthMm,
            heightMm = state.wizard.heightMm,
            shape = state.wizard.shape,
            chips = PassportChips(
                profile = run {
                    val items = catalog.systems
                    val id = state.wizard.lanviTixId
                    val item = items.firstOrNull { it.e() == id }
                    PassportChip(
                        label = "СИСТЕМА",
                        value = if (item != null) {
                            listOfNotNull(
                                item.i().takeIf { !it.isBlank() },
                                MaterialLabels.materialLabelFor(item.k()).takeIf { !it.isBlank() },
                            ).joinToString(" · ")
                        } else if (id != null) {
                            "—"
                        } else {
                            // With no id, an empty catalog reads "Нет в справочнике" and a
                            // non-empty one "Не выбран". An id missing from the catalog shows "—".
                            if (items.isEmpty()) "Нет в справочнике" else "Не выбран"
                        },
                        swatch = if (item != null) {
                            PvcPicture(item.k() == "PVC")
                        } else if (id != null) {
                            NoStripes
                        } else {
                            NoPicture
                        },
                        filled = false,
                    )
                },
                color = run {
                    val colors = catalog.colors
                    val snapshot = toColorSelection(state.wizard)
                    val colorId = snapshot.colorId
                    val item = colors.firstOrNull { it.e() == colorId }
                    PassportChip(
                        label = "ЦВЕТ",
                        value = if (colors.isEmpty() && colorId == null) {
                            "Только белый"
                        } else {
                            val base = if (colorId != null) {
                                colors.firstOrNull { it.e() == colorId }?.f() ?: "—"
                            } else {
                                "Белый (по умолчанию)"
                            }
                            val interiorId = snapshot.colorInteriorId
                            // The interior colour is appended only when the differs flag is set
                            // and an id is present, giving "base / interior".
                            if (snapshot.colorInteriorDiffers && interiorId != null) {
                                val interiorValue = colors.firstOrNull { it.e() == interiorId }?.f() ?: "—"
                                "$base / $interiorValue"
                            } else {
                                base
                            }
                        },
                        swatch = if (item != null) {
                            Swatch(
                                item.d()?.let { parseHexColor(it) },
                                item.b() == "LAMINATION_WOODGRAIN",
                                item.h() == "ONE_SIDED",
                            )
                        } else if (colorId == null) {
                            // No colour id means the default white, matching the "Белый (по
                            // умолчанию)" text above.
                            Swatch(Color.White, false, false)
                        } else {
                            // A colour id that is not in the catalog gets the stripe-less
                            // placeholder instead of a colour.
                            NoStripes
                        },
                        filled = false,
                    )
                },
                glazing = buildGlazingSection(catalog.glazing.selected?.e(), catalog.glazing.items),
            ),
            onEditShape = onEditShape,
            modifier = Modifier.padding(top = 8.dp),
            onToggleLayout = onToggleLayout,
        )
    }

    /** Подпись «тип изделия · раскладка» по именам констант; неизвестные имена показываются как есть. */
    fun formatProfileLabel(productTypeName: String?, layoutTypeName: String?): String {
        // A missing product type gives "Нет" whatever the layout is.
        if (productTypeName == null) return "Нет"
        val productLabel = ProductType.entries.firstOrNull { it.name == productTypeName }?.label ?: productTypeName
        val l = LayoutType.entries.firstOrNull { it.name == layoutTypeName } ?: LayoutType.fallback
        // An unknown layout name is shown raw, while a null name gets the fallback label.
        val layoutLabel = if (layoutTypeName == null || layoutTypeName == l.name) l.label else layoutTypeName
        return productLabel + " · " + layoutLabel
    }

    fun calculateSash(percent: Int?, wasteDisposalCode: String?): String {
        if (wasteDisposalCode == null) return "Как в настройках (по умолчанию)"
        val disposal = WasteDisposal.fromCode(wasteDisposalCode) ?: return wasteDisposalCode
        // The percentage is shown only for `WITH_JUNK`; an unrecognised code is shown as the raw
        // code.
        val n = if (disposal == WasteDisposal.WITH_JUNK && percent != null) " ($percent %)" else ""
        return disposal.label + n
    }

    fun toLocalizedName(unit: UnitKind): String =
        Labels.unitLabel(unit.name)

    fun buildGlazingSection(glazingId: String?, list: List<GlazingItem>): PassportChip {
        val item = list.firstOrNull { it.e() == glazingId }
        val value = if (item != null) {
            // A blank name falls back to `describeGlazing`, which then shows only the thickness,
            // or an empty string when it is not positive.
            item.c()?.takeIf { !it.isBlank() } ?: describeGlazing(item)
        } else if (glazingId != null) {
            "—"
        } else if (list.isEmpty()) {
            "Нет в справочнике"
        } else {
            "Не выбран"
        }
        val swatch: Picture = if (item == null) {
            NoPicture
        } else {
            // Формула («4-16-4») берётся из названия: её числа задают доли полос,
            // чётные сегменты — стекло.
            val parts = item.c()?.trim()?.split('-')?.map { it.trim() } ?: emptyList()
            var stripes: List<StripeBand> = emptyList()
            // Only an odd count of at least three segments is drawn, so the formula starts and
            // ends with glass, e.g. "4-16-4" gives three parts.
            if (parts.size >= 3 && parts.size % 2 != 0) {
                val parsed = parts.map { segment ->
                    segment.filter { it.isDigit() || it == '.' || it == ',' }
                        .replace(',', '.')
                        .toFloatOrNull()
                        ?.takeIf { it > 0f }
                }
                // Example: "4-16-4" totals 24, giving fractions 4/24, 16/24 and 4/24, about 0.17,
                // 0.67 and 0.17.
                val total = parsed.filterNotNull().fold(0f) { acc, x -> acc + x }
                // A single unparsable or non-positive segment drops all stripes, so the `mm!!`
                // below never sees null.
                if (parsed.none { it == null } && total > 0f) {
                    stripes = parsed.mapIndexed { index, mm ->
                        StripeBand(fraction = mm!! / total, glass = index % 2 == 0)
                    }
                }
            }
            if (stripes.isEmpty()) NoStripes else StripePicture(stripes)
        }
        // The chip is filled only when the glazing was found in the list.
        return PassportChip(
            label = "СТЕКЛОПАКЕТ",
            value = value,
            swatch = swatch,
            filled = item != null,
        )
    }

    fun describeGlazing(item: GlazingItem): String {
        val desc = item.c()?.takeIf { !it.isBlank() }
        // A stop value of zero or less is left out of the description.
        val stop = item.m().takeIf { it > 0 }
        return listOfNotNull(desc, stop?.let { "$it мм" }).joinToString(" · ")
    }

    fun getItemsOrEmpty(state: Loading): List<ColorItem> =
        (state as? ContentState)?.items ?: emptyList()

    fun toColorSelection(wizard: CalcWizardState): MaterialsSelection =
        MaterialsSelection(
            systemId = wizard.lanviTixId,
            colorId = wizard.colorId,
            glazingId = wizard.glazingId,
            colorInteriorDiffers = wizard.options.colorInteriorDiffers,
            colorInteriorId = wizard.options.colorInteriorId,
            connectorType = wizard.options.connectorType,
            connectorSide = wizard.options.connectorSide,
            sandwichPanelId = wizard.options.sandwichPanelId,
        )

    /** Разбор «#RRGGBB»: не 6 шестнадцатеричных цифр → null. */
    fun parseHexColor(hex: String): Color? {
        val digits = hex.removePrefix("#")
        // Exactly six hex digits are required, so alpha cannot be passed in and `toLong(16)`
        // cannot fail below.
        if (digits.length != 6 || digits.any { it.digitToIntOrNull(16) == null }) return null
        // Alpha is always forced opaque: "#FF8000" becomes 0xFFFF8000.
        return Color(0xFF000000 or digits.toLong(16))
    }

    fun findPanelName(panelId: String?, list: List<SandwichPanelListItem>): String =
        when (panelId) {
            // A null panel id means the default panel, while an id not in the list shows "—".
            null -> "По умолчанию"
            else -> list.firstOrNull { it.b() == panelId }?.c() ?: "—"
        }

    /** Выбор цвета из черновика: наружный цвет и внутренний, если он задан отдельно. */
    fun toCalculationInfo(state: CalculationViewState): ComposeUiHelpers.ColorSelection {
        val options = state.wizard.options
        return ComposeUiHelpers.buildColorSelection(
            colorId = state.wizard.colorId,
            colorInteriorId = if (options.colorInteriorDiffers) options.colorInteriorId else null,
            allColors = getItemsOrEmpty(state.colors),
        )
    }

    fun toSummaryModel(state: CalculationViewState): SketchEditorArgs =
        SketchEditorArgs(
            step = state.wizard.step?.name ?: "",
            widthMm = state.wizard.widthMm ?: 1200,
            heightMm = state.wizard.heightMm ?: 1400,
            shape = state.wizard.layoutPreset?.layout,
            polygon = state.wizard.shape,
            panels = state.wizard.shapeTopMm,
            colorInfo = toCalculationInfo(state),
            positionId = state.openedPositionId,
        )

    /** Цена аксессуара в валюте с единицей: «цена/ед.». */
    fun formatAccessoryPrice(item: AccessoryListItem, currency: CurrencyMeta): String {
        val price = CatalogPrice(item.h(), item.j()).format(currency)
        val unit = Labels.componentTypeLabel(item.g())
        return "$price/$unit"
    }

    fun withSlidingDerivation(state: CalculationViewState): CalculationViewState {
        val doorLeafCatalog = state.doorLeafCatalog
        val derivation = state.resolveSlidingDerivation()
        val result = OrderComposables.validateStep(
            step = state.wizard,
            layout = state.wizard.layout,
            doorLeafCatalog = doorLeafCatalog,
            derivation = derivation,
        )
        return state.copy(
            slidingDerivation = result,
            blockerText = result?.let(FailureMessages::hintFor),
        )
    }
}
