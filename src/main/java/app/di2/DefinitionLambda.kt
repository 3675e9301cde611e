package app.di2

import app.catalog.remote.ApiClient
import app.calculation2.CalculationWizardViewModel
import app.calculation2.Divider
import app.calculation2.ItemActionContent
import app.calculation2.PassportSheetPreview
import app.calculation2.PassportSheetViewModel
import app.config.Source
import app.currency.TenantCurrencyProvider
import app.document.ui.CacheClearer
import app.document.ui.DocumentCacheCleaner
import app.document.ui.SourceRegistry
import app.documents.quotation.NoAccessNotice
import app.formula.BillingLinkButton
import app.httpclient.HttpClientHolder
import app.lengths.OrderPrintViewModel
import app.lengths.ProductionViewModel
import app.lengths.StockLengthViewModel
import app.network2.ClientHolder
import app.orders.api.OrderApiClient
import app.platform.PlatformHelper
import app.production.api.ProductionApi
import app.production.api.ProductionApiClient
import app.pelvabex.ui.SystemSearchViewModel
import app.reports.ProfitReportViewModel
import app.remnants.MovementsViewModel
import app.remnants.RemnantReceiptViewModel
import app.remnants.StockMovementViewModel
import app.serializers.CalculationsApi
import app.serializers.CalculationsClient
import app.session.SessionManager
import app.session.SessionRepository
import app.shared.ComposeHelpers
import app.sliding.PositionTile
import app.ui3.ShowContent
import app.flow.g3_2
import app.flow.n_2
import app.flow.u_2
import inventory.api.InventoryApi
import app.concurrent.y1_2
import oa.f_2
import pelvabex.api.ApiClientHolder
import app.layout3.r0_2
import qb.w_2
import v0.x0_2
import w.r1_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared two-argument lambda; [kind] selects which definition or callback is run.
 */
class DefinitionLambda(
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is discarded and only kind is kept.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * scoped is either a Koin Scope or the running value of a fold, and params is a
     * ParametersHolder, a context element or an index, depending on kind; a wrong pairing fails
     * with a ClassCastException.
     */
    override fun invoke(scoped: Any?, params: Any?): Any? {
        when (kind) {
            0 -> {
                return PlatformHelper()
            }
            1 -> {
                val scope = scoped as Scope
                return SessionManager(
                    scope.get<SessionRepository>(),
                    org.koin.core.scope.a_2(scope, 2)
                )
            }
            2 -> {
                val source: Source = SourceRegistry.source
                // Throws when the platform was not initialised before the Koin graph was built. No
                // cleaner is created without an application context.
                return DocumentCacheCleaner(
                    ComposeHelpers.appContext
                        ?: throw IllegalStateException("initAndroidPlatform(context) не вызван до создания графа Koin")
                )
            }
            3 -> {
                // Counts thread context elements in the context
                val element = params as f_2
                if (element is y1_2) {
                    // An accumulator that is not an Int counts as 1, so the first matching element
                    // after a non-Int start yields 2. A count of 0 returns the element itself
                    // instead of a number. Elements that are not y1_2 pass the accumulator through
                    // unchanged.
                    val count = scoped as? Int ?: 1
                    return if (count == 0) element else count + 1
                }
                return scoped
            }
            4 -> {
                // Keeps the first thread context element found
                val found = scoped as y1_2?
                val element = params as f_2
                // Once found is non-null it is returned for every later element, so only the first
                // y1_2 is kept.
                return found ?: element as? y1_2
            }
            5 -> {
                // Updates the thread context of each element and records it in the state
                val state = scoped as w_2
                val element = params as f_2
                if (element is y1_2) {
                    (element as g3_2).b(state.a)
                    // state.d is the next free slot. b and c must each have room for every y1_2
                    // element, and after the increment d equals the number recorded so far.
                    val index = state.d
                    state.b[index] = Unit
                    val elements = state.c
                    state.d = index + 1
                    elements[index] = element
                }
                return state
            }
            6 -> {
                // These cases run a composable and return Unit, because the caller expects a
                // value.
                ShowContent(scoped as n_2, u_2.H(1))
                return Unit
            }
            7 -> {
                BillingLinkButton(scoped as n_2, u_2.H(1))
                return Unit
            }
            8 -> {
                NoAccessNotice(scoped as n_2, u_2.H(7))
                return Unit
            }
            9 -> {
                app.order.ui.Divider(scoped as n_2, u_2.H(1))
                return Unit
            }
            10 -> {
                val scope = scoped as Scope
                val holder = params as ParametersHolder
                // The three parameters are read by position as Strings, so callers must pass them
                // in this order and with these types.
                val firstParam = holder.elementAt<String>(0, String::class)
                val secondParam = holder.elementAt<String>(1, String::class)
                val thirdParam = holder.elementAt<String>(2, String::class)
                return CalculationWizardViewModel(
                    scope.get<CalculationsApi>(),
                    scope.get<CalculationsClient>(),
                    scope.get<ApiClient>(),
                    scope.get<OrderApiClient>(),
                    scope.get<ClientHolder>(),
                    scope.get<TenantCurrencyProvider>(),
                    scope.get<SessionManager>(),
                    firstParam,
                    secondParam,
                    thirdParam
                )
            }
            11 -> {
                val scope = scoped as Scope
                val holder = params as ParametersHolder
                // The two parameters are positional Strings, so their order at the call site must
                // match.
                val firstParam = holder.elementAt<String>(0, String::class)
                val secondParam = holder.elementAt<String>(1, String::class)
                return PassportSheetViewModel(
                    scope.get<CalculationsApi>(),
                    scope.get<TenantCurrencyProvider>(),
                    scope.get<SessionManager>(),
                    firstParam,
                    secondParam
                )
            }
            12 -> {
                val scope = scoped as Scope
                return ProfitReportViewModel(
                    scope.get<HttpClientHolder>(),
                    scope.get<OrderApiClient>(),
                    scope.get<TenantCurrencyProvider>(),
                    scope.get<SessionManager>()
                )
            }
            13 -> {
                val scope = scoped as Scope
                return ProductionViewModel(
                    scope.get<ProductionApi>(),
                    scope.get<TenantCurrencyProvider>(),
                    scope.get<SessionManager>()
                )
            }
            14 -> {
                val scope = scoped as Scope
                val holder = params as ParametersHolder
                val firstParam = holder.elementAt<String>(0, String::class)
                return OrderPrintViewModel(
                    scope.get<ProductionApi>(),
                    scope.get<SessionManager>(),
                    scope.get<CacheClearer>(),
                    firstParam
                )
            }
            15 -> {
                val scope = scoped as Scope
                val holder = params as ParametersHolder
                // The two parameters are positional Strings, so their order at the call site must
                // match.
                val firstParam = holder.elementAt<String>(0, String::class)
                val secondParam = holder.elementAt<String>(1, String::class)
                return StockLengthViewModel(
                    scope.get<ProductionApiClient>(),
                    scope.get<TenantCurrencyProvider>(),
                    scope.get<SessionManager>(),
                    firstParam,
                    secondParam
                )
            }
            16 -> {
                return (params as x0_2).d.get()
            }
            17 -> {
                Divider(scoped as n_2, u_2.H(1))
                return Unit
            }
            18 -> {
                PassportSheetPreview(scoped as n_2, u_2.H(1))
                return Unit
            }
            19 -> {
                val tile = params as PositionTile
                // Every tile without a calculation id maps to the same value, "draft".
                return tile.calculationId ?: "draft"
            }
            20 -> {
                ItemActionContent(scoped as n_2, u_2.H(7))
                return Unit
            }
            21 -> {
                return (params as r1_2).a.g()
            }
            22 -> {
                // params must be an Int here. A null or any other type throws before r0_2 is
                // called.
                return (scoped as r0_2).P(params as Int)
            }
            23 -> {
                return (scoped as r0_2).a0(params as Int)
            }
            24 -> {
                return (scoped as r0_2).c0(params as Int)
            }
            25 -> {
                return (scoped as r0_2).f(params as Int)
            }
            26 -> {
                val scope = scoped as Scope
                return MovementsViewModel(
                    scope.get<InventoryApi>(),
                    scope.get<SessionManager>()
                )
            }
            27 -> {
                val scope = scoped as Scope
                return StockMovementViewModel(
                    scope.get<InventoryApi>()
                )
            }
            28 -> {
                val scope = scoped as Scope
                return RemnantReceiptViewModel(
                    scope.get<InventoryApi>(),
                    scope.get<ApiClient>(),
                    scope.get<CalculationsClient>(),
                    scope.get<SessionManager>()
                )
            }
            else -> {
                // Any kind outside 0–28 builds this view model, so an unknown kind never throws
                // here.
                val scope = scoped as Scope
                return SystemSearchViewModel(scope.get<ApiClientHolder>())
            }
        }
    }
}
