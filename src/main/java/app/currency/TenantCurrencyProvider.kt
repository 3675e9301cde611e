package app.currency

/** The tenant's currency provider under the package the Koin definitions and the stick-length view model import. */
typealias TenantCurrencyProvider = app.tenant.TenantCurrencyProvider
