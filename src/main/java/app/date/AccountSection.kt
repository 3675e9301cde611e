package app.date

/** The account actions of the More menu beside its screens (for core: only the click handlers name it). */
enum class AccountSection { DELETE_ACCOUNT }
