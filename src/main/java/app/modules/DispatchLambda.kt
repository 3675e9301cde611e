/*
 * Implements a single-argument function class whose constructor index picks one of several
 * unrelated behaviours: building a customer editing state, reading a list item's id, filling Koin
 * modules with definitions, tagging a bean definition with an extra secondary type, or setting a
 * semantics content description. Each Koin-module branch repeats one sequence per type: build a
 * root-scoped BeanDefinition, index it into the module through ModuleIndexing, schedule eager
 * creation for singletons when the module is created at start, and wrap the result in a
 * KoinDefinition. Branch 21 hands DispatchLambda(22) to onOptions, so one instance of this class
 * configures a definition that another instance registers. Every branch casts its argument
 * unchecked, so an argument of the wrong type for the chosen index throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.modules

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import app.customers.CustomerEditFields
import app.customers.EditingState
import app.di.StateHolder
import app.di.features.FeatureDefinitions
import app.factories.FactoryDefinitions
import app.koin.ModuleIndexing
import app.legal.AuthApiClient
import app.legal2.CompanyLegalViewModel
import app.legal2.LoginViewModel
import app.legal2.LoginViewModel2
import app.legal2.RegisterViewModel
import app.legal2.VerifyEmailViewModel
import app.net.ApiConfig
import app.orders.api.HttpClientHolder
import app.orders.api.OrderApiClient
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.OrderDetailViewModel3
import app.orders.ui.OrderDetailViewModel4
import app.orders.ui.OrderSummaryViewModel
import app.orders.ui.OrderViewModel
import app.orders.ui.OrdersViewModel
import app.orders.ui.PaymentDraftViewModel
import app.providers.ProviderDefinitions
import app.session.KoinSecondaryType
import app.ui.screens.DashboardDeps
import app.ui.screens.DashboardViewModel
import com.welnomex.mobile.feature.customers.data.CustomerDetail
import com.welnomex.mobile.feature.customers.data.CustomerListItem
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry

/** Several single-argument lambdas in one class; [original] selects the one that runs. */
class DispatchLambda(val original: Int) : (Any?) -> Any? {
    /**
     * Returns the branch's result: an EditingState for 17, the item id for 18, and Unit for every
     * other index.
     */
    override fun invoke(it: Any?): Any? {
        // Any index other than 17, 18, 21 to 23 and 25 falls through to the else branch.
        return when (original) {
            // Builds the editing state from a loaded customer and turns null phone, email, address
            // and note into empty strings, so the edit fields never hold null; a detail with a
            // null phone yields a phone of "", while last and first names pass through unchanged.
            17 -> {
                val detail = it as CustomerDetail
                // Arguments are positional in the order lastName, firstName, phone, email,
                // address, note, so any reordering of the CustomerEditFields parameters must be
                // mirrored here; the three trailing EditingState arguments are fixed at false,
                // null and false.
                EditingState(
                    CustomerEditFields(
                        detail.lastName,
                        detail.firstName,
                        detail.phone ?: "",
                        detail.email ?: "",
                        detail.address ?: "",
                        detail.note ?: ""
                    ),
                    false,
                    null,
                    false
                )
            }
            // Extracts the id of a list row.
            18 -> (it as CustomerListItem).id
            // Registers AuthApiClient as a singleton, then five view models as factories, each
            // paired with its own FactoryDefinitions index from 20 through 24.
            21 -> {
                val module = it as Module
                // Created before registration so it can be passed to onOptions below; it runs
                // branch 22 of this same class.
                val options = DispatchLambda(22)
                val singleDefinition = FeatureDefinitions(10)
                val companion = ScopeRegistry.Companion
                val singleKind = Kind.Singleton
                val noSecondaryTypes = emptyList<KClass<*>>()
                // All definitions in these branches use the root scope qualifier, no qualifier and
                // an empty secondary-type list at construction; extra secondary types come only
                // from the options step.
                val singleFactory = ModuleIndexing.indexSingle(
                    BeanDefinition(companion.rootScopeQualifier, AuthApiClient::class, null, singleDefinition, singleKind, noSecondaryTypes),
                    module
                )
                // Only singletons can be created eagerly, so this check follows each indexSingle
                // call and never an indexFactory call; without it, a singleton in a module marked
                // created-at-start would stay lazy.
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleFactory)
                }
                // The cast lets the untyped lambda act as a BeanDefinition receiver block;
                // onOptions runs it on this singleton's definition, which appends
                // KoinSecondaryType to its secondary types.
                KoinDefinition(module, singleFactory).onOptions(options as (BeanDefinition<Any?>.() -> Unit))

                val factoryKind = Kind.Factory
                // Factory definitions skip prepareForCreationAtStart because Koin builds a new
                // instance on each request rather than holding one.
                val factory1 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, LoginViewModel2::class, null, FactoryDefinitions(20), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory1)

                val factory2 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, LoginViewModel::class, null, FactoryDefinitions(21), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory2)

                val factory3 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, VerifyEmailViewModel::class, null, FactoryDefinitions(22), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory3)

                val factory4 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, CompanyLegalViewModel::class, null, FactoryDefinitions(23), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory4)

                val factory5 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, RegisterViewModel::class, null, FactoryDefinitions(24), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory5)

                Unit
            }
            // Options block used by branch 21; it returns Unit as a receiver block must.
            22 -> {
                val definition = it as BeanDefinition<*>
                // Replaces the list with a new one that ends in KoinSecondaryType, so an empty
                // list becomes [KoinSecondaryType]; running the block twice on one definition
                // would add the type twice.
                definition.secondaryTypes = definition.secondaryTypes + KoinSecondaryType::class
                Unit
            }
            // Registers OrderApiClient and HttpClientHolder as singletons, then six view models as
            // factories; the last two take their definitions from ProviderDefinitions indexes 0
            // and 1 instead of FactoryDefinitions 25 to 29.
            23 -> {
                val module = it as Module
                val singleDefinition = FeatureDefinitions(11)
                val companion = ScopeRegistry.Companion
                val singleKind = Kind.Singleton
                val noSecondaryTypes = emptyList<KClass<*>>()
                val singleFactory = ModuleIndexing.indexSingle(
                    BeanDefinition(companion.rootScopeQualifier, OrderApiClient::class, null, singleDefinition, singleKind, noSecondaryTypes),
                    module
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleFactory)
                }
                // Passing null to onOptions applies no options, so this definition keeps its empty
                // secondary-type list.
                KoinDefinition(module, singleFactory).onOptions(null)

                val singleFactory1 = ModuleIndexing.indexSingle(
                    BeanDefinition(companion.rootScopeQualifier, HttpClientHolder::class, null, FeatureDefinitions(12), singleKind, noSecondaryTypes),
                    module
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleFactory1)
                }
                KoinDefinition(module, singleFactory1).onOptions(null)

                // Every order view model below is registered as a factory, so each resolution
                // yields a separate instance.
                val factoryKind = Kind.Factory
                val factory2 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, OrderViewModel::class, null, FactoryDefinitions(25), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory2)

                val factory3 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, OrderDetailViewModel3::class, null, FactoryDefinitions(26), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory3)

                val factory4 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, OrdersViewModel::class, null, FactoryDefinitions(27), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory4)

                val factory5 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, OrderDetailViewModel::class, null, FactoryDefinitions(28), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory5)

                val factory6 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, PaymentDraftViewModel::class, null, FactoryDefinitions(29), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory6)

                val factory7 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, OrderDetailViewModel4::class, null, ProviderDefinitions(0), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory7)

                val factory8 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, OrderSummaryViewModel::class, null, ProviderDefinitions(1), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory8)

                Unit
            }
            // Registers ApiConfig, StateHolder and DashboardDeps as singletons and
            // DashboardViewModel as a factory; only the ApiConfig registration goes through
            // onOptions, and it passes null.
            25 -> {
                val module = it as Module
                val singleDefinition = FeatureDefinitions(13)
                val companion = ScopeRegistry.Companion
                val singleKind = Kind.Singleton
                val noSecondaryTypes = emptyList<KClass<*>>()
                val singleFactory = ModuleIndexing.indexSingle(
                    BeanDefinition(companion.rootScopeQualifier, ApiConfig::class, null, singleDefinition, singleKind, noSecondaryTypes),
                    module
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleFactory)
                }
                KoinDefinition(module, singleFactory).onOptions(null)

                // StateHolder and DashboardDeps take their definitions from ProviderDefinitions
                // indexes 5 and 6, while ApiConfig uses FeatureDefinitions 13; each still gets its
                // own eager-creation check.
                val singleFactory1 = ModuleIndexing.indexSingle(
                    BeanDefinition(companion.rootScopeQualifier, StateHolder::class, null, ProviderDefinitions(5), singleKind, noSecondaryTypes),
                    module
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleFactory1)
                }
                KoinDefinition(module, singleFactory1)

                val singleFactory2 = ModuleIndexing.indexSingle(
                    BeanDefinition(companion.rootScopeQualifier, DashboardDeps::class, null, ProviderDefinitions(6), singleKind, noSecondaryTypes),
                    module
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleFactory2)
                }
                KoinDefinition(module, singleFactory2)

                // DashboardViewModel is the only factory in this module, so it is not checked for
                // eager creation.
                val factoryKind = Kind.Factory
                val factory3 = ModuleIndexing.indexFactory(
                    BeanDefinition(companion.rootScopeQualifier, DashboardViewModel::class, null, ProviderDefinitions(7), factoryKind, noSecondaryTypes),
                    module
                )
                KoinDefinition(module, factory3)

                Unit
            }
            else -> {
                (it as SemanticsPropertyReceiver).contentDescription = "Документы Acmesoft"
                // The else branch sets a fixed content description, which needs the argument to be
                // a SemanticsPropertyReceiver such as the receiver of a Compose semantics block.
                // Any index not handled above reaches that branch, so it must get such a receiver.
                Unit
            }
        }
    }
}
