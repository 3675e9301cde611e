package app.mapping2

/** The user's role in the company, as the server names it. */
enum class UserRole {
    COMPANY_OWNER,
    SALES_MANAGER,
    TECHNOLOGIST,
    PRODUCTION_MANAGER,
    WAREHOUSE_MANAGER,
    SURVEYOR;

    companion object {
        /** Null for a role name the app does not know. */
        fun fromValue(raw: String?): UserRole? = raw?.let { EnumFinder.findByName(it) }
    }
}
