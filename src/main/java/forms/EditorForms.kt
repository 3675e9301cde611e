package forms

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.MutableStateFlow

// The editor form that app.notifications.ui.ViewModelAction kinds 5 to 7 load, delete and save, written from those
// cases: only the members they call. What the launched tasks do is known from no line.

/** The editor's load state (ViewModelAction kind 5). */
sealed interface EditorLoadState
object EditorLoading : EditorLoadState

/** The editor form; [saving] and [deleting] hold off another save or delete. */
class EditorFormState(
    @JvmField val text: String? = null,
    @JvmField val saving: Boolean = false,
    @JvmField val deleting: Boolean = false,
    @JvmField val error: String? = null,
    @JvmField val changed: Boolean = false,
    @JvmField val notice: String? = null,
) {
    fun canSave() = !saving && !deleting

    companion object {
        /** As Kotlin's copy$default: a set bit of [mask] keeps that field of [state]. */
        @JvmStatic
        fun copy(state: EditorFormState, text: String?, saving: Boolean, deleting: Boolean, error: String?, changed: Boolean, notice: String?, mask: Int) =
            EditorFormState(
                if (mask and 1 != 0) state.text else text,
                if (mask and 2 != 0) state.saving else saving,
                if (mask and 4 != 0) state.deleting else deleting,
                if (mask and 8 != 0) state.error else error,
                if (mask and 16 != 0) state.changed else changed,
                if (mask and 32 != 0) state.notice else notice,
            )
    }
}

/** The editor of ViewModelAction kinds 5 to 7. */
class EditorViewModel(@JvmField val scope: CoroutineScope) {
    @JvmField val loadState = MutableStateFlow<EditorLoadState>(EditorLoading)
    @JvmField val formState = MutableStateFlow(EditorFormState())
}

/** The editor's load (kind 1) or delete (kind 0) that ViewModelAction kinds 5 and 6 launch. */
class EditorTask(viewModel: EditorViewModel, completion: Continuation<*>?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {}
}
