/*
 * Implements one Function1 whose integer index picks one of three bodies. Index 0 configures a
 * kotlinx.serialization JsonBuilder. Index 6 fills a Koin Module with the customers module's
 * definitions, and index 7 fills one with the calculation module's definitions. Each body casts
 * its argument to the type it expects and returns Unit, so the same class can serve as a Json
 * builder block or as a module block. In each module body the singletons come first, each followed
 * by an eager-creation check, and then the factories. Every definition sits in the root scope with
 * no qualifier and no secondary types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.network.modules

// The module bodies name the classes they register by the minifier's names: the customers module's API client
// (ServiceHolder) and view models (CustomerRepository: the list, CustomerSearch: the new-customer suggestions,
// CustomerEditor: the card, CustomerExporter: the edit form), the calculation card's APIs (CalculationEngine) and
// view models (the card, the note editor, the copy action, the quotation unlock, the order cost).

import app.calculation.CalculationCardApis as CalculationEngine
import app.calculation.QuotationUnlockViewModel as CalculationFormatter
import app.calculation.OrderCostViewModel as CalculationHistory
import app.calculation.CalculationEditViewModel as CalculationParser
import app.calculation.CalculationDetailsViewModel as CalculationRunner
import app.calculation.CalculationViewModel as CalculationValidator
import app.customers.CustomerDetailViewModel as CustomerEditor
import app.customers.CustomerEditViewModel as CustomerExporter
import app.customers.CustomersViewModel as CustomerRepository
import app.customers.CustomerSuggestViewModel as CustomerSearch
import app.mapping.LambdaDispatcher
import customer.api.CustomerApiClient as ServiceHolder
import app.support.KoinSupport as KoinFactories
import factories.FactoryBlock
import kotlin.reflect.KClass
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry
import singletons.SingletonBlock

/** Shared function object; [index] selects which body runs. */
class DispatchFunction(
    val index: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Any index other than 0, 6 or 7 throws IllegalArgumentException naming the index. A matching
     * index with an argument of the wrong type fails at the cast with ClassCastException instead.
     */
    override fun invoke(p1: Any?): Any? =
        when (index) {
            // Runs as a Json builder block: the caller passes the JsonBuilder, the settings are
            // applied to it in place, and the returned value carries nothing.
            0 -> (p1 as JsonBuilder)
                .apply {
                    // Decoding accepts input fields that the target class does not declare,
                    // instead of throwing.
                    ignoreUnknownKeys = true
                    // Null properties are left out when encoding, and a missing nullable field
                    // decodes as null.
                    explicitNulls = false
                    // Encoded output is indented over several lines, so it is larger than the
                    // compact form.
                    prettyPrint = true
                }
                .let { Unit }

            // Registers one singleton for ServiceHolder, then four factories: CustomerRepository,
            // CustomerSearch, CustomerEditor and CustomerExporter. Each resolution of a factory
            // type yields a new instance, while the singleton yields one shared instance.
            6 -> (p1 as Module)
                .apply {
                    // One empty list is shared as the secondary-types argument of every definition
                    // in this body, so none of them is also bound to another type.
                    val secondaryTypes = emptyList<KClass<*>>()
                    // The singleton's instance factory is kept in a variable because it is used
                    // twice: once for the eager-creation check and once for the KoinDefinition
                    // wrapper.
                    val holderFactory = KoinFactories.createSingle(
                        BeanDefinition(
                            ScopeRegistry.rootScopeQualifier,
                            ServiceHolder::class,
                            null,
                            SingletonBlock(7),
                            Kind.Singleton,
                            secondaryTypes,
                        ),
                        this,
                    )
                    // The singleton is queued to be built eagerly at Koin start only when the
                    // module was declared createdAtStart; otherwise it is built on first
                    // resolution. The factory definitions below skip this check.
                    if (_createdAtStart) {
                        prepareForCreationAtStart(holderFactory)
                    }
                    KoinDefinition(this, holderFactory).onOptions(null)
                    // The factory wrappers are created and discarded without onOptions, unlike the
                    // singleton wrapper above.
                    KoinDefinition(
                        this,
                        KoinFactories.createFactory(
                            BeanDefinition(
                                ScopeRegistry.rootScopeQualifier,
                                CustomerRepository::class,
                                null,
                                LambdaDispatcher(28),
                                Kind.Factory,
                                secondaryTypes,
                            ),
                            this,
                        ),
                    )
                    KoinDefinition(
                        this,
                        KoinFactories.createFactory(
                            BeanDefinition(
                                ScopeRegistry.rootScopeQualifier,
                                CustomerSearch::class,
                                null,
                                LambdaDispatcher(29),
                                Kind.Factory,
                                secondaryTypes,
                            ),
                            this,
                        ),
                    )
                    // CustomerEditor and CustomerExporter take their instance-building block from
                    // FactoryBlock with indices 0 and 1. The two factories above use
                    // LambdaDispatcher with 28 and 29.
                    KoinDefinition(
                        this,
                        KoinFactories.createFactory(
                            BeanDefinition(
                                ScopeRegistry.rootScopeQualifier,
                                CustomerEditor::class,
                                null,
                                FactoryBlock(0),
                                Kind.Factory,
                                secondaryTypes,
                            ),
                            this,
                        ),
                    )
                    KoinDefinition(
                        this,
                        KoinFactories.createFactory(
                            BeanDefinition(
                                ScopeRegistry.rootScopeQualifier,
                                CustomerExporter::class,
                                null,
                                FactoryBlock(1),
                                Kind.Factory,
                                secondaryTypes,
                            ),
                            this,
                        ),
                    )
                }
                .let { Unit }

            // Registers two singletons, HttpHolder and CalculationEngine, then five factories:
            // CalculationRunner, CalculationParser, CalculationValidator, CalculationFormatter and
            // CalculationHistory.
            7 -> (p1 as Module)
                .apply {
                    val secondaryTypes = emptyList<KClass<*>>()
                    // HttpHolder's singleton is built by SingletonBlock(8) and CalculationEngine's
                    // by SingletonBlock(9). The customers module's singleton uses 7.
                    val holderFactory = KoinFactories.createSingle(
                        BeanDefinition(
                            ScopeRegistry.rootScopeQualifier,
                            HttpHolder::class,
                            null,
                            SingletonBlock(8),
                            Kind.Singleton,
                            secondaryTypes,
                        ),
                        this,
                    )
                    // This is the same eager-creation rule as in the customers module, applied
                    // separately to each of the two singletons.
                    if (_createdAtStart) {
                        prepareForCreationAtStart(holderFactory)
                    }
                    KoinDefinition(this, holderFactory).onOptions(null)
                    val engineFactory = KoinFactories.createSingle(
                        BeanDefinition(
                            ScopeRegistry.rootScopeQualifier,
                            CalculationEngine::class,
                            null,
                            SingletonBlock(9),
                            Kind.Singleton,
                            secondaryTypes,
                        ),
                        this,
                    )
                    if (_createdAtStart) {
                        prepareForCreationAtStart(engineFactory)
                    }
                    KoinDefinition(this, engineFactory).onOptions(null)
                    // The five factories use FactoryBlock indices 2 through 6 in order, continuing
                    // after the customers module's 0 and 1.
                    KoinDefinition(
                        this,
                        KoinFactories.createFactory(
                            BeanDefinition(
                                ScopeRegistry.rootScopeQualifier,
                                CalculationRunner::class,
                                null,
                                FactoryBlock(2),
                                Kind.Factory,
                                secondaryTypes,
                            ),
                            this,
                        ),
                    )
                    KoinDefinition(
                        this,
                        KoinFactories.createFactory(
                            BeanDefinition(
                                ScopeRegistry.rootScopeQualifier,
                                CalculationParser::class,
                                null,
                                FactoryBlock(3),
                                Kind.Factory,
                                secondaryTypes,
                            ),
                            this,
                        ),
                    )
                    KoinDefinition(
                        this,
                        KoinFactories.createFactory(
                            BeanDefinition(
                                ScopeRegistry.rootScopeQualifier,
                                CalculationValidator::class,
                                null,
                                FactoryBlock(4),
                                Kind.Factory,
                                secondaryTypes,
                            ),
                            this,
                        ),
                    )
                    KoinDefinition(
                        this,
                        KoinFactories.createFactory(
                            BeanDefinition(
                                ScopeRegistry.rootScopeQualifier,
                                CalculationFormatter::class,
                                null,
                                FactoryBlock(5),
                                Kind.Factory,
                                secondaryTypes,
                            ),
                            this,
                        ),
                    )
                    // This is the last registration of the module. The apply block hands back the
                    // Module, and let turns that into the Unit result.
                    KoinDefinition(
                        this,
                        KoinFactories.createFactory(
                            BeanDefinition(
                                ScopeRegistry.rootScopeQualifier,
                                CalculationHistory::class,
                                null,
                                FactoryBlock(6),
                                Kind.Factory,
                                secondaryTypes,
                            ),
                            this,
                        ),
                    )
                }
                .let { Unit }
            else -> throw IllegalArgumentException("index $index")
        }
}
