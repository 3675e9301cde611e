// The inventory screen: stock balances and remnant lots in tabs, search, paging, the receipt and
// recount form; the movement journal. Moved here from app/order/ui/CatalogScreens*.kt (that
// family's inventory pieces).
@file:Suppress("UNCHECKED_CAST")

package app.remnants

import app.lengths.ProductionContentLambda
import app.navigation2.LambdaDispatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.access.AccessDenialReason
import app.access.AccessInfo
import app.access.AccessKind
import app.order.ApiClient
import app.order.ContentState
import app.order.EmptyMembers
import app.order.StateView
import app.order.formatLocalDateTime
import app.platform.Platform
import app.platform.PlatformConstants
import app.ui3.Banner
import app.ui3.Caption
import app.ui3.FilledButton
import app.ui3.LabelValueRow
import app.ui3.LabeledCard
import app.ui3.LocalAppColors
import app.ui3.PrimaryButton
import app.ui3.ScreenTitle
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.emit
import app.ui3.helperText
import app.ui3.labelledButton
import app.ui3.labelledTextField
import app.ui3.linkText
import com.welnomex.mobile.feature.inventory.data.Remnant
import com.welnomex.mobile.feature.inventory.data.StockBalance
import com.welnomex.mobile.feature.inventory.data.StockMovement
import org.koin.compose.viewmodel.koinViewModel
import app.platform.platform as currentPlatform
import app.ui.common.RefreshOnResume as RefreshEffect
import app.ui3.ErrorText as errorText
import app.ui3.FormTextField as ZerlSearchField
import app.ui3.LabeledCard as SectionCard
import app.ui3.linkText as ZerlActionRow

/**
 * Lays out the open inventory: the restriction notice, the journal link, the tabs, an optional
 * remnant-receipt link, the search field, and then the list for the chosen tab.
 */
@Composable
fun renderInventoryContent(
    state: InventoryUiState,
    access: AccessInfo,
    viewModel: MovementsViewModel,
    onOpenMovements: () -> Unit,
    onReceiveRemnant: () -> Unit,
) {
    StockNotice(access)
    ZerlActionRow("Журнал движений", onOpenMovements)
    InventoryTabs(state.tab, viewModel::onTabChange)
    // The remnant receipt link appears only on the REMNANTS tab, and only when the access info
    // allows receiving remnants. The STOCK tab offers receipts per row instead.
    if (state.tab == InventoryTab.REMNANTS && access.canReceiveRemnants) ZerlActionRow("+ Приход обрезка", onReceiveRemnant)
    ZerlSearchField(
        state.search,
        viewModel::onSearchChange,
        "Название или артикул",
        modifier = Modifier.padding(bottom = 12.dp),
    )
    // The `when` covers both tabs. The search text typed above is shared by both lists:
    // RemnantList filters it locally, and the balance list only uses it to pick its empty text.
    when (state.tab) {
        InventoryTab.STOCK -> balanceScreen(state, access, viewModel)
        InventoryTab.REMNANTS -> RemnantList(state, viewModel)
    }
}

@Composable
fun renderInventoryScreen(
    onOpenMovements: () -> Unit,
    onReceiveRemnant: () -> Unit,
    viewModel: MovementsViewModel = koinViewModel(),
) {
    // Reading through `by` makes the screen recompose with each new state the view model emits.
    val state by viewModel.uiState.collectAsState()
    RefreshEffect(viewModel::refresh)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.background)
            .padding(horizontal = AppSpacing.screenHorizontal),
    ) {
        ScreenTitle("Остатки материалов и деловые обрезки")
        val access = state.access
        val action = state.action
        // The branch order matters. Until access is known, a waiting note shows. A denial then
        // shows its reason. An open receipt or recount form replaces the lists entirely. Only
        // otherwise are the tabs drawn.
        when {
            access == null -> ZerlHint("Проверяем доступ…")
            !access.hasAccess -> ZerlHint(
                when (access.denialReason) {
                    // A plan denial gets different text per platform: iOS gets a plain "not
                    // available" line, while other platforms name the Business tariff that opens
                    // the section.
                    AccessDenialReason.PLAN ->
                        if (PlatformConstants.platform == Platform.IOS) {
                            "Раздел недоступен для вашей компании"
                        } else {
                            "Склад входит в тариф Бизнес. Раздел откроется после перехода на него"
                        }
                    else -> "Склад закрыт для вашей роли"
                },
            )
            // While a stock action is open, the form takes the whole screen. It is left through
            // the form's submit or cancel.
            action != null -> balanceContent(action, viewModel)
            else -> renderInventoryContent(state, access, viewModel, onOpenMovements, onReceiveRemnant)
        }
    }
}


  @Composable
  fun quantityFields(
    action: StockAction,
    isReceipt: Boolean,
    vm: MovementsViewModel,
  ) {
    // The unit label follows the row's unit of measure, so the field reads, for example,
    // "Количество прихода, <unit>" for that material.
    val unit = NumberFormats.unitLabel(action.row.unitOfMeasure)
    // A receipt asks for the amount to add, while a recount asks for the counted balance. Both use
    // a decimal keyboard.
    labelledTextField(action.quantity, vm::onActionQuantityChange,
      label = if (isReceipt) "Количество прихода, $unit" else "Фактический остаток, $unit",
      keyboardType = KeyboardType.Decimal,
      modifier = Modifier.padding(bottom = 12.dp))
    // The reason field exists only on a recount, because only a recount requires a reason before
    // it can be written.
    if (!isReceipt) labelledTextField(action.reason, vm::onActionReasonChange,
      "Причина расхождения", modifier = Modifier.padding(bottom = 12.dp))
  }


  @Composable
  fun balanceContent(action: StockAction, vm: MovementsViewModel) {
    // Any kind other than RECEIPT is drawn as a recount. This covers ADJUSTMENT, the only other
    // value.
    val isReceipt = action.kind == ReceiptKind.RECEIPT
    val row = action.row
    Column(Modifier.fillMaxWidth()) {
      StyledText(if (isReceipt) "Приход" else "Пересчёт", TextStyles.titleMedium)
      Caption("${row.materialArticleNumber} · ${row.materialName}")
      Caption("На складе: ${NumberFormats.formatNumber(row.quantity)} ${NumberFormats.unitLabel(row.unitOfMeasure)}")
      Banner(Modifier.padding(vertical = 12.dp))
      quantityFields(action, isReceipt, vm = vm)
      action.error?.let { errorText(it) }
      // Only the first matching hint shows. A busy form shows none. An unparseable quantity asks
      // for a number. A receipt of "0" parses to 0.0 and is rejected as not greater than zero. A
      // recount of "0" passes, provided a reason is given. The `!!` is reached only after the null
      // branch above failed, so parsing has succeeded.
      val validationMessage = when {
        action.busy -> null
        NumberFormats.parseNumber(action.quantity) == null -> "Введите количество, чтобы записать"
        action.kind == ReceiptKind.RECEIPT && NumberFormats.parseNumber(action.quantity)!!.let { it <= 0.0 } ->
          "Количество прихода должно быть больше нуля"
        action.kind == ReceiptKind.ADJUSTMENT && action.reason.isBlank() ->
          "Укажите причину пересчёта, чтобы записать"
        else -> null
      }
      validationMessage?.let { helperText(it) }
      // Whether the button is enabled comes from canSubmit, not from the hint above. While busy,
      // the button is passed the busy flag and the hint is hidden.
      labelledButton(if (isReceipt) "Добавить на склад" else "Записать пересчёт",
        vm::submitAction, Modifier.padding(top = 8.dp), enabled = action.canSubmit(), isSelf = action.busy)
      // Cancel closes the form through the view model, which brings back the lists under the
      // branch in renderInventoryScreen.
      linkText("Отмена", vm::closeAction, Modifier.padding(top = 4.dp))
    }
  }

  @Composable
  fun balanceScreen(
    inventory: InventoryUiState,
    accessInfo: AccessInfo,
    vm: MovementsViewModel,
  ) = StateView(
    state = inventory.stock,
    emptyTitle = when {
      // A blank search means the stock is truly empty; otherwise the search matched nothing.
      inventory.search.isBlank() -> "На складе пока нет материалов. Добавьте первый приход"
      else -> "Ничего не нашлось. Проверьте название или артикул"
    },
    onRetry = vm::refresh,
    content = { ScreenContent(accessInfo, vm, inventory) },
  )

  @Suppress("UNCHECKED_CAST")
  @Composable
  fun balanceCard(row: StockBalance, canMove: Boolean, onAction: (StockBalance, ReceiptKind) -> Unit) {
    LabeledCard(
      content = {
        Caption("${row.materialArticleNumber} · ${row.materialName}")
        Caption("На складе: ${NumberFormats.formatNumber(row.quantity)} ${NumberFormats.unitLabel(row.unitOfMeasure)}")
        if (canMove) {
          // The receipt and recount links show only when the caller allows moving stock. Otherwise
          // the card is read-only.
          Column(Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.End) {
            // "Приход" hands the row on with ReceiptKind.RECEIPT, "Пересчёт" with ADJUSTMENT.
            linkText("Приход", ReceiptSubmitAction(onAction, row, 0) as () -> Unit, Modifier.padding(top = 10.dp))
            linkText("Пересчёт", ReceiptSubmitAction(onAction, row, 1) as () -> Unit, Modifier.padding(top = 6.dp))
          }
        }
      },
    )
  }




    // Список остатков. Поиск ведётся локально по названию материала и артикулу.
    @Composable
    fun RemnantList(state: InventoryUiState, viewModel: MovementsViewModel) {
        // Declared `var` so that a filtered copy can replace the loaded list below. The view
        // model's state itself is never changed here.
        var remnants: ApiClient<Remnant> = state.remnants
        val query = state.search
        // Filtering applies only to loaded content. Loading, error and empty states pass through
        // to StateView unchanged.
        if (!query.isBlank() && remnants is ContentState) {
            // Trimmed and lowercased, so "  Профиль " searches for "профиль". A lot matches if
            // either its material name or its article number contains that text.
            val q = query.trim().toString().lowercase()
            val filtered = remnants.items.filter { remnant ->
                remnant.materialName.lowercase().contains(q, false) ||
                    remnant.materialArticleNumber.lowercase().contains(q, false)
            }
            // With no match, the list becomes the empty state, so StateView shows the "nothing
            // found" text chosen below instead of an empty list.
            remnants = if (filtered.isEmpty()) EmptyMembers else ContentState(filtered)
        }
        val emptyText = if (query.isBlank()) {
            "Деловых обрезков нет. Они появятся после раскроя заказа"
        } else {
            "Ничего не нашлось. Проверьте название или артикул"
        }

        StateView(remnants, emptyText, viewModel::refresh) { list -> RemnantItemComposable(2, state, viewModel)(list) }
    }

    /** The remnants' lazy list with the screen's padding and gaps. */
    @Composable
    fun ExpandableSection(modifier: Modifier, content: LazyListScope.() -> Unit) = LazyColumn(
        modifier,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        content = content,
    )

    // Карточка остатка.
    @Composable
    fun RemnantItem(remnant: Remnant) {
        SectionCard {
            // The card shows just one label-value row: the material name.
            LabelValueRow("Материал", remnant.materialName, Modifier)
        }
    }



/**
 * Подсказка о том, почему приход и пересчёт недоступны. Если ограничения нет, ничего не показывает.
 */
@Composable
fun StockNotice(access: AccessInfo) {
    // A null restriction yields null, and the elvis `return` then draws nothing. Each restriction
    // kind gets its own explanation.
    val text = when (access.restriction) {
        AccessKind.ROLE -> "Приход и пересчёт ведут владелец и кладовщик. Вам склад виден целиком"
        // As with the denial text, iOS gets wording without the tariff.
        AccessKind.PLAN -> if (currentPlatform == Platform.IOS) {
            "Приход и инвентаризация недоступны для вашей компании"
        } else {
            "Тариф открывает склад на чтение. Приход и пересчёт — в тарифе Бизнес"
        }
        AccessKind.TRACKING_OFF -> "Учёт остатков выключен. Пока он выключен, склад показывает только то, что было"
        null -> null
    } ?: return
    Hint(text)
}



/**
 * Draws the paging footer for the current tab, with explicit composer handling. The changed bits
 * tell it which arguments the caller already knows to be the same or different.
 */
fun ShowMoreFooter(state: InventoryUiState, onShowMore: () -> Unit, composer: Composer, changed: Int) {
    val composerImpl = composer.startRestartGroup(149499864)
    var dirty: Int
    // Bits 1–2 (mask 6) are clear when the caller has not reported whether `state` changed. The
    // composer is then asked, and the result sets 4 (changed) or 2 (same).
    if (changed and 6 == 0) {
        dirty = (if (changed and 8 == 0) composerImpl.changed(state) else composerImpl.changedInstance(state)).let { if (it) 4 else 2 } or changed
    } else {
        dirty = changed
    }
    // Bits 4–5 (0x30) do the same for onShowMore: 32 means changed, 16 means same.
    if (changed and 0x30 == 0) dirty = dirty or (if (composerImpl.changedInstance(onShowMore)) 32 else 16)
    // Masking with 0x13 and comparing to 18 means both arguments are known to be the same and the
    // force bit 1 is clear. In that case the body is skipped, unless shouldExecute decides
    // otherwise.
    if (composerImpl.shouldExecute(dirty and 0x13 != 18, dirty and 1)) {
        // When nothing more can be loaded, the footer draws nothing and returns early.
        if (!state.canLoadMore()) {
            val scope = composerImpl.endRestartGroup()
            if (scope != null) {
                scope.updateScope(ProductActionInvoker(state, onShowMore, changed, 0) as (Composer, Int) -> Unit)
                return
            }
            return
        }
        // The counts follow the tab. For example, on STOCK with stockLoaded 20 and stockTotal 57,
        // the footer reads "Показано 20 из 57".
        val stockFlag = if (state.tab == InventoryTab.STOCK) 1 else 0
        val shown = if (stockFlag != 0) state.stockLoaded else state.remnantsLoaded
        val total = if (stockFlag != 0) state.stockTotal else state.remnantsTotal
        emit(composerImpl) {
            Row(Modifier.fillMaxWidth().padding(vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Caption("Показано " + shown + " из " + total, currentComposer, 0)
        // While a page loads, the button is swapped for a caption, so no second request can be
        // tapped.
        if (state.loadingMore) {
            Caption("Загружаем…", currentComposer, 6)
        } else {
            PrimaryButton("Показать ещё", onShowMore, Modifier.padding(start = 12.dp))
        }
            }
        }
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    // On a later recomposition, the scope re-runs the footer through the invoker with the same
    // state, callback and bits.
    if (scope != null) scope.updateScope(ProductActionInvoker(state, onShowMore, changed, 1) as (Composer, Int) -> Unit)
}

fun Caption(text: String, composer: Composer, changed: Int) {
    val composerImpl = composer.startRestartGroup(813266898)
    var dirty: Int
    // The same bit scheme as the footer, with one argument: 4 means the text changed, 2 means it
    // is the same.
    if (changed and 6 == 0) dirty = (if (composerImpl.changed(text)) 4 else 2) or changed else dirty = changed
    if (composerImpl.shouldExecute(dirty and 3 != 2, dirty and 1)) {
        emit(composerImpl) { StyledText(text, TextStyles.caption, color = LocalAppColors.current.secondaryText, maxLines = 2) }
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    // A restart re-invokes the caption with bit 1 added to `changed`, and shouldExecute receives
    // that bit.
    if (scope != null) scope.updateScope { c, _ -> Caption(text, c, changed or 1) }
}

fun Hint(text: String, composer: Composer, changed: Int) {
    val composerImpl = composer.startRestartGroup(582028869)
    var dirty: Int
    if (changed and 6 == 0) dirty = (if (composerImpl.changed(text)) 4 else 2) or changed else dirty = changed
    if (composerImpl.shouldExecute(dirty and 3 != 2, dirty and 1)) {
        val style = TextStyles.caption
        emit(composerImpl) {
            val colors = LocalAppColors.current
            // The hint is a full-width box with a one-dp outline border, 12 dp of inner padding,
            // and secondary text color.
            StyledText(text, style, Modifier.fillMaxWidth().border(1.dp, colors.outline, RectangleShape).padding(12.dp), colors.secondaryText)
        }
    } else composerImpl.skipToGroupEnd()
    val scope = composerImpl.endRestartGroup()
    if (scope != null) scope.updateScope { c, _ -> Hint(text, c, changed or 1) }
}

/** [Hint] for source callers. */
@JvmName("hintSource")
@Composable
fun Hint(text: String) = Hint(text, currentComposer, 0)

/** A note in place of the inventory while access is checked or denied. */
@Composable
private fun ZerlHint(text: String) = Hint(text)

/** The screen's side padding. */
private object AppSpacing {
    // Both the inventory screen and the journal use this side padding.
    val screenHorizontal = 16.dp
}

/** The two tabs as buttons; the shown one is marked. */
@Composable
fun InventoryTabs(tab: InventoryTab, onTap: (InventoryTab) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (entry in InventoryTab.entries) {
            // Tabs follow the enum order, STOCK then REMNANTS. The button matching the shown tab
            // is marked selected.
            FilledButton(if (entry == InventoryTab.STOCK) "Остатки" else "Обрезки", entry == tab, { onTap(entry) })
        }
    }
}

/** The stock balances with their receipt and recount actions, and the paging footer. */
@Composable
fun ScreenContent(access: AccessInfo, viewModel: MovementsViewModel, state: InventoryUiState) {
    // Before content loads, or on error, the list is empty instead of failing the cast.
    val rows = (state.stock as? ContentState<StockBalance>)?.items.orEmpty()
    // navigation2's LambdaDispatcher (any kind but 3, 4, 7, 8) lists them keyed by id, then the footer.
    LazyColumn(Modifier.fillMaxWidth(), content = LambdaDispatcher(rows, access, viewModel, state, 0) as LazyListScope.() -> Unit)
}

/** The inventory tab (the shell's host names it RemnantsRoute): [onOpenMovements] opens the journal, [onReceiveRemnant] the remnant receipt. */
@Composable
fun RemnantsRoute(onOpenMovements: () -> Unit, modifier: Modifier?, onReceiveRemnant: () -> Unit) =
    renderInventoryScreen(onOpenMovements, onReceiveRemnant)

/** The stock movement journal: a filter by kind, the movements page by page. */
@Composable
fun StockMovementsScreen(viewModel: StockMovementViewModel = koinViewModel()) {
    val state by viewModel.uiState.collectAsState()
    Column(Modifier.fillMaxSize().padding(horizontal = AppSpacing.screenHorizontal)) {
        // The kind filters scroll sideways, so any number of kinds fits on one row.
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // "Все" clears the filter by passing null. Each kind button passes its own kind, and
            // the current one is marked.
            FilledButton("Все", state.kind == null, { viewModel.onKindChange(null) })
            for (kind in MovementKinds.kinds) FilledButton(MovementKinds.kindLabel(kind), state.kind == kind, { viewModel.onKindChange(kind) })
        }
        StateView(state.rows, "Движений пока нет", viewModel::retry) { rows ->
            LazyColumn(Modifier.fillMaxWidth()) {
                // Keying by movement id lets rows keep their identity as pages are appended.
                items(rows, key = { it.id }) { movement -> MovementRow(movement) }
                item { ProductionContentLambda(3, state, viewModel).invoke(this, currentComposer, 0) }
            }
        }
    }
}

/** One movement: its kind, material, signed quantity, note and date. */
@Composable
fun MovementRow(movement: StockMovement) {
    LabeledCard {
        // Only positive deltas get an added "+": 5.0 is shown as "+" followed by the formatted 5.
        // Zero and negative deltas are left to formatNumber.
        LabelValueRow(MovementKinds.kindLabel(movement.kind), (if (movement.quantityDelta > 0) "+" else "") + NumberFormats.formatNumber(movement.quantityDelta), Modifier)
        // Absent parts are dropped. A movement with material "Профиль", length 1200 and no note
        // reads "Профиль · 1200 мм".
        Caption(listOfNotNull(movement.materialName, movement.lengthMm?.let { "$it мм" }, movement.note).joinToString(" · "))
        // The date line appears only when the movement has a creation time.
        movement.createdAt?.let { Caption(formatLocalDateTime(it)) }
    }
}

/** The journal's footer: how many are shown of all, and the next page or its error. */
@Composable
fun showPaginationFooter(state: MovementsUiState, onLoadMore: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        Caption("Показано ${state.loaded} из ${state.total}")
        // A page-load error shows under the count, and the button below still allows another try.
        state.errorMessage?.let { errorText(it) }
        when {
            state.loadingMore -> Caption("Загружаем…")
            // The button shows only while 1 ≤ loaded < total. So 20 of 57 offers more, while 57 of
            // 57 and 0 of 0 do not.
            state.loaded in 1 until state.total -> PrimaryButton("Показать ещё", onLoadMore)
        }
    }
}
