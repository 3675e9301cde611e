/*
 * Renders the quotation part of an order's documents tab on top of a QuotationsViewModel reached
 * through DocumentsScreen. OrderDocumentsTab is the entry point: it passes order changes to the
 * view model, works out from productionStatus why creating or removing a quotation is blocked,
 * then draws the quotation list, facade drawings and notes. The view model's creation, removal and
 * list states arrive as StateFlows through collectAsState, so each composable redraws when the
 * view model emits. The creation state picks what is shown: the discount input and create button,
 * a progress note, a not-ready notice or a failure with retry. The first quotation card carries
 * the recreate flow.
 */
package app.documents.quotation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.documents.data.DocumentItem
import com.welnomex.mobile.feature.orders.data.OrderDetail
import designsystem.ActionRow
import designsystem.ActionSpacing
import designsystem.ActionTone
import designsystem.AppCard
import designsystem.AppText
import designsystem.AppTextField
import designsystem.AppTypography
import designsystem.ConfirmDialog
import designsystem.InlineHint
import designsystem.LocalAppColors
import designsystem.PrimaryButton
import designsystem.SectionHeader
import designsystem.TextAction
import drawings.FacadeDrawings
import drawingui.DrawingsHeader
import facades.FacadeEntry
import facades.FacadeRules
import documents.DocumentStatuses
import documents.QuotationsState
import documents.formatDocumentDate
import app.actions.UiHelpers2.formatMoney
import api.result.Failure
import orders.QuotationRules
import kotlin.math.round

/**
 * Keeps the three-way Boolean distinct, so a null flag means the state is unknown rather than that
 * a reissue is needed.
 */
fun pdfAvailability(available: Boolean?): PdfAvailability = when (available) {
    true -> PdfAvailability.AVAILABLE
    false -> PdfAvailability.NEEDS_REISSUE
    null -> PdfAvailability.UNKNOWN
}

@Composable
fun DocumentsNote(text: String) {
    AppText(
        text = text,
        style = AppTypography.caption,
        modifier = Modifier.padding(top = 8.dp),
        color = LocalAppColors.current.textSecondary,
    )
}

/**
 * inProgress is fixed at false, so the dialog never shows progress itself; during removal,
 * RemovalStateContent shows the progress note instead.
 */
@Composable
fun RemoveQuotationDialog(viewModel: QuotationsViewModel) {
    ConfirmDialog(
        title = "Удалить КП?",
        message = "Документ исчезнет, а его позиции разблокируются для правки. Вернуть его нельзя.",
        confirmText = "Удалить КП",
        inProgress = false,
        onConfirm = viewModel::confirmRemoval,
        onDismiss = viewModel::dismissRemoval,
        tone = ActionTone.DANGER,
    )
}

/**
 * Builds the warning text from the same discount the user is typing, so the message changes as the
 * field beside the dialog is edited.
 */
@Composable
fun RecreateQuotationDialog(discountInput: String, viewModel: QuotationsViewModel) {
    // Accepts a comma as the decimal separator and ignores surrounding spaces, so " 12,6 " parses
    // as 12.6.
    val typed = discountInput.trim().replace(',', '.').toDoubleOrNull()
    // Rounds to the nearest whole percent and clamps it to 0..100: 12.6 becomes 13, 150 becomes
    // 100 and -5 becomes 0; NaN is turned into null rather than being rounded.
    val percent = if (typed != null && !typed.isNaN()) round(typed).toInt().coerceIn(0, 100) else null
    // The typed discount only counts once the user has edited it.
    val discount = if (viewModel.discountEdit.value != null) percent else null
    // Null keeps the order's own discount, a positive value names the new percent, and exactly 0
    // warns that the order discount will be cancelled.
    val message = when {
        discount == null ->
            "Прежнее КП будет удалено, а новое сформируется со скидкой, какая стоит в заказе. Восстановить прежнее КП нельзя."
        discount > 0 ->
            "Прежнее КП будет удалено, а новое сформируется со скидкой $discount %. Восстановить прежнее КП нельзя."
        else ->
            "Прежнее КП будет удалено, скидка заказа будет отменена. Восстановить прежнее КП нельзя."
    }
    ConfirmDialog(
        title = "Сформировать КП заново?",
        message = message,
        confirmText = "Заменить КП",
        inProgress = false,
        onConfirm = viewModel::confirmCreate,
        onDismiss = viewModel::dismissCreation,
        tone = ActionTone.DANGER,
    )
}

/**
 * Shows nothing without quotation rights. The ConfirmRecreate state is drawn by
 * RecreateQuotationFlow, so this branch leaves it empty.
 */
@Composable
fun CreateQuotationSection(screen: DocumentsScreen) {
    val viewModel = screen.quotations
    if (!viewModel.canManageQuotations) return
    val creation by viewModel.creationState.collectAsState()
    val quotations by viewModel.quotationsState.collectAsState()
    val discountInput by viewModel.discountInput.collectAsState()
    val negotiatedPrice by viewModel.negotiatedPrice.collectAsState()
    Column(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
        // The discount can only be edited while idle; once a request is running, the field
        // disappears.
        if (creation is CreationState.Idle) {
            DiscountInput(negotiatedPrice, discountInput, viewModel::setDiscountInput)
        }
        when (val state = creation) {
            is CreationState.Idle -> CreateQuotationButton(quotations, viewModel::requestCreate)
            is CreationState.Creating -> StatusNote("Формируем КП…")
            is CreationState.Generating -> StatusNote("Документ формируется. Покажем, как будет готов")
            is CreationState.NotReady -> NotReadyNotice(viewModel)
            is CreationState.Failed -> CreationFailed(state, viewModel)
            is CreationState.ConfirmRecreate -> Unit
        }
    }
}

/**
 * The button is enabled only for a Loaded or Empty list, so while loading or after a failed load
 * it stays disabled and the hint says why.
 */
@Composable
fun CreateQuotationButton(quotations: QuotationsState, onClick: () -> Unit) {
    // An empty Loaded list still counts as having no quotations, so the label stays the first-time
    // one.
    val hasQuotations = quotations is QuotationsState.Loaded && quotations.items.isNotEmpty()
    val hint = when {
        quotations == QuotationsState.Loading -> "Проверяем, есть ли уже КП у заказа…"
        quotations is QuotationsState.Failed ->
            "Список КП не загрузился, поэтому формировать КП пока нельзя"
        else -> null
    }
    InlineHint(hint)
    PrimaryButton(
        text = if (hasQuotations) "Сформировать заново" else "Сформировать КП",
        onClick = onClick,
        modifier = Modifier.padding(top = (if (hint == null) 0 else 8).dp),
        enabled = quotations is QuotationsState.Loaded || quotations is QuotationsState.Empty,
    )
}

/**
 * Does the same job as CreateQuotationSection for an order that already has quotations. In Idle it
 * draws nothing, because the recreate action sits in QuotationActions. In ConfirmRecreate it draws
 * the discount field next to the dialog, so the discount can still be changed before confirming.
 */
@Composable
fun RecreateQuotationFlow(screen: DocumentsScreen) {
    val viewModel = screen.quotations
    val creation by viewModel.creationState.collectAsState()
    val discountInput by viewModel.discountInput.collectAsState()
    val negotiatedPrice by viewModel.negotiatedPrice.collectAsState()
    when (val state = creation) {
        is CreationState.Idle -> Unit
        is CreationState.ConfirmRecreate -> Column(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
            DiscountInput(negotiatedPrice, discountInput, viewModel::setDiscountInput)
            RecreateQuotationDialog(discountInput, viewModel)
        }
        is CreationState.Creating -> StatusNote("Формируем КП…")
        is CreationState.Generating -> StatusNote("Документ формируется. Покажем, как будет готов")
        is CreationState.NotReady -> NotReadyNotice(viewModel)
        is CreationState.Failed -> CreationFailed(state, viewModel)
    }
}

@Composable
fun DiscountField(value: String, onValueChange: (String) -> Unit) {
    AppTextField(
        value = value,
        onValueChange = onValueChange,
        label = "Скидка, %",
        keyboardType = KeyboardType.Number,
        modifier = Modifier.padding(bottom = 8.dp),
    )
}

/** The discount field over the quotations' own state. */
@Composable
internal fun DiscountInput(models: OrderDocumentsModels) {
    // Reads the current values of both flows on each recomposition and passes them to the
    // stateless overload.
    val viewModel = models.quotations
    DiscountInput(viewModel.negotiatedPrice.collectAsState().value, viewModel.discountInput.collectAsState().value, viewModel::setDiscountInput)
}

/**
 * With a negotiated price the field is replaced by a note, so setDiscountInput cannot be reached
 * from here.
 */
@Composable
fun DiscountInput(negotiatedPrice: Boolean, value: String, onValueChange: (String) -> Unit) {
    if (negotiatedPrice) {
        StatusNote("У заказа договорная цена — скидка в процентах не применяется")
    } else {
        DiscountField(value, onValueChange)
    }
}

@Composable
fun DocumentsHeader(order: OrderDetail, viewModel: QuotationsViewModel) {
    val quotations by viewModel.quotationsState.collectAsState()
    val canManage = viewModel.canManageQuotations
    // Uses the same status-to-reason mapping as OrderDocumentsTab; if only one of them is changed,
    // the header and the body will disagree about whether creation is blocked.
    val createBlockedReason = when (order.productionStatus) {
        "CLOSED" -> "Заказ закрыт — КП по нему не выпускается. Нужно новое КП — заведите новый заказ"
        "CANCELLED" -> "Заказ отменён — КП по нему не выпускается"
        else -> null
    }
    // CREATE_BUTTON needs all three conditions together; here the mode only decides whether the
    // section header draws its divider.
    val mode = if (canManage && createBlockedReason == null && quotations is QuotationsState.Empty) {
        DocumentsHeaderMode.CREATE_BUTTON
    } else {
        DocumentsHeaderMode.HEADER
    }
    SectionHeader("Документы", showDivider = mode == DocumentsHeaderMode.HEADER)
}

/**
 * A blocked-creation reason takes the place of the create controls completely.
 */
@Composable
fun EmptyQuotations(screen: DocumentsScreen, createBlockedReason: String?) {
    AppCard {
        if (createBlockedReason != null) {
            DocumentsNote(createBlockedReason)
        } else {
            CreateQuotationSection(screen)
        }
    }
}

@Composable
fun CreationFailed(state: CreationState.Failed, viewModel: QuotationsViewModel) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 6.dp)) {
        AppText(
            text = state.text,
            style = AppTypography.caption,
            color = LocalAppColors.current.textSecondary,
        )
        ActionRow(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
            RetryCreationAction(viewModel)
        }
    }
}

@Composable
fun OrderDocumentsTab(order: OrderDetail, screen: DocumentsScreen) {
    val facadeDrawings = screen.facadeDrawings
    val viewModel = screen.quotations
    // Runs first, so the view model sees the order change before the list and header read its
    // state.
    OrderSync(order, viewModel)
    DocumentsHeader(order, viewModel)
    val createBlockedReason = when (order.productionStatus) {
        "CLOSED" -> "Заказ закрыт — КП по нему не выпускается. Нужно новое КП — заведите новый заказ"
        "CANCELLED" -> "Заказ отменён — КП по нему не выпускается"
        else -> null
    }
    val status = order.productionStatus
    QuotationList(
        screen,
        createBlockedReason,
        when {
            status.isBlank() -> "Статус заказа не загрузился — обновите карточку"
            status in QuotationRules.removableStatuses -> null
            status == "IN_PRODUCTION" -> "Заказ в производстве — КП снять нельзя"
            status == "READY" -> "Заказ готов — КП снять нельзя"
            status == "SHIPPED" -> "Заказ отгружен — КП снять нельзя"
            status == "CLOSED" -> "Заказ закрыт — КП снять нельзя"
            status == "CANCELLED" -> "Заказ отменён — КП снять нельзя"
            else -> "КП этого заказа снять нельзя"
        },
    )
    // The second argument is true as soon as at least one position has a calculated price.
    DrawingsHeader(facadeDrawings, order.positions.any { it.calculatedPriceKopecks != null })
    // Facades are numbered among all drawable positions, then only facades are kept.
    val facadeEntries = order.positions
        .filter { it.productType in FacadeRules.productTypes }
        .mapIndexed { index, position -> position to index + 1 }
        .filter { it.first.productType == "FACADE" }
        .map { (position, number) -> FacadeEntry(position.id, number, position.widthMm, position.heightMm) }
    // Gets facades numbered among all positions whose type is in FacadeRules.productTypes: for
    // positions FACADE, another listed type, FACADE, the entries carry numbers 1 and 3.
    FacadeDrawings(facadeDrawings, facadeEntries, order.id)
    DocumentsNote(
        "Документы собираются по посчитанным позициям заказа. Нажмите на КП — выберите лист, и PDF откроется здесь же; остальные документы открываются так же"
    )
    DocumentsNote("Счёта, договора и акта в Orbitex пока нет — ни в приложении, ни в кабинете")
}

@Composable
fun QuotationList(screen: DocumentsScreen, createBlockedReason: String?, removeBlockedReason: String?) {
    val viewModel = screen.quotations
    // Without rights only the notice is shown, and message collection is not started either.
    if (!viewModel.canManageQuotations) {
        NoAccessNotice()
        return
    }
    QuotationMessages(screen)
    val quotations by viewModel.quotationsState.collectAsState()
    val currency by viewModel.currency.collectAsState()
    when (val state = quotations) {
        is QuotationsState.Loading -> QuotationsMessage("Загружаем КП заказа…")
        is QuotationsState.Failed -> {
            // HTTP 403 and 404 are checked before errorCode, so a 404 that carries
            // DOCUMENT_NOT_READY still shows the not-found text.
            val message = when (val failure = state.failure) {
                is Failure.Network -> "Нет связи. Проверьте интернет и повторите"
                is Failure.Unauthorized -> "Войдите в аккаунт снова"
                is Failure.Http -> when {
                    failure.statusCode == 403 -> "КП доступны владельцу компании и менеджеру по продажам"
                    failure.statusCode == 404 -> "КП не найдено. Возможно, его удалили"
                    failure.errorCode == "DOCUMENT_NOT_READY" ->
                        "Документ ещё не сформирован. Откройте его чуть позже"
                    else -> "Не удалось загрузить КП. Попробуйте ещё раз"
                }
            }
            QuotationsMessage(message, viewModel::refresh)
        }
        is QuotationsState.Empty -> EmptyQuotations(screen, createBlockedReason)
        is QuotationsState.Loaded -> state.items.forEachIndexed { index, item ->
            QuotationCard(
                item,
                currency,
                screen,
                QuotationCardFlags(createBlockedReason, removeBlockedReason, index == 0),
            )
        }
    }
}

@Composable
fun QuotationMessages(screen: DocumentsScreen) {
    val message by screen.quotations.messages.collectAsState()
    // Keyed on the message value, so null shows nothing and the same message twice in a row is
    // shown only once.
    LaunchedEffect(message) {
        message?.let { screen.showMessage(it) }
    }
}

@Composable
fun QuotationActions(documentId: String, isFirst: Boolean, removeBlockedReason: String?, screen: DocumentsScreen) {
    val viewModel = screen.quotations
    val creation by viewModel.creationState.collectAsState()
    // && binds tighter than ||, so the row is hidden while creating or generating, or on a
    // non-first card whose removal is blocked. A first card with removal blocked still shows the
    // row, with only the recreate action.
    if (creation is CreationState.Creating || creation is CreationState.Generating ||
        !isFirst && removeBlockedReason != null
    ) {
        return
    }
    ActionRow(
        modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
        leading = if (removeBlockedReason != null) {
            null
        } else {
            { RemoveQuotationAction(viewModel, documentId) }
        },
    ) {
        RecreateQuotationAction(isFirst, viewModel)
    }
}

@Composable
fun QuotationCard(item: DocumentItem, currency: CurrencyMeta, screen: DocumentsScreen, flags: QuotationCardFlags) {
    val isFirst = flags.isFirst
    val createBlockedReason = flags.createBlockedReason
    val removeBlockedReason = flags.removeBlockedReason
    val viewModel = screen.quotations
    val sheetPicker = viewModel.sheetPicker.collectAsState()
    val openPdf = { screen.openPdf(item) }
    // The card is clickable only when a PDF exists; PdfButton itself is just text, so opening the
    // PDF relies on this click.
    AppCard(onClick = if (!item.hasPdf) null else openPdf) {
        QuotationTitleRow(item)
        QuotationSummary(item, currency)
        PdfSheets(item, sheetPicker.value, viewModel)
        if (isFirst) {
            // A blocked reason takes the place of the whole recreate flow on the first card.
            if (createBlockedReason != null) StatusNote(createBlockedReason) else RecreateQuotationFlow(screen)
        }
        QuotationActions(item.id, isFirst, removeBlockedReason, screen)
    }
}

@Composable
fun QuotationTitleRow(item: DocumentItem) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            text = "Коммерческое предложение",
            style = AppTypography.title,
            modifier = Modifier.weight(1f),
        )
        PdfButton(item)
    }
}

@Composable
fun PdfButton(item: DocumentItem) {
        // Label and colour follow hasPdf, matching whether the card above it is clickable.
        AppText(
            text = if (item.hasPdf) "Открыть PDF ›" else "PDF",
            style = AppTypography.link,
            color = if (item.hasPdf) LocalAppColors.current.accent else LocalAppColors.current.textSecondary,
        )
}

@Composable
fun QuotationSummary(item: DocumentItem, currency: CurrencyMeta) {
    val colors = LocalAppColors.current
    val status = item.status
    val statusTitle = DocumentStatuses.titles[status]
    // Falls back to the raw status code when DocumentStatuses has no title for it, and drops any
    // null entry, giving for example "SENT · <date> · 3 поз.".
    val meta = listOfNotNull(
        statusTitle ?: status,
        formatDocumentDate(item.createdAt),
        "${item.positions.size} поз.",
    ).joinToString(" · ")
    // Staleness outranks PDF presence, so a stale document is shown in the warning colour even
    // when its PDF exists.
    val metaColor = if (item.isStale) {
        colors.warning
    } else if (item.hasPdf) {
        colors.textSecondary
    } else {
        colors.textHint
    }
    AppText(
        text = meta,
        style = AppTypography.meta,
        modifier = Modifier.fillMaxWidth().padding(top = 3.dp),
        color = metaColor,
    )
    val total = formatMoney(item.total, currency)
    // The suffix is added only for a discount above zero, for example the total followed by " ·
    // скидка 10 %".
    val discount = " · скидка ${item.discountPercent} %".takeIf { item.discountPercent > 0 }
    AppText(
        text = total + (discount ?: ""),
        style = AppTypography.meta,
        modifier = Modifier.padding(top = 2.dp),
        color = colors.textSecondary,
    )
}

@Composable
fun StatusNote(text: String) {
    AppText(
        text = text,
        style = AppTypography.caption,
        modifier = Modifier.padding(top = 6.dp),
        color = LocalAppColors.current.textSecondary,
    )
}

@Composable
fun MessageWithAction(text: String, actionLabel: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(ActionSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text takes all the width left over, so the action stays at the end of the row.
        AppText(
            text = text,
            style = AppTypography.caption,
            modifier = Modifier.weight(1f),
            color = LocalAppColors.current.textSecondary,
        )
        TextAction(actionLabel, onClick)
    }
}

/**
 * Passes onRetry through unchanged; the list's failed state supplies viewModel::refresh here.
 */
@Composable
fun QuotationsMessage(text: String, onRetry: (() -> Unit)? = null) {
    AppCard {
        CardMessage(text = text, onRetry = onRetry)
    }
}

@Composable
fun OrderSync(order: OrderDetail, viewModel: QuotationsViewModel) {
    // Keeps the last order seen across recompositions. On the first run the effect passes the same
    // order as both previous and current.
    val previousOrder = remember { mutableStateOf(order) }
    // Restarts whenever a different order value arrives; the view model is told before
    // previousOrder is updated, so it gets the old value.
    LaunchedEffect(order) {
        viewModel.onOrderChanged(previousOrder.value, order)
        previousOrder.value = order
    }
}

@Composable
fun OrderStaleEffect(screen: DocumentsScreen, onOrderStale: () -> Unit) {
    val creation by screen.quotations.creationState.collectAsState()
    val failed = creation as? CreationState.Failed
    val orderStale = failed != null && failed.orderStale
    // Keyed on the Boolean, so onOrderStale fires once each time orderStale turns true, and not
    // again while it stays true.
    LaunchedEffect(orderStale) {
        if (orderStale) onOrderStale()
    }
}

@Composable
fun RemovalStateContent(state: RemovalState, model: QuotationsViewModel) {
    // Only Confirm, InProgress and Failed draw anything; every other removal state draws nothing,
    // and closing a failure dismisses the removal.
    when (state) {
        is RemovalState.Confirm -> RemoveQuotationDialog(model)
        is RemovalState.InProgress -> StatusNote("Удаляем КП…")
        is RemovalState.Failed -> MessageWithAction(state.text, "Закрыть", model::dismissRemoval)
        else -> Unit
    }
}

@Composable
fun NoAccessNotice() {
    // Uses the same text as the HTTP 403 case in QuotationList.
    AppText(
        text = "КП доступны владельцу компании и менеджеру по продажам",
        style = AppTypography.caption,
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
        color = LocalAppColors.current.textSecondary,
    )
}

@Composable
fun NotReadyNotice(viewModel: QuotationsViewModel) {
    // The only way to recover from NotReady here is a manual refresh through the view model.
    MessageWithAction(
        "Документ ещё формируется. Обновите чуть позже",
        "Обновить",
        { viewModel.refresh() },
    )
}
