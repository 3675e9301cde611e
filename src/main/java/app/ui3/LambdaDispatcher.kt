package app.ui3

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.calculation2.CalculationWizardViewModel
import app.calculation2.PassportSheetViewModel
import app.di.SingletonDefinitionLambda
import app.di2.DefinitionLambda
import app.httpclient.HttpClientHolder
import app.lengths.OrderPrintViewModel
import app.lengths.ProductionViewModel
import app.lengths.StockLengthViewModel
import app.pricing.PricingRuleDraft
import app.pricing2.DefaultConditions
import app.production.api.ProductionApi
import app.production.api.ProductionApiClient
import app.reports.ProfitReportViewModel
import app.reports.ReportsService
import app.serializers.CalculationsApi
import app.serializers.CalculationsClient
import app.ui.compose.CalendarStrings
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse
import org.koin.core.module.Module

// Dispatches small lambdas by index: semantics labels, list keys, calendar labels and Koin module bodies.
class LambdaDispatcher(
    val index: Int,
) : (Any?) -> Any? {

    /**
     * Each index expects one argument type and casts [p1] to it, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (index) {
            // Indices 0 and 1 set the same content description.
            0 -> {
                val scope = p1 as SemanticsPropertyReceiver
                    scope.contentDescription = "Закрыть"
                    return Unit
            }
            1 -> {
                val scope = p1 as SemanticsPropertyReceiver
                    scope.contentDescription = "Закрыть"
                    return Unit
            }
            2 -> {
                val scope = p1 as SemanticsPropertyReceiver
                    scope.contentDescription = "Текст комментария"
                    return Unit
            }
            3 -> {
                val entry = p1 as PaymentClaimResponse
                    return entry.id
            }
            4 -> {
                val draft = p1 as PricingRuleDraft
                    return draft.copy(
                        conditions = draft.conditions + DefaultConditions.value)
            }
            // Indices 5, 6 and 14 ignore their argument and do nothing.
            5 -> return Unit
            6 -> return Unit
            8 -> {
                val scope = p1 as SemanticsPropertyReceiver
                    scope.contentDescription = "Выбор месяца и года"
                    return Unit
            }
            // Turns a zero-based index into a one-based label: 0 gives "1", 11 gives "12".
            9 -> return (p1 as Int + 1).toString()
            10 -> {
                val intValue = p1 as Int
                    return CalendarStrings.labels[intValue]
            }
            // Module bodies: each case declares its module's definitions on the given Module.
            11 -> {
                val module = p1 as Module
                module.single { SingletonDefinitionLambda(24).invoke(this, it) as HttpClientHolder }
                module.single { SingletonDefinitionLambda(25).invoke(this, it) as CalculationsApi }
                module.single { SingletonDefinitionLambda(26).invoke(this, it) as CalculationsClient }
                module.factory { DefinitionLambda(10).invoke(this, it) as CalculationWizardViewModel }
                module.factory { DefinitionLambda(11).invoke(this, it) as PassportSheetViewModel }
                return Unit
            }
            12 -> {
                val module = p1 as Module
                module.single { SingletonDefinitionLambda(27).invoke(this, it) as ReportsService }
                module.factory { DefinitionLambda(12).invoke(this, it) as ProfitReportViewModel }
                return Unit
            }
            13 -> {
                val module = p1 as Module
                module.single { SingletonDefinitionLambda(28).invoke(this, it) as ProductionApi }
                module.factory { DefinitionLambda(13).invoke(this, it) as ProductionViewModel }
                module.factory { DefinitionLambda(14).invoke(this, it) as OrderPrintViewModel }
                module.single { SingletonDefinitionLambda(29).invoke(this, it) as ProductionApiClient }
                module.factory { DefinitionLambda(15).invoke(this, it) as StockLengthViewModel }
                return Unit
            }
            14 -> return Unit
            // The function's own result is discarded, so this branch always returns Unit.
            16 -> {
                (p1 as () -> Any?).invoke()
                return Unit
            }
            else -> throw IllegalArgumentException("index $index")
        }
    }
}
