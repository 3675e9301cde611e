/*
 * Maps a fixed index to one small action on a single argument. The actions set a content
 * description on a semantics receiver, read a claim id, extend a pricing draft, format calendar
 * values, register Koin definitions into a module, or run a no-argument function. Because the
 * index is set at construction, each instance always takes the same branch. The file-level
 * suppression and opt-in let the module branches use Koin members such as _createdAtStart and
 * prepareForCreationAtStart.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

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
import app.pricing.ConditionDraft
import app.production.api.ProductionApi
import app.production.api.ProductionApiClient
import app.reports.ProfitReportViewModel
import app.serializers.CalculationsApi
import app.serializers.CalculationsClient
import app.ui.compose.CalendarStrings
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse
import app.util.HashUtil
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry

// Dispatches small lambdas by index: semantics labels, list keys, calendar labels and Koin module bodies.
class LambdaDispatcher(
    val index: Int,
) : (Any?) -> Any? {

    /**
     * Each index expects one argument type and casts [p1] to it, so a mismatched argument throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        // Every branch returns. An index without a branch, such as 7, 15 or any negative value,
        // reaches else and throws IllegalArgumentException with the index in its message.
        when (index) {
            0 -> {
                // Indices 0 and 1 set the same description text, so they behave identically.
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
                // Returns only the id of the claim response and ignores its other fields.
                val entry = p1 as PaymentClaimResponse
                    return entry.id
            }
            4 -> {
                // The original draft is left unchanged. The copy's conditions list has one more
                // entry, ConditionDraft("", ""), at its end, so a draft with 2 conditions yields
                // one with 3.
                val draft = p1 as PricingRuleDraft
                    return draft.copy(
                        conditions = draft.conditions + ConditionDraft("", ""))
            }
            // Indices 5, 6 and 14 accept any argument, including null, and do nothing.
            5 -> return Unit
            6 -> return Unit
            8 -> {
                val scope = p1 as SemanticsPropertyReceiver
                    scope.contentDescription = "Выбор месяца и года"
                    return Unit
            }
            // Converts a zero-based Int to one-based text, so 0 becomes "1" and 11 becomes "12".
            9 -> return (p1 as Int + 1).toString()
            10 -> {
                // The Int is used directly as a position in CalendarStrings.labels, so a negative
                // value or one past the last label throws an index-out-of-bounds exception.
                val intValue = p1 as Int
                    return CalendarStrings.labels[intValue]
            }
            11 -> {
                // Adds five definitions to the given module in this order: HttpClientHolder,
                // CalculationsApi and CalculationsClient as singletons, then
                // CalculationWizardViewModel and PassportSheetViewModel as factories. Each
                // definition sits in the root scope with a null qualifier and no secondary types.
                val singles = p1 as Module
                val singleInstance = Kind.Singleton
                    val factory = HashUtil.registerSingle(
                        BeanDefinition(ScopeRegistry.rootScopeQualifier, HttpClientHolder::class, null,
                        SingletonDefinitionLambda(24), singleInstance, emptyList()), singles)
                    // Eager preparation happens only when the module itself was declared
                    // createdAtStart. Factories never take this step, because Koin builds a new
                    // factory instance on each request.
                    if (singles._createdAtStart) singles.prepareForCreationAtStart(factory)
                    KoinDefinition(singles, factory).onOptions(null)

                    // Each definition has its own lambda number, so 24, 25 and 26 are never shared
                    // between types.
                    val factory1 = HashUtil.registerSingle(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        CalculationsApi::class, null, SingletonDefinitionLambda(25), singleInstance, emptyList()), singles)
                    if (singles._createdAtStart) singles.prepareForCreationAtStart(factory1)
                    KoinDefinition(singles, factory1).onOptions(null)

                    val factory2 = HashUtil.registerSingle(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        CalculationsClient::class, null, SingletonDefinitionLambda(26), singleInstance, emptyList()), singles)
                    if (singles._createdAtStart) singles.prepareForCreationAtStart(factory2)
                    KoinDefinition(singles, factory2).onOptions(null)

                    // Factory definitions are only wrapped in KoinDefinition, without the
                    // onOptions call the singletons receive.
                    val factoryInstance = Kind.Factory
                    val factory3 = HashUtil.registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        CalculationWizardViewModel::class, null, DefinitionLambda(10), factoryInstance, emptyList()), singles)
                    KoinDefinition(singles, factory3)

                    val factory4 = HashUtil.registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        PassportSheetViewModel::class, null, DefinitionLambda(11), factoryInstance, emptyList()), singles)
                    KoinDefinition(singles, factory4)
                    return Unit
            }
            12 -> {
                // Follows the pattern of index 11 with a smaller set: a HttpClientHolder singleton
                // built by lambda 27, then a ProfitReportViewModel factory built by lambda 12.
                val singles = p1 as Module
                val singleInstance = Kind.Singleton
                    val factory = HashUtil.registerSingle(
                        BeanDefinition(ScopeRegistry.rootScopeQualifier, HttpClientHolder::class, null,
                        SingletonDefinitionLambda(27), singleInstance, emptyList()), singles)
                    if (singles._createdAtStart) singles.prepareForCreationAtStart(factory)
                    KoinDefinition(singles, factory).onOptions(null)

                    val factoryInstance = Kind.Factory
                    val factory1 = HashUtil.registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                        ProfitReportViewModel::class, null, DefinitionLambda(12), factoryInstance, emptyList()), singles)
                    KoinDefinition(singles, factory1)
                    return Unit
            }
            13 -> {
                // Registers ProductionApi and ProductionApiClient as singletons and
                // ProductionViewModel, OrderPrintViewModel and StockLengthViewModel as factories.
                // Singletons and factories are interleaved in the order shown, and each singleton
                // gets the same createdAtStart check as in index 11.
                val singles = p1 as Module
                val singleInstance = Kind.Singleton
                    val factory = HashUtil.registerSingle(
                        BeanDefinition(ScopeRegistry.rootScopeQualifier, ProductionApi::class, null,
                        SingletonDefinitionLambda(28), singleInstance, emptyList()), singles)
                if (singles._createdAtStart) singles.prepareForCreationAtStart(factory)
                KoinDefinition(singles, factory).onOptions(null)

                val factoryInstance = Kind.Factory
                val factory1 = HashUtil.registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                    ProductionViewModel::class, null, DefinitionLambda(13), factoryInstance, emptyList()), singles)
                KoinDefinition(singles, factory1)

                val factory2 = HashUtil.registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                    OrderPrintViewModel::class, null, DefinitionLambda(14), factoryInstance, emptyList()), singles)
                KoinDefinition(singles, factory2)

                // This second singleton in the branch uses lambda 29 and is prepared for eager
                // creation under the same module flag.
                val factory3 = HashUtil.registerSingle(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                    ProductionApiClient::class, null, SingletonDefinitionLambda(29), singleInstance, emptyList()), singles)
                if (singles._createdAtStart) singles.prepareForCreationAtStart(factory3)
                KoinDefinition(singles, factory3).onOptions(null)

                val factory4 = HashUtil.registerFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier,
                    StockLengthViewModel::class, null, DefinitionLambda(15), factoryInstance, emptyList()), singles)
                KoinDefinition(singles, factory4)
                return Unit
            }
            14 -> return Unit
            16 -> {
                (p1 as () -> Any?).invoke()
                return Unit
            }
            else -> throw IllegalArgumentException("index $index")
        }
    }
}
