/*
 * Packs many small, unrelated lambdas into one callable class. Each instance holds a case index,
 * and invoke casts its single argument to the type that case expects, then runs that case's body.
 * The cases cover Compose semantics setters, list item id selectors, label lookups, Json and
 * navigation option builders, and Koin module definitions. Cases 22 and 23 build instances for
 * cases 21 and 20, so those indices must stay paired. An argument of the wrong type makes the cast
 * throw ClassCastException.
 */
package app.legal2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import api.ApiClient
import app.billing.ui.BillingViewModel
import app.billing.ui.ClaimHistoryViewModel
import app.billing.ui.PlanDetailsViewModel
import app.documents.quotation.OrderDetailViewModel
import app.documents.quotation.QuotationViewModel
import app.navigation3.NewOrderCustomerRoute
import app.navigation3.NewTicketRoute
import app.orders.ui.CurrencyRateText
import app.orders.ui.OrderEditFields
import app.orders.ui.OrderServiceDraft
import app.pricing2.CustomersRatingViewModel
import app.pricing2.PricingRulesViewModel
import app.pricing2.SurchargeEditViewModel
import app.remote2.DocumentRepository
import app.transfer.OrderPrices
import com.welnomex.mobile.feature.notifications.data.NotificationItem
import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.orders.data.OrderListItem
import com.welnomex.mobile.feature.orders.data.OrderStatusHistoryItem
import documents.api.DocumentApi
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.module.Module
import org.koin.core.module.dsl.new
import org.koin.core.module.dsl.singleOf
import pricing.api.PricingApi
import pricing.api.PricingRulesApi
import pricing.api.SurchargesApi

/**
 * The constructor argument decides which branch every later invoke call takes. Any index without
 * its own branch falls through to Unit.
 */
internal class CalcSetUtils(
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Cases that only change their receiver return Unit, so every branch still yields a value. The
     * suppression covers the unchecked casts of new instances to PopUpToBuilder receiver functions
     * in cases 22 and 23.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (caseIndex) {
        0 -> (value as SemanticsPropertyReceiver).let { it.heading(); Unit }
        // Yields the status history item's id.
        1 -> (value as OrderStatusHistoryItem).id
        2 -> Unit
        3 -> Unit
        4 -> (value as SemanticsPropertyReceiver).let { it.contentDescription = "Выбрать дату"; Unit }
        5 -> value as String
        // Ignores the order detail and gives OrderPrices.Empty; case 7 does the same.
        6 -> (value as OrderDetail).let { OrderPrices.Empty }
        7 -> (value as OrderDetail).let { OrderPrices.Empty }
        8 -> (value as SemanticsPropertyReceiver).let { it.contentDescription = "Загружаем платежи"; Unit }
        9 -> (value as SemanticsPropertyReceiver).let { it.contentDescription = "Эскиза нет — у позиции не задана раскладка"; Unit }
        // Returns a new fields value with one blank service draft appended (empty name, price
        // "0", no service it edits).
        10 -> (value as OrderEditFields).let { it.copy(serviceDrafts = it.serviceDrafts + OrderServiceDraft(name = "", priceText = "0", existing = null)) }
        11 -> (value as OrderListItem).id
        // Looks up the display name for a bank code, and shows an unknown code as it stands.
        12 -> (value as String).let { CurrencyRateText.bankNames[it] ?: it }
        // Maps known rate and payment warning codes to short Russian labels; any other code passes
        // through unchanged.
        13 -> when (val code = value as String) {
            "RATE_FAR_FROM_REFERENCE" -> "курс далёк от справочного"
            "RATE_ORIENTATION_CHECK" -> "проверено направление курса"
            "PAYMENT_POSSIBLE_DUPLICATE" -> "возможный дубль"
            else -> code
        }
        // Sets up the Json builder so that properties equal to their defaults are left out of the
        // encoded output.
        14 -> (value as JsonBuilder).also { it.encodeDefaults = false }.let { Unit }
        15 -> 350L
        // Passes the value through unchanged.
        18 -> value
        // Makes popUpTo remove the target destination as well; cases 20 and 21 do the same.
        19 -> (value as PopUpToBuilder).let { it.inclusive = true; Unit }
        20 -> (value as PopUpToBuilder).let { it.inclusive = true; Unit }
        21 -> (value as PopUpToBuilder).let { it.inclusive = true; Unit }
        // Clears the back stack up to and including NewOrderCustomerRoute, taking the inclusive
        // flag from a case 21 instance.
        22 -> (value as NavOptionsBuilder).let { it.popUpTo(NewOrderCustomerRoute, CalcSetUtils(21) as PopUpToBuilder.() -> Unit); Unit }
        // Clears the back stack up to and including NewTicketRoute, taking the inclusive flag from
        // a case 20 instance.
        23 -> (value as NavOptionsBuilder).let { it.popUpTo(NewTicketRoute, CalcSetUtils(20) as PopUpToBuilder.() -> Unit); Unit }
        24 -> (value as NotificationItem).let { Unit }
        // Koin module for billing: a single shared ApiClient and a new instance of each view model
        // per lookup, with constructor arguments resolved by Koin.
        25 -> (value as Module).let { module ->
            module.singleOf(::ApiClient)
            module.factory<BillingViewModel> { new(::BillingViewModel) }
            module.factory<PlanDetailsViewModel> { new(::PlanDetailsViewModel) }
            module.factory<ClaimHistoryViewModel> { new(::ClaimHistoryViewModel) }
            Unit
        }
        // Koin module for documents: single DocumentApi and DocumentRepository instances, and
        // factories for the order detail and quotation view models.
        26 -> (value as Module).let { module ->
            module.singleOf(::DocumentApi)
            module.singleOf(::DocumentRepository)
            module.factory<OrderDetailViewModel> { new(::OrderDetailViewModel) }
            module.factory<QuotationViewModel> { new(::QuotationViewModel) }
            Unit
        }
        // Koin module for pricing: single instances of the three pricing APIs and factories for
        // their three view models.
        27 -> (value as Module).let { module ->
            module.singleOf(::PricingApi)
            module.singleOf(::PricingRulesApi)
            module.singleOf(::SurchargesApi)
            module.factory<CustomersRatingViewModel> { new(::CustomersRatingViewModel) }
            module.factory<PricingRulesViewModel> { new(::PricingRulesViewModel) }
            module.factory<SurchargeEditViewModel> { new(::SurchargeEditViewModel) }
            Unit
        }
        // (Cases 16, 17 and 28, Koin, saveable-state and snapshot-observer internals, are the libraries'.)
        else -> Unit
    }
}
