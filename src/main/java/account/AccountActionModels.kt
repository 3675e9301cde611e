package account

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

// The account view models and states that app.notifications.ui.ViewModelAction kinds 8 to 25 act on, written from those
// cases: only the members they call. What the reload, resend, cancel and the launched tasks do is known from no line.

/** ViewModelAction kind 8. */
class AccountViewModel {
    fun reload() {}
}

/** Where the export stands (ViewModelAction kinds 9 to 17). */
sealed interface ExportState
object ExportIdle : ExportState
object ExportConfirming : ExportState
object ExportRunning : ExportState
object ExportFinished : ExportState

/** The export asked for, run and closed by ViewModelAction kinds 9 to 17. */
class ExportViewModel(@JvmField val scope: CoroutineScope, @JvmField val enabled: Boolean) {
    @JvmField val state = MutableStateFlow<ExportState>(ExportIdle)

    fun close() {
        state.value = ExportIdle
    }
}

/** Where the sync stands (ViewModelAction kinds 12, 14 and 15). */
sealed interface SyncState
object SyncIdle : SyncState
object SyncPrompt : SyncState
object SyncRunning : SyncState

/** The sync prompt of ViewModelAction kinds 12, 14 and 15. */
class SyncViewModel(@JvmField val enabled: Boolean) {
    @JvmField val state = MutableStateFlow<SyncState>(SyncIdle)
}

/** An upload's state; null before one starts (ViewModelAction kind 18). */
sealed interface UploadState
object UploadStarted : UploadState

/** The upload ViewModelAction kind 18 starts. */
class UploadViewModel(@JvmField val scope: CoroutineScope) {
    @JvmField val state = MutableStateFlow<UploadState?>(null)
}

/** The code verification's state (ViewModelAction kinds 19 to 25). */
sealed interface VerificationState

/** The code being entered; [locked] keeps it from being changed or sent. */
class VerificationInput(
    @JvmField val email: String? = null,
    @JvmField val error: String? = null,
    @JvmField val sending: Boolean = false,
    @JvmField val code: String? = null,
    @JvmField val locked: Boolean = false,
) : VerificationState {
    companion object {
        /** As Kotlin's copy$default: a set bit of [mask] keeps that field of [input]. */
        @JvmStatic
        fun copy(input: VerificationInput, email: String?, error: String?, sending: Boolean, code: String?, locked: Boolean, mask: Int) =
            VerificationInput(
                if (mask and 1 != 0) input.email else email,
                if (mask and 2 != 0) input.error else error,
                if (mask and 4 != 0) input.sending else sending,
                if (mask and 8 != 0) input.code else code,
                if (mask and 16 != 0) input.locked else locked,
            )
    }
}

/** The code verification of ViewModelAction kinds 19 to 25. */
class VerificationViewModel(@JvmField val scope: CoroutineScope, @JvmField val enabled: Boolean) {
    @JvmField val state = MutableStateFlow<VerificationState>(VerificationInput())
    @JvmField val submitted = MutableStateFlow(false)

    fun resend() {}

    fun cancel() {}
}
