/*
 * On clear(), resolves TenantCurrencyProvider from the scope, drops its cached value and
 * increments its generation.
 */
package app.di2

import app.session.AuthClient
import app.tenant.TenantCurrencyProvider
import org.koin.core.scope.Scope

class CacheClearer(@JvmField val scope: Scope) : AuthClient {
    override fun clear() {
        scope.get<TenantCurrencyProvider>().let {
            it.cached = null
            it.generation++
        }
    }
}
