package app.date

/** The screens the More menu opens, in the order the nav graph maps them to routes. */
enum class MenuItemType {
    NOTIFICATIONS,
    TEAM,
    SUPPORT,
    INVENTORY,
    FINANCE,
    BILLING,
    TENANT_SETTINGS,
    PRODUCTION,
    STICK_LENGTHS,
}
