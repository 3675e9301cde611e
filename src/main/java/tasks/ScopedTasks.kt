package tasks

import account.ExportViewModel
import account.UploadViewModel
import account.VerificationInput
import account.VerificationViewModel
import confirm.ConfirmTask
import confirm.ConfirmViewModel
import forms.EditorFormState
import forms.EditorViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The coroutines app.notifications.ui.ViewModelAction launches, written from its constructor calls; what they run is
// known from no line.

/** The editor's save (ViewModelAction kind 7), the export's run (kind 10) and the confirmed task's (kind 27). */
class ScopedJob private constructor() : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: EditorViewModel, value: EditorFormState, completion: Continuation<*>?, kind: Int) : this()
    constructor(viewModel: ExportViewModel, completion: Continuation<*>?, kind: Int) : this()
    constructor(task: ConfirmTask, viewModel: ConfirmViewModel, completion: Continuation<*>?) : this()

    override suspend fun invoke(scope: CoroutineScope) {}
}

/** The upload (ViewModelAction kind 18) and the code's sending (kind 23). */
class ScopedTask private constructor() : suspend (CoroutineScope) -> Unit {
    constructor(viewModel: UploadViewModel, completion: Continuation<*>?, kind: Int) : this()
    constructor(viewModel: VerificationViewModel, input: VerificationInput, completion: Continuation<*>?, kind: Int) : this()

    override suspend fun invoke(scope: CoroutineScope) {}
}
