/*
 * Renders a bottom-sheet picker for a profile system. showSystemPickerDialog keeps the material
 * filter, brand choice and search text in saveable state, derives the brand chips and the filtered
 * list from them, and passes that state to the header, content and footer. The header
 * (showFilterBar) writes back to that state. The content (showSystemContent) groups the filtered
 * systems into material sections, each drawn by showBrandSection. The footer (showSelectedSummary)
 * shows the current selection.
 */
@file:JvmName("SystemPickerKt")

package app.selrevio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.lanvitix.ProfileLabels
import app.ui3.helperText as HintText
import app.shared.filterPelvaBex
import app.lanvitix.resolveState as profileReadiness
import app.sliding.FailureMapper
import app.sliding.MarkupCell
import app.sliding.ProfileSheetRow
import app.sliding.ScopeBrand
import app.ui3.GroupTitle
import app.ui3.LocalColorScheme
import app.ui3.OptionGroup
import app.ui3.PickerSheet
import app.ui3.SectionHeader
import app.ui3.Text
import app.ui3.TextStyles
import app.ui3.ToolbarRow
import app.ui3.labelledButton
import app.ui3.labelledTextField
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem

/**
 * Fixed display order for the known material sections; types not listed here are drawn after them.
 */
val materialTypes = listOf("PVC", "ALUMINUM")

/**
 * Picks the wording from whether the full list is empty. An empty full list means no system fits
 * this product type. A non-empty one means only the filters or the search removed every match.
 */
@Composable
fun showEmptyState(list: List<LanviTixListItem>) {
    val colors = LocalColorScheme.current
    Text(
        if (list.isEmpty()) "Систем под этот тип нет" else "Ничего не нашлось",
        TextStyles.labelLarge,
        modifier = Modifier.padding(top = 24.dp, bottom = 6.dp)
    )
    Text(
        if (list.isEmpty()) "Доступны системы, для которых этот тип изделия указан в справочнике. Остальные системы для этого типа не подходят." else "По выбранным фильтрам систем нет. Снимите фильтр материала или бренда либо очистите поиск.",
        TextStyles.headlineSmall,
        color = colors.textSecondary
    )
}

/**
 * The option group lists every FailureMapper entry by its label. The chips receive `query` as the
 * selected brand key, and the text field is bound to `queryText`.
 */
@Composable
fun showFilterBar(
    filter: FailureMapper,
    onFilterChange: (FailureMapper) -> Unit,
    items: List<ScopeBrand>,
    query: String?,
    onSelect: (String?) -> Unit,
    queryText: String,
    onQueryTextChange: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp)
    ) {
        OptionGroup(
            FailureMapper.entries.map {
                it to it.label
            },
            filter,
            onFilterChange
        )
        ToolbarRow(
            Modifier
                .fillMaxWidth()
                .padding(top = 9.dp)
        ) {
            BrandChips(
                items,
                query,
                onSelect
            )
        }
        labelledTextField(
            queryText,
            onQueryTextChange,
            "Поиск по названию или бренду",
            modifier = Modifier.padding(top = 9.dp)
        )
    }
}

/**
 * The single-system hint depends on the count of the unfiltered list, not on what the filters
 * leave. The role hint appears whenever canEdit is false. The profile-colour hint is always shown.
 */
@Composable
fun showAccessHint(items: List<LanviTixListItem>, canEdit: Boolean) {
    if (items.size == 1) {
        HintText(
            "Для этого типа изделия в справочнике доступна одна система. Чтобы добавить другие, технолог должен указать для них этот тип.",
            Modifier.padding(top = 8.dp)
        )
    }
    if (!canEdit) {
        HintText(
            "У вашей роли нет доступа к наценке системы, себестоимости и прибыли. Для выбора доступны те же системы.",
            Modifier.padding(top = 8.dp)
        )
    }
    HintText(
        "Цена профиля зависит от цвета: белый, цветной, мебельный или комбинированный. Ценовая группа показана в разделе «Цвет профиля».",
        Modifier.padding(top = 8.dp, bottom = 4.dp)
    )
}

/**
 * The Apply button calls onApply directly, and the dialog passes onDismiss here. Apply therefore
 * only closes the sheet, since selection already happened through onSelect on the rows.
 */
@Composable
fun showSelectedSummary(item: LanviTixListItem?, onApply: () -> Unit) {
    SectionHeader(
        if (item != null) item.name + " · " + ProfileLabels.materialLabelFor(item.type) ?: "Система не выбрана" else "Система не выбрана",
        Modifier
    )
    labelledButton(
        "Применить",
        onApply
    )
}

/**
 * Draws nothing for a null or empty list, so a material with no matches leaves no empty header.
 */
@Composable
fun showBrandSection(
    brand: String,
    systems: List<LanviTixListItem>?,
    selectedId: String?,
    showMarkup: Boolean,
    onSelect: (LanviTixListItem) -> Unit
) {
    if (systems != null && systems.isEmpty() == false) {
        GroupTitle(ProfileLabels.materialLabelFor(brand), null)
        systems.forEach { item ->
            val lanviTixReadiness = profileReadiness(
                item.missingRequiredRoles,
                item.isComplete
            )
            val tags = buildList {
                if (item.thermalBreak == true) {
                    add("термо")
                }
                if (item.applicableProductTypes.contains("FACADE")) {
                    add("фасад")
                }
                if (item.applicableProductTypes.contains("SLIDING")) {
                    add("раздвижная")
                }
            }
            // Blank strings count as missing, so they drop out of the subtitle instead of leaving
            // an empty segment between separators.
            val manufacturer = item.manufacturer?.takeIf { !it.isBlank() }
            val typeLabel = ProfileLabels.materialLabelFor(item.type).takeIf { !it.isBlank() }
            val version = item.versionNumber?.takeIf { !it.isBlank() }?.let { "v$it" }
            // Example: manufacturer "X", type label "Y", version "3" on a non-catalog item gives
            // "X · Y · v3 · своя".
            val subtitle = listOfNotNull(
                manufacturer,
                typeLabel,
                version,
                if (item.isSystem) null else "своя"
            ).joinToString(" · ")
            // Three cases keep "not set" apart from "explicitly zero". A null markup shows a dash
            // with the company-rule note. Zero shows the value without a plus. Any other value
            // gets a leading "+", and the unit is appended after a space when present.
            val markupCell = if (showMarkup) {
                val integer = item.markupPercent
                val markupLabel = ProfileLabels.markupLabelFor(integer)
                val unit = markupLabel.unit
                var value: String = markupLabel.value
                if (integer == null) {
                    MarkupCell("\u2014", "по правилу компании")
                } else if (integer == 0) {
                    if (unit != null) {
                        value = value + " " + unit
                    }
                    MarkupCell(value, "ноль задан явно")
                } else {
                    if (unit != null) {
                        value = value + " " + unit
                    }
                    MarkupCell("+" + value, "наценка")
                }
            } else {
                null
            }
            val profileSheetRow = ProfileSheetRow(
                item,
                lanviTixReadiness,
                tags,
                subtitle,
                markupCell
            )
            // Selection is matched by id, so a row stays highlighted across recompositions even if
            // a new item instance arrives.
            val selected = item.id == selectedId
            BatchRowAction(
                profileSheetRow,
                selected,
                { onSelect(item) }
            )
        }
    }
}

/**
 * `brands` is the filtered list and `systems` the unfiltered one. The empty state uses the
 * unfiltered list to choose its message, and the access hint uses it for the count.
 */
@Composable
fun showSystemContent(
    brands: List<LanviTixListItem>,
    systems: List<LanviTixListItem>,
    selectedId: String?,
    showMarkup: Boolean,
    onSelect: (LanviTixListItem) -> Unit
) {
    if (brands.isEmpty()) {
        showEmptyState(systems)
    } else {
        // A known type absent from the map yields null, which showBrandSection skips.
        val byType = brands.groupBy { it.type }
        // Known materials come first in a fixed order, the rest follow as grouped
        materialTypes.forEach {
            showBrandSection(
                it,
                byType[it],
                selectedId,
                showMarkup,
                onSelect
            )
        }
        byType.filterKeys { !materialTypes.contains(it) }.forEach { (key, value) ->
            showBrandSection(
                key,
                value,
                selectedId,
                showMarkup,
                onSelect
            )
        }
        // showMarkup is passed as canEdit, so hiding markup also shows the role-restriction hint.
        showAccessHint(systems, showMarkup)
    }
}

@Composable
fun showSystemPickerDialog(
    systems: List<LanviTixListItem>,
    selectedId: String?,
    productTypeName: String?,
    showMarkup: Boolean,
    onSelect: (LanviTixListItem) -> Unit,
    onDismiss: () -> Unit,
    total: Int
) {
    // The filter is saved by name so rememberSaveable can store it. An unknown saved name falls
    // back to ALL.
    val filterName = rememberSaveable { mutableStateOf(FailureMapper.ALL.name) }
    val filter = FailureMapper.entries.firstOrNull { it.name == filterName.value } ?: FailureMapper.ALL
    val brandName = rememberSaveable { mutableStateOf<String?>(null) }
    val query = rememberSaveable { mutableStateOf("") }
    // Brand and query are passed as null and empty here, so chip counts reflect only the material
    // filter. Picking a brand or typing therefore never changes the chip counts.
    val scopeSystems = remember(systems, filter) {
        filterPelvaBex(systems, filter, null, "")
    }
    // Catalog systems are grouped by non-blank manufacturer, with blanks under "Без бренда", and
    // sorted case-insensitively by label. For example, "beta", "Alpha" and a blank give Alpha,
    // beta, Без бренда. The own entry is appended even when ownCount is zero.
    val scopeBrands = remember(scopeSystems) {
        val ownCount = scopeSystems.count { !it.isSystem }
        scopeSystems
            .filter { it.isSystem }
            .groupBy { item ->
                item.manufacturer?.takeIf { !it.isBlank() } ?: "Без бренда"
            }
            .map { (key, value) ->
                ScopeBrand(
                    key,
                    value.size,
                    key
                )
            }
            .sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.label })
            // Own (non-catalog) systems are listed as a separate entry at the end
            .plus(
                ScopeBrand(
                    "__own__",
                    ownCount,
                    "Свои"
                )
            )
    }
    // Recomputed only when the systems, filter, brand or query change. Both the filter and the
    // brand key are applied by filterPelvaBex.
    val filtered = remember(systems, filter, brandName.value, query.value) {
        filterPelvaBex(
            systems,
            filter,
            brandName.value,
            query.value
        )
    }
    // Counts the full list rather than the filtered one. With 1 system and total 5, the subtitle
    // reads "подходит 1 из 5". With 3, it uses the plural "подходят".
    val pelvaBexCount = systems.size
    val countText = (if (pelvaBexCount == 1) "подходит" else "подходят") + " " + pelvaBexCount + " из " + total
    // The subtitle drops a null or blank product type name and joins what remains with " · ". The
    // footer looks up the selection in the full list, so it still shows an item the current
    // filters hide.
    PickerSheet(
        "Профильная система",
        listOfNotNull(
            if (productTypeName != null && !productTypeName.isBlank()) productTypeName else null,
            countText
        ).joinToString(" · "),
        onDismiss,
        header = {
            showFilterBar(
                filter,
                { filterName.value = it.name },
                scopeBrands,
                brandName.value,
                { brandName.value = it },
                query.value,
                { query.value = it }
            )
        },
        footer = {
            showSelectedSummary(
                systems.firstOrNull { it.id == selectedId },
                onDismiss
            )
        },
        content = {
            showSystemContent(
                filtered,
                systems,
                selectedId,
                showMarkup,
                onSelect
            )
        }
    )
}
