/*
 * Builds one Koin single for the given index. invoke picks an API client by index, resolves its
 * one constructor argument from the scope and casts the result to the requested T. Indexes 0 to 3
 * are fixed, and any other index yields RenameRequestService.
 */
package app.di

import app.account.HttpService
import app.account.SupportTicketSender
import app.network.ApiClient
import app.network.RenameRequestService
import app.network.TeamApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin single definitions of the account and settings API clients (app/actions/AppConfigLambda 15-16), by [index]. */
@Suppress("UNCHECKED_CAST")
class SingletonDefinition<T>(val index: Int) : (Scope, ParametersHolder) -> T {
    override fun invoke(scope: Scope, params: ParametersHolder): T = when (index) {
        0 -> HttpService(scope.get())
        1 -> SupportTicketSender(scope.get())
        2 -> ApiClient(scope.get())
        3 -> TeamApi(scope.get())
        else -> RenameRequestService(scope.get())
    } as T
}
