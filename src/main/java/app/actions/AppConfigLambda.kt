package app.actions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.content.res.Resources
import app.account.HttpService
import app.account.SupportTicketSender
import app.catalog.CatalogRow
import app.config.ConfigHolder
import app.core.StoreOwner
import app.flow.ActionHolder
import app.flow.LocalAccess
import app.flow.TaggedHolder
import app.graph.hierarchyOf
import app.locals.LocalsHolder
import app.mapping.LinkStyles
import app.mapping.MappingEntry
import app.mapping.MappingLeaf
import app.mapping.TextStyleSavers
import app.navigation.ComposeDestination
import app.navigation.NavHostState
import app.navigation.NavigateScope
import app.navigation.RouteEntry
import app.navigation.compose.ComposeDestinationNode
import app.navigation.compose.SaveableStateViewModel
import app.network.ApiClient
import app.network.RenameRequestService
import app.network.TeamApi
import app.settings.InvitationViewModel
import app.settings.SettingsViewModel
import app.settings.TeamManagementViewModel
import app.settings.TenantSettingsViewModel
import app.sketch.ProductConfiguratorViewModel
import app.support.KoinSupport
import app.tabs.TabPair
import account.AccountDeletionViewModel
import coil3.svg.SvgDecoder
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.registry.ScopeRegistry
import parser.Position
import ui.graphics.IntColor
import app.di.FactoryDefinition
import app.di.SingletonDefinition

// Shared function object; [caseIndex] selects the behaviour of invoke.
class AppConfigLambda(private val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Every branch casts p1 without a check, so an argument of the wrong type for the chosen index
     * throws ClassCastException. Indices above 28, and negative ones, build an IntColor from p1 as
     * Int.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> return (p1 as CatalogRow).id
            1 -> {
                val configuration: Configuration = (p1 as Resources).configuration
                val currentUiMode: Int = configuration.uiMode
                // The mask keeps only the night bits. For example, uiMode 0x21 (UI_MODE_NIGHT_YES
                // 0x20 with UI_MODE_TYPE_NORMAL 0x01) masked with 0x30 gives 0x20, so the result
                // is true. UI_MODE_NIGHT_NO and UI_MODE_NIGHT_UNDEFINED both give false.
                return (currentUiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
            // A null action is skipped, and Unit is returned either way.
            2 -> {
                (p1 as ActionHolder).action?.invoke()
                return Unit
            }
            // Unwraps one level only; a Context that is not a ContextWrapper gives null.
            3 -> {
                val context: Context = p1 as Context
                if (context is ContextWrapper) {
                    return context.baseContext
                }
                return null
            }
            // Gives the same result as case 3, using a safe cast.
            4 -> {
                val context: Context = p1 as Context
                return (context as? ContextWrapper)?.baseContext
            }
            // p1 is ignored, and every call returns a new NavHostState.
            5 -> return NavHostState()
            6 -> return (p1 as b5.u_2).k
            7 -> {
                val nodeFor: ComposeDestination? =
                    (p1 as b5.u_2) as? ComposeDestination
                // Gives null when the destination is not a ComposeDestination; otherwise its
                // lookup is searched with the lookup's own key.
                return if (nodeFor != null) nodeFor.lookup.find(nodeFor.lookup.key) else null
            }
            8 -> {
                val navigateScope: NavigateScope = p1 as NavigateScope
                navigateScope.launchSingleTop = true
                return Unit
            }
            9 -> {
                val jsonBuilder: mc.g_2 = p1 as mc.g_2
                jsonBuilder.c = true
                return Unit
            }
            10 -> {
                val jsonBuilder: mc.g_2 = p1 as mc.g_2
                jsonBuilder.c = true
                return Unit
            }
            11 -> {
                val contentNegotiationConfig: ContentNegotiationConfig = p1 as ContentNegotiationConfig
                // The Json used for content negotiation is built from case 13's block. Editing
                // that branch changes how bodies negotiated through this config are serialized.
                contentNegotiationConfig.json(JsonFactory.create(AppConfigLambda(13)))
                return Unit
            }
            12 -> {
                val httpTimeoutConfig: HttpTimeoutConfig = p1 as HttpTimeoutConfig
                httpTimeoutConfig.apply {
                    // With Ktor's HttpTimeout, the request timeout covers the whole call, here 30
                    // s, and connecting may take up to 15 s of it. The socket timeout is left at
                    // its default.
                    requestTimeoutMillis = 30_000L
                    connectTimeoutMillis = 15_000L
                }
                return Unit
            }
            // This is the builder block that case 11 passes to JsonFactory.create.
            13 -> {
                val json: mc.g_2 = p1 as mc.g_2
                json.c = true
                json.b = false
                return Unit
            }
            14 -> {
                // Kind.Factory makes Koin build a new ProductConfiguratorViewModel on every
                // resolution. It is registered in the root scope with no qualifier.
                val module: Module = p1 as Module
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
            // In cases 14 to 16, each type gets a distinct index within its kind:
            // SingletonDefinition runs 0 to 4 and FactoryDefinition runs 0 to 5.
            15 -> {
                val module: Module = p1 as Module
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
                // Only singletons are queued for eager creation, and only when the module was
                // declared createdAtStart. The factory definitions in these branches never are.
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(singleInstanceFactory)
                }
                KoinDefinition<HttpService>(module, singleInstanceFactory).onOptions(null)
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
                // Registers ApiClient, TeamApi and RenameRequestService as one instance each. The
                // three settings view models and InvitationViewModel are registered as
                // per-resolution factories.
                val module: Module = p1 as Module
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
            17 -> {
                val position: Position = p1 as Position
                // For example, offset 12 with text "abc" gives "position 12: 'abc'".
                return "position ${position.offset}: '${position.text()}'"
            }
            18 -> {
                val compositionContext: b1.v1_2 = p1 as b1.v1_2
                // The cast allows a null local context; the loop is then skipped and null is
                // returned.
                var context: Context? =
                    LocalAccess.current(compositionContext, LocalsHolder.localContext) as Context?
                var activity: Activity? = null
                // Unwraps context wrappers until an Activity is found.
                while (context is ContextWrapper) {
                    // Activity is itself a ContextWrapper, so this check runs inside the loop. A
                    // chain that ends at a non-wrapper without reaching an Activity returns null.
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                return activity
            }
            19 -> return (p1 as ConfigHolder).value
            20 -> {
                val storeOwner: StoreOwner = p1 as StoreOwner
                return SaveableStateViewModel(androidx.lifecycle.p0_2.b(storeOwner))
            }
            21 -> return (p1 as RouteEntry).id
            22 -> {
                // The tab's target must be a RouteEntry whose destination is a
                // ComposeDestinationNode, or the casts throw. This branch always returns null.
                val entry: RouteEntry = (p1 as TabPair).target() as RouteEntry
                val destination: b5.u_2 = entry.destination
                val node: ComposeDestinationNode = destination as ComposeDestinationNode
                // Walks the destination hierarchy; the result is not used.
                for (ancestor in hierarchyOf(node)) {
                }
                return null
            }
            23 -> return SvgDecoder.a(p1 as Context)
            24 -> return SvgDecoder.b(p1 as Context)
            // True for anything that is not a MappingLeaf, null included.
            25 -> return p1 !is MappingLeaf
            26 -> {
                val mappingEntry: MappingEntry = p1 as MappingEntry
                // This is a half-open range: start 3 and end 7 give "[3, 7)".
                return "[${mappingEntry.start}, ${mappingEntry.end})"
            }
            27 -> {
                val arrayList: List<Any?> = p1 as List<Any?>
                // The list needs at least four elements, or indexing throws. Each slot that is
                // false or null becomes a null style; any other value is restored through
                // textGeometricTransformKey. For example, [false, x, null, y] leaves the first and
                // third styles null.
                val a: Any? = arrayList[0]
                val justTextGeometricTransform: (Any) -> Any? =
                    TextStyleSavers.textGeometricTransformKey.restore as (Any) -> Any?
                val spanStyleInstance: d3.i0_2? =
                    if (a == false || a == null) null else justTextGeometricTransform(a) as d3.i0_2?
                val b: Any? = arrayList[1]
                val a1: d3.i0_2? =
                    if (b == false || b == null) null else justTextGeometricTransform(b) as d3.i0_2?
                val c: Any? = arrayList[2]
                val a2: d3.i0_2? =
                    if (c == false || c == null) null else justTextGeometricTransform(c) as d3.i0_2?
                val d: Any? = arrayList[3]
                val a3: d3.i0_2? =
                    if (d == false || d == null) null else justTextGeometricTransform(d) as d3.i0_2?
                return LinkStyles(spanStyleInstance, a1, a2, a3)
            }
            28 -> {
                val arrayList: List<Any?> = p1 as List<Any?>
                // Element 1 is restored with fontSizeKey and becomes null when it is false or
                // null. Element 0 must be a non-null String, or the !! below throws
                // NullPointerException.
                val a: Any? = arrayList[1]
                val fontSizeKey: TaggedHolder = TextStyleSavers.fontSizeKey
                val b: List<*>? =
                    if (a == false || a == null) null else (fontSizeKey.restore as (Any) -> Any?)(a) as List<*>?
                val text: String? = arrayList[0] as String?
                return d3.g_2(b, text!!)
            }
            else -> return IntColor(p1 as Int)
        }
    }
}
