// Library cases cut out of src/main/java/app/network/ApiRequestContinuation.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import android.os.Looper
import android.view.ActionMode
import app.menu.ComponentHost
import app.menu.MenuRequest
import app.menu.PendingMenu
import app.mapping.ActionHolder
import app.render.ActionModeSpec
import app.render.ActionSession
import app.render.TextActionMenu
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// Emits the latest collected value; nullMarker stands in for a collected null.
private suspend fun FlowCollector<Any?>.emitLatest(latest: Ref.ObjectRef<Any?>, nullMarker: Any) {
    val value = latest.element
    emit(if (value === nullMarker) null else value)
    // Clearing the slot marks it empty; only nullMarker stands for a real null value.
    latest.element = null
}

internal suspend inline fun TextActionMenu.showTextActions(request: MenuRequest) {
    val tracker = selectionTracker
    val view = view
    val session = ActionSession()
    val defaultSpec = ActionModeSpec(session, { onMenuShown(request) }, { onMenuHidden(request) }, view)
    val spec = customizer?.invoke(defaultSpec) ?: defaultSpec
    // startActionMode must run on the view's looper thread. A view with no handler is never on the
    // current looper, so it takes the posted path.
    if (Looper.myLooper() != view.handler?.looper) {
        // The action mode has to be started on the view's own thread.
        val starter = pendingStart ?: Runnable {
            actionMode = view.startActionMode(ActionHolder(spec), ActionMode.TYPE_FLOATING)
        }.also { pendingStart = it }
        view.post(starter)
    } else {
        // A null action mode returns before the try, so nothing waits on the result channel and
        // the tracker is not reset.
        actionMode = view.startActionMode(ActionHolder(spec), ActionMode.TYPE_FLOATING) ?: return
    }
    try {
        // Suspends until the session delivers a result. Cancellation or a closed channel still
        // runs the cleanup below.
        session.resultChannel.receive()
    } finally {
        tracker.reset()
        if (Looper.myLooper() != view.handler?.looper) {
            // Finishing must also happen on the view's thread. The cached runnable reads
            // actionMode when it runs, not when it is posted.
            val finisher = pendingFinish ?: Runnable { actionMode?.finish() }.also { pendingFinish = it }
            view.post(finisher)
        } else {
            actionMode?.finish()
        }
        // Drops a start that is still queued, so a menu does not open after its request has
        // already ended.
        pendingStart?.let { view.removeCallbacks(it) }
        actionMode = null
    }
}

private suspend inline fun ComponentHost.showMenu(menu: PendingMenu) {
    try {
        currentMenu.value = menu
        menu.closed.receive()
    } finally {
        // Runs on cancellation or a closed channel too, so a finished menu never stays in
        // currentMenu.
        currentMenu.value = null
    }
}
