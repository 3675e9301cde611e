package app.account

/** What a deletion request removes, as the preview's scope names it: the user's own account, or the whole company. */
enum class DeletionReason { USER, COMPANY }
