/*
 * Shows a filterable, paged list of calculations built from two flows of the view model, the list
 * state and the currency. The screen composable picks one body: a role message, a loading line, a
 * failure with retry, an empty-state message or the list. The header emits its filter buttons
 * through calculationsHeaderContent, which drives the Composer by hand and remembers each click
 * lambda per view-model instance. The list renders one row per item plus a footer that loads the
 * next page through the view model's loadMore.
 */
package app.calculation2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.actions.UiHelpers2
import app.date.IsoDateFormatter
import app.order.DocumentStatusLabels
import app.order.formatDimensions
import app.sliding.DocumentStatus
import app.sliding.ProductType
import app.ui.frame.drawLineIndicator
import app.ui3.DoorIndicator
import app.ui3.LocalColorScheme
import app.ui3.SpacingDefaults
import app.ui3.StyledText
import app.ui3.Text

import app.ui3.TextStyles
import app.ui3.ToolbarRow
import app.ui3.BadgedButton
import app.ui3.emit
import app.ui3.linkText
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.CalculationListItem

/**
 * Список расчётов: сообщение о недоступности для роли, загрузка, ошибка с повтором,
 * пустое состояние или сам список.
 */
@Composable
fun CalculationsListScreen(
    onCalculationClick: (String) -> Unit,
    viewModel: CalculationsListViewModel,
) {
    // Both flows are collected for the life of the screen, even in the branch that shows only the
    // role message.
    val uiState by viewModel.state.collectAsStateWithLifecycle()
    val currencyMeta by viewModel.currency.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColorScheme.current.background)
            .padding(horizontal = SpacingDefaults.defaultSpacing),
    ) {
        // Without edit rights, neither the header nor the list is composed, only a fixed message.
        if (!viewModel.canEdit) {
            MessageText("\u0420\u0430\u0441\u0447\u0451\u0442\u044b \u0432\u0430\u0448\u0435\u0439 \u0440\u043e\u043b\u0438 \u043d\u0435 \u043f\u043e\u043a\u0430\u0437\u044b\u0432\u0430\u044e\u0442\u0441\u044f")
        } else {
            // The header sits above every other state, so the filters stay usable while loading,
            // after a failure and when the result is empty.
            CalculationsHeader(uiState, viewModel)
            if (uiState.loading) {
                drawLineIndicator(null)
            } else if (uiState.failure != null) {
                MessageText("\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u0442\u044c \u0440\u0430\u0441\u0447\u0451\u0442\u044b")
                linkText("\u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u044c", viewModel::reload)
            } else if (uiState.items.isEmpty()) {
                // uiState is a delegated property, so it is copied to a local first; status as a
                // local val can then be smart cast to non-null for localizeStatus.
                val state = uiState
                val status = state.status
                // Текст пустого состояния зависит от фильтра по статусу и клиенту
                MessageText(
                    if (status != null) {
                        "\u0420\u0430\u0441\u0447\u0451\u0442\u043e\u0432 \u0432 \u0441\u0442\u0430\u0442\u0443\u0441\u0435 \u00ab${DocumentStatusLabels.localizeStatus(status)}\u00bb \u043d\u0435\u0442"
                    } else if (state.customerId != null) {
                        "\u0423 \u043a\u043b\u0438\u0435\u043d\u0442\u0430 \u043f\u043e\u043a\u0430 \u043d\u0435\u0442 \u0440\u0430\u0441\u0447\u0451\u0442\u043e\u0432"
                    } else {
                        "\u0420\u0430\u0441\u0447\u0451\u0442\u043e\u0432 \u043f\u043e\u043a\u0430 \u043d\u0435\u0442"
                    },
                )
            } else {
                // The retry and paging actions are passed as method references, so the list never
                // holds the view model itself.
                CalculationsList(uiState, currencyMeta, onCalculationClick, viewModel::loadMore)
            }
        }
    }
}

/** Фильтры списка: клиент (со сбросом) и статус расчёта. */
@Composable
private fun CalculationsHeader(state: CalculationsListUiState, viewModel: CalculationsListViewModel) =
    ToolbarRow(Modifier.fillMaxWidth().padding(vertical = 8.dp)) { calculationsHeaderContent(state, viewModel, currentComposer, 0) }

/**
 * The list's filters, the header's content (moved from ComposeLambdaWrapper case 7): the customer with its reset,
 * "Все" and the statuses.
 */
@Suppress("UNCHECKED_CAST")
fun calculationsHeaderContent(totals: CalculationsListUiState, cvm: PassportSheetViewModel, composer: Composer, defaultsMask: Int) {
    // With defaultsMask 0, as CalculationsHeader passes it, (0 and 3) is 0, which is not 2, so the
    // first argument is true and the body runs.
    if (composer.shouldExecute((defaultsMask and 3) != 2, defaultsMask and 1)) {
        val customerId = totals.customerId
        val status = totals.status
        // rememberedValue returns this sentinel when the slot holds nothing yet, which is how the
        // first composition is told apart.
        val empty = Composer.Empty
        if (customerId != null) {
            // Each branch opens a replace group with its own key, so the slots of the customer
            // button never line up with those of the buttons after it when customerId switches
            // between null and a value.
            composer.startReplaceGroup(-1666060795)
            // A null or blank customerName falls back to a generic word, so a customerName of "  "
            // still yields a labelled button.
            val label = "× " + (totals.customerName?.takeIf { v -> !v.isBlank() } ?: "клиент")
            val clearChanged = composer.changedInstance(cvm)
            var onClear = composer.rememberedValue()
            // The lambda is rebuilt only when the view-model instance changes or the slot is
            // empty; otherwise BadgedButton gets the same instance back.
            if (clearChanged || onClear === empty) {
                onClear = cvm::clearCustomer
                composer.updateRememberedValue(onClear)
            }
            emit(composer) { BadgedButton(label, true, onClear as () -> Unit) }
            composer.endReplaceGroup()
        } else {
            composer.startReplaceGroup(-1665874361)
            composer.endReplaceGroup()
        }
        // "Все" is active exactly when no status filter is set, and its click clears the filter
        // with updateQuery(null).
        val allActive = status == null
        val allChanged = composer.changedInstance(cvm)
        var onAll = composer.rememberedValue()
        if (allChanged || onAll === empty) {
            onAll = { cvm.updateQuery(null) }
            composer.updateRememberedValue(onAll)
        }
        emit(composer) { BadgedButton("Все", allActive, onAll as () -> Unit) }
        // One button is emitted per entry of DocumentStatus.statuses, in that order, and the
        // active one is the button whose value equals the current status.
        for (s in DocumentStatus.statuses as List<String>) {
            val text = DocumentStatusLabels.localizeStatus(s)
            val active = status == s
            // The non-short-circuit `or` lets both changed calls run and record their values on
            // every pass, so the slot order stays the same from one composition to the next.
            val pickChanged = composer.changedInstance(cvm) or composer.changed(s)
            var onPick = composer.rememberedValue()
            if (pickChanged || onPick === empty) {
                onPick = { cvm.updateQuery(s) }
                composer.updateRememberedValue(onPick)
            }
            emit(composer) { BadgedButton(text, active, onPick as () -> Unit) }
        }
    } else {
        // When skipped, the buttons emitted last time stay as they are.
        composer.skipToGroupEnd()
    }
}

/** Список расчётов с подгрузкой следующих страниц. */
@Composable
internal fun ColumnScope.CalculationsList(
    state: CalculationsListUiState,
    currency: CurrencyMeta,
    onOpen: (String) -> Unit,
    onLoadMore: () -> Unit,
) {
    // weight(1f) gives the list the Column's remaining height below the header, which is why this
    // function needs a ColumnScope receiver.
    LazyColumn(modifier = Modifier.weight(1f)) {
        calculationItems(state.items, currency) { onOpen(it.id) }
        // A single footer item follows the rows; when none of the cases match, it renders nothing.
        item {
            // The order decides the footer: an ongoing load shows the indicator even if moreFailed
            // is still set, and "Показать ещё" appears only when there is neither a load nor a
            // failure.
            when {
                state.loadingMore -> drawLineIndicator(null)
                // A later page that failed keeps the loaded rows and offers a retry.
                state.moreFailed -> {
                    MessageText("Не удалось загрузить следующие расчёты")
                    linkText("Повторить", onLoadMore)
                }
                state.hasMore -> linkText("Показать ещё", onLoadMore)
            }
        }
    }
}

/** Сообщение в списке расчётов. */
@Composable
fun MessageText(text: String) {
    // Shared by the role, failure and empty messages of the screen and by the footer's failure
    // line.
    StyledText(
        text = text,
        style = TextStyles.headlineSmall,
        modifier = Modifier.padding(vertical = 8.dp),
        color = LocalColorScheme.current.textSecondary,
    )
}

/**
 * As a LazyListScope extension, it can be called inside LazyColumn's content; a click passes the
 * whole item, and CalculationsList maps it to the item's id.
 */
internal fun LazyListScope.calculationItems(
    items: List<CalculationListItem>,
    currency: CurrencyMeta,
    onOpen: (CalculationListItem) -> Unit,
) {
    items(items) { item ->
        CalculationItemRow(item, currency) { onOpen(item) }
    }
}

@Composable
fun CalculationItemRow(
    item: CalculationListItem,
    meta: CurrencyMeta,
    onClick: () -> Unit,
) {
// The row takes its colours from DoorIndicator.provider's current value, not from LocalColorScheme
// as the screen's background does.
val colors = DoorIndicator.provider.current
Column(
    modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp),
) {
    Row {
        // A product type the app does not know is shown as it came.
        StyledText(ProductType.parse(item.productType)?.let { typeName(it) } ?: item.productType, style = TextStyles.title, modifier = Modifier.weight(1f), color = colors.primaryText)
        // A missing total is shown as a dash instead of a formatted amount.
        Text(item.totalAmount?.let { UiHelpers2.formatMoney(it, meta) } ?: "—", style = TextStyles.body, color = colors.primaryText)
    }
    Row(modifier = Modifier.padding(top = 2.dp)) {
        // The weighted dimensions take the free width, which pushes the status label to the row's
        // end.
        StyledText(formatDimensions(item.widthMm, item.heightMm), style = TextStyles.body, modifier = Modifier.weight(1f), color = colors.secondaryText)
        StyledText(DocumentStatusLabels.localizeStatus(item.status), style = TextStyles.caption, color = colors.secondaryText)
    }
    // The last line joins the customer name and the dotted date, dropping blank parts: with an
    // empty name it shows just the date, and with both blank the text is empty.
    StyledText(
        listOf(item.customerName, item.createdAt?.let { IsoDateFormatter.isoToDotted(it.toString()) } ?: "").filter { !it.isBlank() }.joinToString(" · "),
        style = TextStyles.caption, color = colors.secondaryText,
    )
}
}
