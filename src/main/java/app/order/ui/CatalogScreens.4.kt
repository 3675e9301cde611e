package app.order.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import org.koin.compose.viewmodel.koinViewModel
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import designsystem.Caption
import designsystem.LocalWinSumColors
import designsystem.MessageLabel
import designsystem.NoticeTone
import app.ui3.SpacingDefaults
import designsystem.WinSumCard
import designsystem.WinSumTypography
import app.pricing2.SurchargeEditViewModel
import api.result.AuthFailure
import api.result.NetworkFailure
import api.result.ServerFailure
import errorui.retryActionFor
import components.NoticeBox
import components.StatusBadge
import components.collectAsStateWithLifecycleSafe
import progress.DivWinSumProgressBar
import app.calculation2.ExtrasActions
import calculation.QuantityCounter
import calculation.accessoryPriceText
import calculation.unitKindTitle
import app.remnants.InventoryTab
import inventory.InventoryTabs
import app.sliding.AccessoryBuilder
import accessories.ThresholdSource
import app.sliding.UnitKind

@Composable
internal fun InventoryTabsCard(
    tab: InventoryTab,
    onTabSelected: (InventoryTab) -> Unit,
) {
    WinSumCard(Modifier.padding(top = 16.dp, bottom = 14.dp)) {
        InventoryTabs(tab, onTabSelected)
    }
}

/**
 * Раздел порога: заголовок, счётчик количества, цена накладки и подсказки.
 * Для [ThresholdSource.Enabled] показывается только его текст.
 */
@Composable
internal fun ThresholdSection(
    inventoryState: ThresholdSource,
    state: AccessoryBuilder,
    items: List<AccessoryListItem>,
    currency: CurrencyMeta,
    actions: ExtrasActions,
) {
    val kind = UnitKind.THRESHOLD
    // The title and hint are drawn before the early return, so they appear in both branches.
    SectionTitle(unitKindTitle(kind), quantityHint(kind, state.doorsCount))
    val inventory = inventoryState
    // When the threshold comes from the layout, only that source's text is shown. The early return
    // skips the counter, the price row and both hints.
    if (inventory is ThresholdSource.Enabled) {
        NoticeBox(inventory.value)
        return
    }
    // The minimum is 1, so zero cannot be entered. The threshold is removed with the layout switch
    // instead.
    QuantityCounter(state.doorsCount, actions.onThresholdCountChange, minValue = 1, unit = "шт")
    AccessoryRow(kind, items, currency)
    val doorsCount = state.doorsCount
    // A null count means the threshold follows the number of doors.
    if (doorsCount == null) {
        NoticeBox(
            "На раскладке включён «Порог». Если количество не задано, порог будет " +
                    "добавлен по числу дверей. Чтобы убрать порог, выключите " +
                    "переключатель, вместо ввода нуля.",
            Modifier.padding(top = 8.dp),
            NoticeTone.WARNING,
        )
    }
    NoticeBox(
        (
            "Накладка порога и профиль порога — разные части изделия, " +
                    "каждая со своей ценой. Профиль включается на раскладке. Здесь " +
                    "выбирается накладка."
            ),
        Modifier.padding(top = 8.dp),
    )
}

@Composable
internal fun AccessoryRow(
    template: UnitKind,
    items: List<AccessoryListItem>,
    currency: CurrencyMeta,
) {
    // Items are matched by `code` against the enum constant name. With duplicate codes, the first
    // one wins.
    val source = items.firstOrNull { it.code == template.name }
    val text = if (source != null) {
        accessoryPriceText(source, currency)
    } else {
        "В справочнике нет такого дополнения. Очистите значение, чтобы " +
            "продолжить расчёт."
    }
    MessageLabel(
        text,
        WinSumTypography.bodySmall,
        Modifier.padding(top = 6.dp),
        LocalWinSumColors.current.walnut60,
    )
}

@Composable
internal fun InfoText(text: String) {
    MessageLabel(
        text,
        WinSumTypography.labelSmall,
        Modifier.padding(start = 6.dp),
        LocalWinSumColors.current.walnut60,
    )
}
