package feed

/** The notifications feed, under the name ScreenLambda kinds 7 and 8 read. */
typealias FeedViewModel = app.notifications.ui.NotificationsViewModel
