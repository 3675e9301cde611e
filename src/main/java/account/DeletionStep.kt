package account

/** Where the account deletion stands: closed, loading the preview, showing it, waiting for the password, the support-ticket fallback, or unavailable. */
enum class DeletionStep { CLOSED, LOADING, PREVIEW, READY, LEGACY, UNAVAILABLE }
