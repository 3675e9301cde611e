package confirm

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

// The confirmation that app.notifications.ui.ViewModelAction kinds 26 to 28 and its default act on, written from those
// cases: only the members they call. What the confirmed task does is known from no line.

/** Where the confirmation stands (ViewModelAction kinds 26 to 28 and the default). */
sealed interface ConfirmState
object ConfirmHidden : ConfirmState
object ConfirmAsked : ConfirmState
object ConfirmRunning : ConfirmState

/** The confirmation asked for (kind 26), run (27) and dismissed (28 and the default). */
class ConfirmViewModel(@JvmField val scope: CoroutineScope, @JvmField val enabled: Boolean) {
    @JvmField val state = MutableStateFlow<ConfirmState>(ConfirmHidden)
}

/** The confirmed task that kind 27 hands to a tasks.ScopedJob. */
class ConfirmTask(viewModel: ConfirmViewModel, completion: Continuation<*>?, kind: Int)
