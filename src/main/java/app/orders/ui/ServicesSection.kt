package app.orders.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui3.LocalAppColors
import app.ui3.StyledText
import app.ui3.TextStyles
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.OrderService
import orderdetail.ServicesActions
import orderdetail.ServicesState

/** The order's services list, as the card's services block draws it: each service, and its buttons where [editable]. */
@Composable
fun ServicesSection(items: List<OrderService>, currency: CurrencyMeta, editable: Boolean, state: ServicesSectionState, handlers: ServicesHandlers) {
    SectionHeader("Услуги")
    if (items.isEmpty()) StyledText("Услуг нет", TextStyles.body, color = LocalAppColors.current.graphite)
    items.forEach { ServiceDetails(it, currency) }
    if (editable) ServicesButtons(ServicesState(state.busy), ServicesActions(handlers.onOpen, handlers.onRecalculate)).invoke(null, currentComposer, 0)
}
