package app.formula

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.order.StepLabels
import app.orders.ui.NewOrderViewModel
import app.orders.ui.drawCustomerForm
import app.ui3.LocalAppColors
import app.ui3.ScreenTitle
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.linkText

/**
 * The second step of a new order: the object (address, phone, note, deadline) of the chosen
 * customer. [onCreated] gets the id of the created order; [onBack] returns to the customer step.
 */
@Composable
internal fun OrderScreens(
    customerName: String,
    onCreated: (String) -> Unit,
    onBack: () -> Any?,
    viewModel: NewOrderViewModel,
) {
    val state by viewModel.state.collectAsState()
    val created by viewModel.createdOrderId.collectAsState()
    // The created order is opened once; the step screens are left behind.
    LaunchedEffect(created) { created?.let(onCreated) }
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        StepLabels.describeStep(1)?.let { StyledText(it, TextStyles.caption, color = LocalAppColors.current.graphite) }
        ScreenTitle("Новый заказ")
        StyledText("Клиент: $customerName", TextStyles.body)
        drawCustomerForm(state, viewModel)
        linkText("Назад", { onBack() })
    }
}
