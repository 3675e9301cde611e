package app.order.ui

import accessory.AccessoriesFailure
import accessory.AccessoriesState
import accessory.AccessoryKind
import accessory.AccessoryOptions
import accessory.AccessorySelection
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.unit.dp
import calculation.AccessoriesViewModel
import calculation.accessoryKindTitle
import calculation.accessoryPriceLabel
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import com.welnomex.mobile.feature.inventory.data.Remnant
import app.remnants.InventoryUiState
import app.remnants.MovementsViewModel
import messages.HintText
import messages.SuccessNote
import options.OptionRow
import app.order.ContentState
import app.order.EmptyState
import state.LoadState
import state.StateContent
import app.pricing2.SurchargeEditViewModel
import app.pricing2.SurchargesUiState
import theme.Dimens
import ui.AppText
import ui.AppTextStyles
import ui.ConfirmDialog
import ui.ErrorText
import ui.LocalAppColors
import ui.PrimaryButton
import ui.SectionCard
import ui.WarningBanner
import ui.WarningBannerSpacing

object CatalogScreens {

    // Скруглённый прямоугольник с одинаковым радиусом всех четырёх углов.
    fun roundRect(left: Float, top: Float, right: Float, bottom: Float, cornerRadius: CornerRadius): RoundRect {
        val radius = CornerRadius(cornerRadius.x, cornerRadius.y)
        return RoundRect(left, top, right, bottom, radius, radius, radius, radius)
    }

    // Заголовок раздела: подпись заглавными буквами и значение справа в одну строку.
    @Composable
    fun LabeledValue(label: String, value: String) {
        val colors = LocalAppColors.current
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 14.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppText(label.uppercase(), AppTextStyles.caption, color = colors.textMuted)
            // The value takes the remaining width and is cut to one line, so a long value cannot
            // push the label.
            AppText(value, AppTextStyles.body, Modifier.weight(1f).padding(start = 10.dp), maxLines = 1)
        }
    }

    // Двойная линия-разделитель.
    @Composable
    fun DefaultDivider() {
        val color = LocalAppColors.current.divider
        // Offset moves only where each line is drawn; both still occupy 1 dp of layout height.
        Spacer(
            Modifier.fillMaxWidth().height(1.dp).offset(0.dp, 2 * Dimens.hairline).background(color)
        )
        Spacer(
            Modifier.fillMaxWidth().height(1.dp).offset(0.dp, Dimens.hairline * 3).background(color)
        )
    }

    @Composable
    fun SillSection(
        options: AccessoryOptions,
        selection: AccessorySelection,
        meta: CurrencyMeta,
        width: Int?,
        state: AccessoriesState,
        viewModel: AccessoriesViewModel,
    ) {
        val title = accessoryKindTitle(AccessoryKind.SILL)
        // Order matters: "no sill" wins, then an explicit length, then the selected item's length
        // in mm, or its name when it has no length; an id not found in options shows "—".
        val summary = when {
            selection.isNone -> "—"
            selection.length != null -> "задан длиной"
            else -> options.items.firstOrNull { it.id == selection.accessoryId }
                ?.let { item -> item.lengthMm?.let { "$it мм" } ?: item.name }
                ?: "—"
        }
        LabeledValue(title, summary)

        // On failure only the title row and the message are shown; no option rows are built.
        if (state is AccessoriesFailure) {
            HintText(state.message)
            return
        }

        OptionRow(null, "Без подоконника", null, selection.isNone, { viewModel.clearSill() })
        if (options.lengthAvailable) {
            // This row has no click handler; it is marked selected whenever no accessory id is
            // set.
            OptionRow(null, "Задан длиной: ${selection.length} мм", null, selection.accessoryId == null, null)
        }
        for (item: AccessoryListItem in options.items) {
            val name = item.name.ifBlank { null }
            var length = item.lengthMm
            // Длину не повторяем, если это число уже есть в названии.
            if (length != null && name != null && Regex("(?<!\\d)$length(?!\\d)").containsMatchIn(name)) {
                // The lookarounds stop a number from matching inside a longer one: length 600 with
                // name "Подоконник 600" drops the length, but with "Подоконник 1600" the label
                // becomes "600 мм · Подоконник 1600".
                length = null
            }
            // A blank name counts as absent, so an item with neither a length nor a name is
            // labelled "Нет".
            val label = listOfNotNull(length?.let { "$it мм" }, name).joinToString(" · ").ifBlank { "Нет" }
            OptionRow(
                item.lengthMm,
                label,
                accessoryPriceLabel(item, meta),
                item.id == selection.accessoryId,
                { viewModel.selectSill(item) },
            )
        }
        HintText(
            if (width == null) {
                "Длина равна ширине изделия."
            } else {
                "Длина равна ширине изделия — $width мм."
            },
            Modifier.padding(top = 8.dp),
        )
    }
}
