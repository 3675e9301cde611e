package helpers

import account.SyncRunning
import account.SyncState

/** The sync state check of app.notifications.ui.ViewModelAction kind 12, written from that call. */
object StateChecks {
    @JvmStatic
    fun isBusy(state: SyncState) = state is SyncRunning
}
