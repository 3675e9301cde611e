package app.settings

/** A section of the tenant settings screen that a server response can reset. */
enum class TenantSettingsField { STOCK, PARAMS, RATE }
