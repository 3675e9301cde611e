/*
 * Selects one of several behaviours by an integer and runs it as a single two-argument function.
 * Cases 16 and 17 take a Compose Composer and an Int, emit UI content and return Unit. The other
 * cases take a Koin Scope and ParametersHolder, build a ticket or customer object from
 * dependencies resolved in the scope, and return it. Cases 22 to 24 resolve the TicketsApi type
 * that case 21 builds, and case 28 and the fallback branch both resolve CustomerApiClient.
 */
package app.mapping

import app.order.SkeletonPlaceholders
import app.customers.CustomerSuggestViewModel
import app.customers.CustomersViewModel
import androidx.compose.runtime.Composer as ComposerHandle
import app.session.SessionManager
import app.settings.TenantSettingsViewModel
import app.settings.settingsLoadError
import app.support.api.SupportApi
import app.support2.SupportViewModel
import app.support2.NewTicketViewModel
import app.support2.TicketListViewModel
import app.support2.api.TicketsApi
import app.ui3.emit
import customer.api.CustomerApiClient
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Two-argument function whose behaviour is selected by [discriminator].
 */
class LambdaDispatcher(val discriminator: Int) : Function2<Any?, Any?, Any?> {

    // The first argument is not used.
    constructor(marker: Int, discriminator: Int) : this(discriminator)

    /**
     * Every branch casts both arguments first, so a wrong argument type throws ClassCastException.
     * A discriminator outside 0 to 28 falls through to the last branch.
     * (The library cases of the merged class are the real libraries'.)
     */
    override fun invoke(a: Any?, b: Any?): Any? {
        val p0 = a
        val p1 = b
        // The result is Unit for the composable cases and the new object for the scope cases, so
        // callers must cast it to the type they expect.
        return when (discriminator) {
            16 -> {
                val parameter = p0 as ComposerHandle
                val updated = p1 as Int
                // The Int argument is only type-checked here, so its value never changes what is
                // emitted.
                updated.javaClass
                emit(parameter) { SkeletonPlaceholders() }
                Unit
            }
            17 -> {
                val parameter = p0 as ComposerHandle
                val updated = p1 as Int
                updated.javaClass
                // The settings' load error; its retry loads them again (as TenantSettingsContent passes it).
                emit(parameter) { settingsLoadError(koinViewModel<TenantSettingsViewModel>()::loadSettings) }
                Unit
            }
            21 -> {
                val scope = p0 as Scope
                p1 as ParametersHolder
                // The parameters are cast but not read, so the new TicketsApi depends only on the
                // SupportApi found in the scope.
                TicketsApi(scope.get<SupportApi>(SupportApi::class, null, null))
            }
            22 -> {
                val scope = p0 as Scope
                p1 as ParametersHolder
                NewTicketViewModel(scope.get<TicketsApi>(TicketsApi::class, null, null))
            }
            23 -> {
                val scope = p0 as Scope
                p1 as ParametersHolder
                TicketListViewModel(scope.get<TicketsApi>(TicketsApi::class, null, null))
            }
            24 -> {
                val scope = p0 as Scope
                val holder = p1 as ParametersHolder
                // The first parameter supplied at injection must be a String, which becomes the
                // view model's id.
                val id = holder.elementAt<String>(0, String::class)
                SupportViewModel(
                    scope.get<TicketsApi>(TicketsApi::class, null, null),
                    scope.get<SessionManager>(SessionManager::class, null, null),
                    id
                )
            }
            28 -> {
                val scope = p0 as Scope
                p1 as ParametersHolder
                CustomersViewModel(scope.get<CustomerApiClient>(CustomerApiClient::class, null, null))
            }
            else -> {
                // Any value without its own branch ends up here, for example 0 or 29, and builds a
                // CustomerSuggestViewModel.
                val scope = p0 as Scope
                p1 as ParametersHolder
                CustomerSuggestViewModel(scope.get<CustomerApiClient>(CustomerApiClient::class, null, null))
            }
        }
    }
}
