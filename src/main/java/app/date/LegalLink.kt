package app.date

/** The legal pages the More menu links to. */
enum class LegalLink { PRIVACY, ACCOUNT_DELETION }
