package app.date

/** The legal pages the app opens in the browser: the privacy policy and the account deletion page. */
enum class LegalLink { PRIVACY, ACCOUNT_DELETION }
