package app.order.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.order.StateView
import app.remnants.InventoryUiState
import app.remnants.MovementsViewModel
import app.remnants.NumberFormats
import app.remnants.ReceiptKind
import app.remnants.StockAction
import app.ui3.Banner
import app.ui3.LabeledCard
import app.ui3.SectionHeader
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.errorText
import app.ui3.helperText
import app.ui3.labelledButton
import app.ui3.labelledTextField
import app.ui3.linkText
import com.welnomex.mobile.feature.inventory.data.StockBalance

object CatalogScreens {

  @Composable
  fun quantityFields(
    action: StockAction,
    isReceipt: Boolean,
    vm: MovementsViewModel,
  ) {
    val unit = NumberFormats.unitLabel(action.row.unitOfMeasure)
    // For a receipt the field holds the amount to add. For a recount it holds the counted balance
    // on hand.
    labelledTextField(action.quantity, vm::onActionQuantityChange,
      label = if (isReceipt) "Количество прихода, $unit" else "Фактический остаток, $unit",
      keyboardType = KeyboardType.Decimal,
      modifier = Modifier.padding(bottom = 12.dp))
    // Only a recount asks for a reason.
    if (!isReceipt) labelledTextField(action.reason, vm::onActionReasonChange,
      "Причина расхождения", modifier = Modifier.padding(bottom = 12.dp))
  }


  @Composable
  fun balanceContent(action: StockAction, vm: MovementsViewModel) {
    // Any kind other than `RECEIPT` gets the recount titles and fields.
    val isReceipt = action.kind == ReceiptKind.RECEIPT
    val row = action.row
    Column(Modifier.fillMaxWidth()) {
      StyledText(if (isReceipt) "Приход" else "Пересчёт", TextStyles.titleMedium)
      Caption("${row.materialArticleNumber} · ${row.materialName}")
      Caption("На складе: ${NumberFormats.formatNumber(row.quantity)} ${NumberFormats.unitLabel(row.unitOfMeasure)}")
      Banner(Modifier.padding(vertical = 12.dp))
      quantityFields(action, isReceipt, vm = vm)
      action.error?.let { errorText(it) }
      // Checks run in order and the first match wins. While a submit is in flight no hint is
      // shown.
      val validationMessage = when {
        action.busy -> null
        NumberFormats.parseNumber(action.quantity) == null -> "Введите количество, чтобы записать"
        // The `!!` cannot fail here because the branch above has already caught an unparseable
        // quantity. Only a receipt must be positive, so a recount may record a zero balance.
        action.kind == ReceiptKind.RECEIPT && NumberFormats.parseNumber(action.quantity)!!.let { it <= 0.0 } ->
          "Количество прихода должно быть больше нуля"
        action.kind == ReceiptKind.RECOUNT && action.reason.isBlank() ->
          "Укажите причину пересчёта, чтобы записать"
        else -> null
      }
      helperText(validationMessage)
      // Whether the button is enabled comes from `action.canSubmit`, not from `validationMessage`,
      // which only drives the helper text.
      labelledButton(if (isReceipt) "Добавить на склад" else "Записать пересчёт",
        vm::submitAction, Modifier.padding(top = 8.dp), enabled = action.canSubmit, busy = action.busy)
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
    emptyText = when {
      // A blank search means the stock list itself is empty. Otherwise the filter matched nothing.
      inventory.search.isBlank() -> "На складе пока нет материалов. Добавьте первый приход"
      else -> "Ничего не нашлось. Проверьте название или артикул"
    },
    onRetry = vm::refresh,
    content = { ScreenContent(accessInfo, vm, inventory) },
  )

  @Composable
  fun balanceCard(row: StockBalance, canMove: Boolean, onAction: (StockBalance, ReceiptKind) -> Unit) {
    LabeledCard(
      content = {
        Caption("${row.materialArticleNumber} · ${row.materialName}")
        Caption("На складе: ${NumberFormats.formatNumber(row.quantity)} ${NumberFormats.unitLabel(row.unitOfMeasure)}")
        if (canMove) {
          Column(Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.End) {
            linkText("Приход", { onAction(row, ReceiptKind.RECEIPT) }, Modifier.padding(top = 10.dp))
            linkText("Пересчёт", { onAction(row, ReceiptKind.RECOUNT) }, Modifier.padding(top = 6.dp))
          }
        }
      },
    )
  }


  @Composable
  fun requestSentMessage(onDone: () -> Unit) {
    SectionHeader("Заявка отправлена", Modifier.padding(top = 8.dp))
    StyledText("Платёж проверит сотрудник Nordlight. Доступ может открыться до подтверждения — статус доступен в разделе «История заявок».",
      TextStyles.bodyMedium, Modifier.padding(top = 8.dp))
    linkText("Готово", onDone, Modifier.padding(top = 16.dp))
  }

}
