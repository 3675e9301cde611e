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
  fun requestSentMessage(onDone: () -> Unit) {
    SectionHeader("Заявка отправлена", Modifier.padding(top = 8.dp))
    StyledText("Платёж проверит сотрудник Nordlight. Доступ может открыться до подтверждения — статус доступен в разделе «История заявок».",
      TextStyles.bodyMedium, Modifier.padding(top = 8.dp))
    linkText("Готово", onDone, Modifier.padding(top = 16.dp))
  }

}
