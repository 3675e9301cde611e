/*
 * Packs several unrelated one-argument blocks into one function type, and the constructor's index
 * chooses which block runs. The blocks are a row-to-id selector, JSON and HTTP timeout
 * configuration blocks for kotlinx.serialization and Ktor, and three Koin module bodies that
 * register services and view models. Each invoke casts its argument to the receiver type the
 * chosen case expects. Except for case 0, each case changes that receiver in place and returns
 * Unit. Case 11 reaches case 13 by building a second AppConfigLambda, so those two indices must
 * stay matched. The two file annotations let the module cases use Koin's internal members, such as
 * the module's created-at-start flag.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.actions

import app.account.HttpService
import app.account.SupportTicketSender
import app.catalog.CatalogRow
import app.network.ApiClient
import app.network.RenameRequestService
import app.network.TeamApi
import app.settings.InvitationViewModel
import app.settings.SettingsViewModel
import app.settings.TeamManagementViewModel
import app.settings.TenantSettingsViewModel
import app.sketch.ProductConfiguratorViewModel
import app.support.KoinSupport
import account.AccountDeletionViewModel
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry
import app.di.FactoryDefinition
import app.di.SingletonDefinition

// Shared function object; [caseIndex] selects the behaviour of invoke.
class AppConfigLambda(private val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Every branch casts p1 without a check, so an argument of the wrong type for the chosen index
     * throws ClassCastException. (The library cases of the merged class are the real libraries'.)
     */
    override fun invoke(p1: Any?): Any? {
        // The when has no else branch. Any index without a branch falls through to the throw at
        // the end of invoke.
        when (caseIndex) {
            // Returns the row's id, so this case works as a selector. It is the only case that
            // returns something other than Unit.
            0 -> return (p1 as CatalogRow).id
            // Turns on only ignoreUnknownKeys. Decoding {"id":1,"extra":2} into a class that has
            // only id then succeeds instead of failing on the extra key, and explicitNulls keeps
            // its default.
            9 -> {
                val jsonBuilder: JsonBuilder = p1 as JsonBuilder
                jsonBuilder.ignoreUnknownKeys = true
                return Unit
            }
            // This block is identical to case 9 but separate from it, so editing one case leaves
            // the other unchanged.
            10 -> {
                val jsonBuilder: JsonBuilder = p1 as JsonBuilder
                jsonBuilder.ignoreUnknownKeys = true
                return Unit
            }
            11 -> {
                val contentNegotiationConfig: ContentNegotiationConfig = p1 as ContentNegotiationConfig
                // Builds a new Json on every run, with case 13 as its builder block, and installs
                // it as the JSON converter for content negotiation. A separate instance with index
                // 13 is needed because this one is fixed to index 11.
                contentNegotiationConfig.json(Json { AppConfigLambda(13).invoke(this) })
                return Unit
            }
            12 -> {
                val httpTimeoutConfig: HttpTimeoutConfig = p1 as HttpTimeoutConfig
                httpTimeoutConfig.apply {
                    // A whole request, from sending to the end of the response, may take up to
                    // 30,000 ms (30 s). Opening the connection is capped at 15,000 ms (15 s), and
                    // the socket timeout keeps its default.
                    requestTimeoutMillis = 30_000L
                    connectTimeoutMillis = 15_000L
                }
                return Unit
            }
            // This is the builder block of the Json that case 11 builds.
            13 -> {
                val json: JsonBuilder = p1 as JsonBuilder
                json.ignoreUnknownKeys = true
                // With explicitNulls off, null properties are left out when encoding, and a
                // missing nullable property decodes as null. Together with ignoreUnknownKeys, a
                // payload may both lack fields and carry extra ones.
                json.explicitNulls = false
                return Unit
            }
            14 -> {
                val module: Module = p1 as Module
                // Registers ProductConfiguratorViewModel in the root scope with no qualifier and
                // no secondary types. As a Kind.Factory definition, Koin builds a new instance on
                // each lookup.
                var beanDefinition: BeanDefinition<ProductConfiguratorViewModel> =
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        ProductConfiguratorViewModel::class,
                        null,
                        FactoryDefinition(0),
                        Kind.Factory,
                        emptyList(),
                    )
                var factoryInstanceFactory:
                    FactoryInstanceFactory<ProductConfiguratorViewModel> =
                        KoinSupport.createFactory(beanDefinition, module)
                KoinDefinition<ProductConfiguratorViewModel>(module, factoryInstanceFactory)
                return Unit
            }
            15 -> {
                val module: Module = p1 as Module
                // Each singleton follows the same order. First the definition is built, then
                // KoinSupport creates its SingleInstanceFactory, and then the factory is queued
                // for eager creation if the module is created at start. Factory registrations skip
                // the last step.
                var beanDefinition: BeanDefinition<HttpService> =
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        HttpService::class,
                        null,
                        SingletonDefinition(0),
                        Kind.Singleton,
                        emptyList(),
                    )
                var singleInstanceFactory: SingleInstanceFactory<HttpService> =
                    KoinSupport.createSingle(beanDefinition, module)
                // Reads the module-wide flag, so a singleton is queued for creation at start only
                // when the whole module asks for it. No per-definition flag is set here.
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleInstanceFactory)
                }
                // onOptions receives null, so no options block is applied to this definition.
                KoinDefinition<HttpService>(module, singleInstanceFactory).onOptions(null)
                // The number passed to SingletonDefinition and FactoryDefinition never repeats
                // within a kind across cases 14 to 16. Singletons use 0 to 4 and factories use 0
                // to 5.
                var beanDefinition1: BeanDefinition<SupportTicketSender> =
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        SupportTicketSender::class,
                        null,
                        SingletonDefinition(1),
                        Kind.Singleton,
                        emptyList(),
                    )
                var singleInstanceFactory1:
                    SingleInstanceFactory<SupportTicketSender> =
                    KoinSupport.createSingle(beanDefinition1, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleInstanceFactory1)
                }
                KoinDefinition<SupportTicketSender>(module, singleInstanceFactory1).onOptions(null)
                // AccountDeletionViewModel is a factory, so each lookup gets a new instance, while
                // the two singletons above are shared.
                var beanDefinition2: BeanDefinition<AccountDeletionViewModel> =
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        AccountDeletionViewModel::class,
                        null,
                        FactoryDefinition(1),
                        Kind.Factory,
                        emptyList(),
                    )
                var factoryInstanceFactory1:
                    FactoryInstanceFactory<AccountDeletionViewModel> =
                    KoinSupport.createFactory(beanDefinition2, module)
                KoinDefinition<AccountDeletionViewModel>(module, factoryInstanceFactory1)
                return Unit
            }
            16 -> {
                val module: Module = p1 as Module
                // Case 16 registers seven definitions. ApiClient, TeamApi and RenameRequestService
                // are singletons, and the four settings view models are factories.
                var beanDefinition: BeanDefinition<ApiClient> =
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        ApiClient::class,
                        null,
                        SingletonDefinition(2),
                        Kind.Singleton,
                        emptyList(),
                    )
                var singleInstanceFactory: SingleInstanceFactory<ApiClient> =
                    KoinSupport.createSingle(beanDefinition, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleInstanceFactory)
                }
                KoinDefinition<ApiClient>(module, singleInstanceFactory).onOptions(null)
                var beanDefinition1: BeanDefinition<TeamApi> =
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        TeamApi::class,
                        null,
                        SingletonDefinition(3),
                        Kind.Singleton,
                        emptyList(),
                    )
                var singleInstanceFactory1: SingleInstanceFactory<TeamApi> =
                    KoinSupport.createSingle(beanDefinition1, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleInstanceFactory1)
                }
                KoinDefinition<TeamApi>(module, singleInstanceFactory1).onOptions(null)
                var beanDefinition2: BeanDefinition<TenantSettingsViewModel> =
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        TenantSettingsViewModel::class,
                        null,
                        FactoryDefinition(2),
                        Kind.Factory,
                        emptyList(),
                    )
                var factoryInstanceFactory:
                    FactoryInstanceFactory<TenantSettingsViewModel> =
                    KoinSupport.createFactory(beanDefinition2, module)
                KoinDefinition<TenantSettingsViewModel>(module, factoryInstanceFactory)
                var beanDefinition3: BeanDefinition<TeamManagementViewModel> =
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        TeamManagementViewModel::class,
                        null,
                        FactoryDefinition(3),
                        Kind.Factory,
                        emptyList(),
                    )
                var factoryInstanceFactory1:
                    FactoryInstanceFactory<TeamManagementViewModel> =
                    KoinSupport.createFactory(beanDefinition3, module)
                KoinDefinition<TeamManagementViewModel>(module, factoryInstanceFactory1)
                var beanDefinition4: BeanDefinition<InvitationViewModel> =
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        InvitationViewModel::class,
                        null,
                        FactoryDefinition(4),
                        Kind.Factory,
                        emptyList(),
                    )
                var factoryInstanceFactory2:
                    FactoryInstanceFactory<InvitationViewModel> =
                    KoinSupport.createFactory(beanDefinition4, module)
                KoinDefinition<InvitationViewModel>(module, factoryInstanceFactory2)
                var beanDefinition5: BeanDefinition<RenameRequestService> =
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        RenameRequestService::class,
                        null,
                        SingletonDefinition(4),
                        Kind.Singleton,
                        emptyList(),
                    )
                var singleInstanceFactory2: SingleInstanceFactory<RenameRequestService> =
                    KoinSupport.createSingle(beanDefinition5, module)
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleInstanceFactory2)
                }
                KoinDefinition<RenameRequestService>(module, singleInstanceFactory2).onOptions(null)
                var beanDefinition6: BeanDefinition<SettingsViewModel> =
                    BeanDefinition(
                        ScopeRegistry.rootScopeQualifier,
                        SettingsViewModel::class,
                        null,
                        FactoryDefinition(5),
                        Kind.Factory,
                        emptyList(),
                    )
                var factoryInstanceFactory3:
                    FactoryInstanceFactory<SettingsViewModel> =
                    KoinSupport.createFactory(beanDefinition6, module)
                KoinDefinition<SettingsViewModel>(module, factoryInstanceFactory3)
                return Unit
            }
        }
        // Reached by any index without a branch, such as 1 or 17. The message carries that index,
        // for example "case 17".
        throw IllegalArgumentException("case $caseIndex")
    }
}
