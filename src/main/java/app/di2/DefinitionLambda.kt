/*
 * Builds the objects behind a set of Koin definitions and a few UI callbacks from one two-argument
 * function, with kind picking the branch. For definitions, the first argument is a Koin Scope that
 * supplies dependencies through get, and the second is a ParametersHolder with the caller's
 * arguments, read either as a navigation route or by position. Other branches treat the arguments
 * as a Compose Composer or a PositionTile. Any kind without its own branch falls through to the
 * system search view model. The file-level suppression lets it reference members that Kotlin
 * visibility checks would otherwise reject.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.catalog.remote.ApiClient
import app.catalog.remote.CatalogApi
import app.calculation2.CalculationWizardViewModel
import app.calculation2.CounterControls
import app.calculation2.PassportSheetViewModel
import app.currency.TenantCurrencyProvider
import app.document.ui.CacheClearer
import app.document.ui.DocumentCacheCleaner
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
import app.session.AuthClient
import app.session.SessionManager
import app.session.SessionRepository
import app.shared.ComposeHelpers
import app.sliding.PositionTile
import com.welnomex.mobile.app.CalcWizardRoute
import com.welnomex.mobile.app.OrderStockLengthsRoute
import inventory.api.InventoryApi
import pelvabex.api.ApiClientHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shared two-argument lambda; [kind] selects which definition or callback is run.
 */
class DefinitionLambda(
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes a leading Int and passes only kind on, so both constructors give the same dispatch.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * Each branch casts its arguments to the types it needs, so a kind paired with the wrong
     * argument types throws ClassCastException instead of returning null. Whether the instance a
     * constructor branch builds is shared depends on how the definition is registered with Koin.
     */
    override fun invoke(scoped: Any?, params: Any?): Any? {
        when (kind) {
            0 -> {
                // Needs no dependencies, so neither argument is read.
                return PlatformHelper()
            }
            1 -> {
                val scope = scoped as Scope
                // The second argument is a lambda, not a list, so the AuthClient instances are
                // looked up with getAll each time the manager invokes it, not once when the
                // manager is built.
                return SessionManager(
                    scope.get<SessionRepository>(),
                    { scope.getAll<AuthClient>() }
                )
            }
            2 -> {
                // If platform init has not stored the Android context when Koin first resolves
                // this definition, appContext is null and construction throws
                // IllegalStateException, so that init must run before the graph is resolved.
                return DocumentCacheCleaner(
                    ComposeHelpers.appContext
                        ?: throw IllegalStateException("initAndroidPlatform(context) не вызван до создания графа Koin")
                )
            }
            10 -> {
                val scope = scoped as Scope
                val holder = params as ParametersHolder
                // The wizard's destination passes its route: the customer, and the order and
                // calculation when there are.
                val firstParam = holder.get<CalcWizardRoute>().customerId
                // The route is looked up again for each field; get by type returns the first value
                // of that type in the holder, so all three fields come from one route.
                val secondParam = holder.get<CalcWizardRoute>().orderId
                val thirdParam = holder.get<CalcWizardRoute>().calculationId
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
                // Positional: the caller must pass at least two values, and index 0 goes to the
                // view model before index 1; with fewer values, elementAt throws.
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
                // Takes no caller parameters; every argument comes from the scope, so it can be
                // resolved without parameters.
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
                // Needs one value at index 0, read as a String and passed last to the view model.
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
                // The stick lengths' destination passes its route: the order and its status.
                val firstParam = holder.get<OrderStockLengthsRoute>().orderId
                // orderStatus goes to the view model right after orderId, ahead of nothing else
                // from the caller.
                val secondParam = holder.get<OrderStockLengthsRoute>().orderStatus
                return StockLengthViewModel(
                    scope.get<ProductionApiClient>(),
                    scope.get<TenantCurrencyProvider>(),
                    scope.get<SessionManager>(),
                    firstParam,
                    secondParam
                )
            }
            17 -> {
                // Runs a composable and returns Unit, because the caller expects a value.
                CounterControls.Divider(scoped as Composer, updateChangedFlags(1))
                return Unit
            }
            19 -> {
                val tile = params as PositionTile
                // Maps a tile to its calculationId, or to "draft" when that id is null, so every
                // tile without an id yields the same value; the first argument is not read.
                return tile.calculationId ?: "draft"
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
                // Unlike the movements branch above, this view model gets only the inventory API
                // and no SessionManager.
                return StockMovementViewModel(
                    scope.get<InventoryApi>()
                )
            }
            28 -> {
                val scope = scoped as Scope
                // Combines the inventory, catalog and calculations sources with the session, all
                // taken from the scope.
                return RemnantReceiptViewModel(
                    scope.get<InventoryApi>(),
                    scope.get<CatalogApi>(),
                    scope.get<CalculationsClient>(),
                    scope.get<SessionManager>()
                )
            }
            else -> {
                // Reached by every kind without a branch of its own, for example 3 or 16, so such
                // a kind builds the system search view model.
                val scope = scoped as Scope
                return SystemSearchViewModel(scope.get<ApiClientHolder>())
            }
        }
    }
}
