/*
 * Pairs a LoadAction with a Failure in one value.
 */
package app.notifications.ui

import api.result.Failure

data class NotificationActionFailure(val action: LoadAction, val failure: Failure)
