package app.notifications.ui

/** What a notification call was doing when it failed. */
enum class LoadAction { READ, DISMISS, LOAD_MORE }
