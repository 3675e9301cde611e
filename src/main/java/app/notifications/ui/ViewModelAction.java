/*
 * Dispatches a zero-argument callback to one of several view models chosen by kind, casting the
 * bound receiver to that view model's type. Most kinds follow one of three patterns: a direct call
 * such as reload, close or resend; a state change written to a MutableStateFlow only when the
 * current value allows it; or a state change followed by a coroutine launched in the view model's
 * scope. Several kinds run identical code: 0 and 2, 9 and 11, 14 and 15, 16 and 17, 22 and 24, and
 * 28 with the default.
 */
package app.notifications.ui;

import account.AccountViewModel;
import account.ExportConfirming;
import account.ExportFinished;
import account.ExportIdle;
import account.ExportRunning;
import account.ExportViewModel;
import account.SyncIdle;
import account.SyncPrompt;
import account.SyncRunning;
import account.SyncState;
import account.SyncViewModel;
import account.UploadStarted;
import account.UploadViewModel;
import account.VerificationInput;
import account.VerificationState;
import account.VerificationViewModel;

import confirm.ConfirmAsked;
import confirm.ConfirmHidden;
import confirm.ConfirmRunning;
import confirm.ConfirmTask;
import confirm.ConfirmViewModel;

import forms.EditorFormState;
import forms.EditorLoading;
import forms.EditorTask;
import forms.EditorViewModel;

import helpers.StateChecks;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

import tasks.ScopedJob;
import tasks.ScopedTask;

/** Bound reference to a view-model action; the kind selects the target and what it does. */
public final class ViewModelAction extends FunctionReferenceImpl implements Function0 {
    public final int kind;

    /**
     * Arity, receiver, owner, name, signature and flags go to FunctionReferenceImpl; receiver is
     * the object each case casts and acts on.
     */
    public ViewModelAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 3 is the new ticket's submit, 4 the ticket's reload; 26 to 28 and the default act on the confirmation.
        switch (this.kind) {
            case 0:
                ((NotificationsViewModel) this.receiver).reload();
                return Unit.INSTANCE;
            case 1:
                ((NotificationsViewModel) this.receiver).events.setValue(null);
                return Unit.INSTANCE;
            case 2:
                ((NotificationsViewModel) this.receiver).reload();
                return Unit.INSTANCE;
            case 3:
                ((app.support2.NewTicketViewModel) this.receiver).submit();
                return Unit.INSTANCE;
            case 4:
                ((app.support2.SupportViewModel) this.receiver).refresh();
                return Unit.INSTANCE;
            case 5:
                {
                    EditorViewModel viewModel = (EditorViewModel) this.receiver;
                    MutableStateFlow loadState = viewModel.loadState;
                    // The loading state is set before the launch call, so observers see
                    // EditorLoading before EditorTask starts its work.
                    loadState.setValue(EditorLoading.INSTANCE);
                    // EmptyCoroutineContext adds nothing to the scope's context and
                    // CoroutineStart.DEFAULT schedules the task at once; every launch in this
                    // switch uses the same pair.
                    BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EditorTask(viewModel, null, 1));
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    EditorViewModel viewModel = (EditorViewModel) this.receiver;
                    MutableStateFlow formState = viewModel.formState;
                    EditorFormState value = (EditorFormState) formState.getValue();
                    // Runs only while the form is neither deleting nor saving; otherwise the call
                    // does nothing.
                    if (!value.deleting && !value.saving) {
                        formState.setValue(EditorFormState.copy(value, null, false, true, null, false, null, 19));
                        BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EditorTask(viewModel, null, 0));
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    EditorViewModel viewModel = (EditorViewModel) this.receiver;
                    MutableStateFlow formState = viewModel.formState;
                    EditorFormState value = (EditorFormState) formState.getValue();
                    if (value.canSave()) {
                        // The launched ScopedJob gets value, the state read before this copy, not
                        // the copied state.
                        formState.setValue(EditorFormState.copy(value, null, true, false, null, false, null, 21));
                        BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScopedJob(viewModel, value, null, 18));
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                ((AccountViewModel) this.receiver).reload();
                return Unit.INSTANCE;
            case 9:
                {
                    MutableStateFlow state = ((ExportViewModel) this.receiver).state;
                    // Kinds 9 and 11: any state other than ExportFinished is reset to ExportIdle;
                    // a finished export is left in place.
                    if (!(state.getValue() instanceof ExportFinished)) {
                        state.setValue(ExportIdle.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    ExportViewModel viewModel = (ExportViewModel) this.receiver;
                    // The only guard is enabled; the current state is not read before
                    // ExportRunning is written and the ScopedJob is launched.
                    if (viewModel.enabled) {
                        MutableStateFlow state = viewModel.state;
                        state.setValue(ExportRunning.INSTANCE);
                        BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScopedJob(viewModel, null, 20));
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    MutableStateFlow state = ((ExportViewModel) this.receiver).state;
                    if (!(state.getValue() instanceof ExportFinished)) {
                        state.setValue(ExportIdle.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    SyncViewModel viewModel = (SyncViewModel) this.receiver;
                    MutableStateFlow state = viewModel.state;
                    // The prompt is shown only when enabled and StateChecks.isBusy returns false
                    // for the current state.
                    if (viewModel.enabled && !StateChecks.isBusy((SyncState) state.getValue())) {
                        state.setValue(SyncPrompt.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    ExportViewModel viewModel = (ExportViewModel) this.receiver;
                    MutableStateFlow state = viewModel.state;
                    // Confirmation is offered only when enabled and no export is running;
                    // ExportFinished is not excluded.
                    if (viewModel.enabled && !(state.getValue() instanceof ExportRunning)) {
                        state.setValue(ExportConfirming.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    MutableStateFlow state = ((SyncViewModel) this.receiver).state;
                    // Kinds 14 and 15: any state other than SyncRunning goes back to SyncIdle, so
                    // a running sync is left as it is.
                    if (!(state.getValue() instanceof SyncRunning)) {
                        state.setValue(SyncIdle.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    MutableStateFlow state = ((SyncViewModel) this.receiver).state;
                    if (!(state.getValue() instanceof SyncRunning)) {
                        state.setValue(SyncIdle.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            case 16:
                ((ExportViewModel) this.receiver).close();
                return Unit.INSTANCE;
            case 17:
                ((ExportViewModel) this.receiver).close();
                return Unit.INSTANCE;
            case 18:
                {
                    UploadViewModel viewModel = (UploadViewModel) this.receiver;
                    MutableStateFlow state = viewModel.state;
                    // No guard here: each call writes UploadStarted and launches a new ScopedTask.
                    state.setValue(UploadStarted.INSTANCE);
                    BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScopedTask(viewModel, null, 18));
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    VerificationViewModel viewModel = (VerificationViewModel) this.receiver;
                    MutableStateFlow state = viewModel.state;
                    Object expected;
                    VerificationState next;
                    // Clears the entered text unless the input is locked; retried until the swap succeeds
                    do {
                        Object value;
                        // A state that is not VerificationInput is written back unchanged, so the
                        // loop then only confirms that no other write came in between.
                        expected = value = state.getValue();
                        next = (VerificationState) value;
                        if (next instanceof VerificationInput) {
                            VerificationInput input = (VerificationInput) next;
                            if (input.locked) {
                                next = input;
                            } else {
                                next = VerificationInput.copy(input, null, "", false, null, false, 87);
                            }
                        }
                    } while (!state.compareAndSet(expected, next));
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    VerificationViewModel viewModel = (VerificationViewModel) this.receiver;
                    MutableStateFlow state = viewModel.state;
                    Object value = state.getValue();
                    VerificationInput input;
                    // Kind 20 uses plain getValue and setValue, not the compare-and-set loop of 19
                    // and 21, and acts only on an unlocked VerificationInput.
                    if (value instanceof VerificationInput) {
                        input = (VerificationInput) value;
                    } else {
                        input = null;
                    }
                    if (input != null && !input.locked) {
                        // The input is replaced before submitted is set; the two writes are
                        // separate, so an observer may see the first without the second.
                        state.setValue(VerificationInput.copy(input, null, null, false, null, false, 63));
                        MutableStateFlow submitted = viewModel.submitted;
                        submitted.setValue(Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    MutableStateFlow state = ((VerificationViewModel) this.receiver).state;
                    Object expected;
                    VerificationState next;
                    do {
                        Object value;
                        expected = value = state.getValue();
                        next = (VerificationState) value;
                        if (next instanceof VerificationInput) {
                            // Unlike kinds 19 and 20, this copy is applied to locked input as
                            // well.
                            next = VerificationInput.copy((VerificationInput) next, null, null, false, null, false, 63);
                        }
                    } while (!state.compareAndSet(expected, next));
                    return Unit.INSTANCE;
                }
            case 22:
                ((VerificationViewModel) this.receiver).resend();
                return Unit.INSTANCE;
            case 23:
                {
                    VerificationViewModel viewModel = (VerificationViewModel) this.receiver;
                    MutableStateFlow state = viewModel.state;
                    // Submits only when enabled, the state is an unlocked VerificationInput and
                    // submitted is not already true.
                    if (viewModel.enabled) {
                        Object value = state.getValue();
                        VerificationInput input;
                        if (value instanceof VerificationInput) {
                            input = (VerificationInput) value;
                        } else {
                            input = null;
                        }
                        if (input != null && !input.locked && !(Boolean) viewModel.submitted.getValue()) {
                            state.setValue(VerificationInput.copy(input, null, null, true, null, false, 15));
                            // The task receives input, the state read before the copy written just
                            // above.
                            BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScopedTask(viewModel, input, null, 19));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 24:
                ((VerificationViewModel) this.receiver).resend();
                return Unit.INSTANCE;
            case 25:
                ((VerificationViewModel) this.receiver).cancel();
                return Unit.INSTANCE;
            case 26:
                {
                    ConfirmViewModel viewModel = (ConfirmViewModel) this.receiver;
                    MutableStateFlow state = viewModel.state;
                    // The confirmation is asked only when enabled and not already running.
                    if (viewModel.enabled && !Intrinsics.areEqual(state.getValue(), ConfirmRunning.INSTANCE)) {
                        state.setValue(ConfirmAsked.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    ConfirmViewModel viewModel = (ConfirmViewModel) this.receiver;
                    boolean enabled = viewModel.enabled;
                    MutableStateFlow state = viewModel.state;
                    // Proceeds only from ConfirmAsked; state moves to ConfirmRunning before the
                    // launch, so a second call finds ConfirmRunning and does nothing.
                    if (enabled && Intrinsics.areEqual(state.getValue(), ConfirmAsked.INSTANCE)) {
                        ConfirmTask task = new ConfirmTask(viewModel, null, 0);
                        state.setValue(ConfirmRunning.INSTANCE);
                        // The ConfirmTask built above is not launched directly; it is handed to
                        // the ScopedJob that runs in the view model's scope.
                        BuildersKt.launch(viewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScopedJob(task, viewModel, null));
                    }
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    MutableStateFlow state = ((ConfirmViewModel) this.receiver).state;
                    // Kind 28 and the default both hide the confirmation unless it is running; a
                    // ConfirmRunning state stays as it is.
                    if (!Intrinsics.areEqual(state.getValue(), ConfirmRunning.INSTANCE)) {
                        state.setValue(ConfirmHidden.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    MutableStateFlow state = ((ConfirmViewModel) this.receiver).state;
                    if (!Intrinsics.areEqual(state.getValue(), ConfirmRunning.INSTANCE)) {
                        state.setValue(ConfirmHidden.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
