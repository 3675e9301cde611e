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

import forms.DetailsViewModel;
import forms.EditorFormState;
import forms.EditorLoading;
import forms.EditorTask;
import forms.EditorViewModel;
import forms.SubmitState;
import forms.SubmitViewModel;

import helpers.StateChecks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.concurrent.d0_2;

import ob.t0_2;

import tasks.ScopedJob;
import tasks.ScopedTask;

/**
 * The kinds of {@link ViewModelAction} whose receivers no built file declares under these names or with these members:
 * the account, export, sync, upload, verification, confirmation, submit, details
 * and editor view models of the account.*, forms.* and confirm.* packages with their tasks.* coroutines. Moved out
 * unchanged so that the rest of {@link ViewModelAction} builds. Left out until those exist.
 */
final class ViewModelActionRest extends kotlin.jvm.internal.j_2 implements Function0 {
    public final int kind;

    ViewModelActionRest(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, flags, owner, receiver, name, signature);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3:
                {
                    SubmitViewModel viewModel = (SubmitViewModel) this.receiver;
                    t0_2 state = viewModel.state;
                    SubmitState value = (SubmitState) state.getValue();
                    // The state copy is written before the task is built, but ScopedTask receives
                    // value, which is the snapshot read before that copy.
                    if (value.canSubmit()) {
                        state.i(null, SubmitState.copy(value, null, null, null, true, null, null, 39));
                        d0_2.w(viewModel.scope, null, new ScopedTask(value, viewModel, null, 16), 3);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                ((DetailsViewModel) this.receiver).reload();
                return Unit.INSTANCE;
            case 5:
                {
                    EditorViewModel viewModel = (EditorViewModel) this.receiver;
                    t0_2 loadState = viewModel.loadState;
                    // EditorLoading is published unconditionally, with no check of the current
                    // load state.
                    loadState.i(null, EditorLoading.INSTANCE);
                    d0_2.w(viewModel.scope, null, new EditorTask(viewModel, null, 1), 3);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    EditorViewModel viewModel = (EditorViewModel) this.receiver;
                    t0_2 formState = viewModel.formState;
                    EditorFormState value = (EditorFormState) formState.getValue();
                    // This is skipped while either deleting or saving is set. The copy written
                    // below is what later calls read.
                    if (!value.deleting && !value.saving) {
                        formState.i(null, EditorFormState.copy(value, null, false, true, null, false, null, 19));
                        d0_2.w(viewModel.scope, null, new EditorTask(viewModel, null, 0), 3);
                    }
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    EditorViewModel viewModel = (EditorViewModel) this.receiver;
                    t0_2 formState = viewModel.formState;
                    EditorFormState value = (EditorFormState) formState.getValue();
                    if (value.canSave()) {
                        // ScopedJob receives value as read before this copy, not the copy itself.
                        formState.i(null, EditorFormState.copy(value, null, true, false, null, false, null, 21));
                        d0_2.w(viewModel.scope, null, new ScopedJob(viewModel, value, null, 18), 3);
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                ((AccountViewModel) this.receiver).reload();
                return Unit.INSTANCE;
            case 9:
                {
                    t0_2 state = ((ExportViewModel) this.receiver).state;
                    // ExportFinished is left as it is. Every other state, ExportRunning included,
                    // drops to ExportIdle.
                    if (!(state.getValue() instanceof ExportFinished)) {
                        state.i(null, ExportIdle.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    ExportViewModel viewModel = (ExportViewModel) this.receiver;
                    // Only enabled is checked. The current state is not read, so this enters
                    // ExportRunning from any state.
                    if (viewModel.enabled) {
                        t0_2 state = viewModel.state;
                        state.i(null, ExportRunning.INSTANCE);
                        d0_2.w(viewModel.scope, null, new ScopedJob(viewModel, null, 20), 3);
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    t0_2 state = ((ExportViewModel) this.receiver).state;
                    if (!(state.getValue() instanceof ExportFinished)) {
                        state.i(null, ExportIdle.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    SyncViewModel viewModel = (SyncViewModel) this.receiver;
                    t0_2 state = viewModel.state;
                    // Skipped when disabled or when StateChecks.isBusy reports the current
                    // SyncState; otherwise the prompt is shown.
                    if (viewModel.enabled && !StateChecks.isBusy((SyncState) state.getValue())) {
                        state.i(null, SyncPrompt.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    ExportViewModel viewModel = (ExportViewModel) this.receiver;
                    t0_2 state = viewModel.state;
                    // Confirmation is asked for only when enabled and the state is not
                    // ExportRunning.
                    if (viewModel.enabled && !(state.getValue() instanceof ExportRunning)) {
                        state.i(null, ExportConfirming.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            case 14:
                {
                    t0_2 state = ((SyncViewModel) this.receiver).state;
                    // A running sync is never reset; every other state goes to SyncIdle.
                    if (!(state.getValue() instanceof SyncRunning)) {
                        state.i(null, SyncIdle.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            case 15:
                {
                    t0_2 state = ((SyncViewModel) this.receiver).state;
                    if (!(state.getValue() instanceof SyncRunning)) {
                        state.i(null, SyncIdle.INSTANCE);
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
                    t0_2 state = viewModel.state;
                    state.i(null, UploadStarted.INSTANCE);
                    d0_2.w(viewModel.scope, null, new ScopedTask(viewModel, null, 18), 3);
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    VerificationViewModel viewModel = (VerificationViewModel) this.receiver;
                    t0_2 state = viewModel.state;
                    Object expected;
                    VerificationState next;
                    // Clears the entered text unless the input is locked; retried until the swap succeeds
                    do {
                        Object value;
                        expected = value = state.getValue();
                        next = (VerificationState) value;
                        // Non-input states and locked inputs are written back unchanged; only an
                        // unlocked input has its text cleared. Each pass rereads the value before
                        // calling state.g.
                        if (next instanceof VerificationInput) {
                            VerificationInput input = (VerificationInput) next;
                            if (input.locked) {
                                next = input;
                            } else {
                                next = VerificationInput.copy(input, null, "", false, null, false, 87);
                            }
                        }
                    } while (!state.g(expected, next));
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    VerificationViewModel viewModel = (VerificationViewModel) this.receiver;
                    t0_2 state = viewModel.state;
                    Object value = state.getValue();
                    VerificationInput input;
                    if (value instanceof VerificationInput) {
                        input = (VerificationInput) value;
                    } else {
                        input = null;
                    }
                    // Only an unlocked input is changed. state is written first, then submitted is
                    // set to true.
                    if (input != null && !input.locked) {
                        state.i(null, VerificationInput.copy(input, null, null, false, null, false, 63));
                        t0_2 submitted = viewModel.submitted;
                        submitted.i(null, Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    t0_2 state = ((VerificationViewModel) this.receiver).state;
                    Object expected;
                    VerificationState next;
                    do {
                        Object value;
                        expected = value = state.getValue();
                        next = (VerificationState) value;
                        if (next instanceof VerificationInput) {
                            // This applies the same copy as kind 20, but inside the retry loop,
                            // for locked inputs too, and without setting submitted.
                            next = VerificationInput.copy((VerificationInput) next, null, null, false, null, false, 63);
                        }
                    } while (!state.g(expected, next));
                    return Unit.INSTANCE;
                }
            case 22:
                ((VerificationViewModel) this.receiver).resend();
                return Unit.INSTANCE;
            case 23:
                {
                    VerificationViewModel viewModel = (VerificationViewModel) this.receiver;
                    t0_2 state = viewModel.state;
                    if (viewModel.enabled) {
                        Object value = state.getValue();
                        VerificationInput input;
                        if (value instanceof VerificationInput) {
                            input = (VerificationInput) value;
                        } else {
                            input = null;
                        }
                        // submitted must hold a non-null Boolean, because unboxing null throws
                        // NullPointerException. The task receives input as read before the copy
                        // below.
                        if (input != null && !input.locked && !(Boolean) viewModel.submitted.getValue()) {
                            state.i(null, VerificationInput.copy(input, null, null, true, null, false, 15));
                            d0_2.w(viewModel.scope, null, new ScopedTask(viewModel, input, null, 19), 3);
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
                    t0_2 state = viewModel.state;
                    // Skipped when disabled or when l_2.a matches the state against
                    // ConfirmRunning.INSTANCE.
                    if (viewModel.enabled && !kotlin.jvm.internal.l_2.a(state.getValue(), ConfirmRunning.INSTANCE)) {
                        state.i(null, ConfirmAsked.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    ConfirmViewModel viewModel = (ConfirmViewModel) this.receiver;
                    boolean enabled = viewModel.enabled;
                    t0_2 state = viewModel.state;
                    // Proceeds only when enabled and l_2.a matches the state against
                    // ConfirmAsked.INSTANCE. The state becomes ConfirmRunning before the ScopedJob
                    // is handed to d0_2.w.
                    if (enabled && kotlin.jvm.internal.l_2.a(state.getValue(), ConfirmAsked.INSTANCE)) {
                        ConfirmTask task = new ConfirmTask(viewModel, null, 0);
                        state.i(null, ConfirmRunning.INSTANCE);
                        d0_2.w(viewModel.scope, null, new ScopedJob(task, viewModel, null), 3);
                    }
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    t0_2 state = ((ConfirmViewModel) this.receiver).state;
                    // While l_2.a matches the state against ConfirmRunning.INSTANCE it is kept;
                    // otherwise it becomes ConfirmHidden.
                    if (!kotlin.jvm.internal.l_2.a(state.getValue(), ConfirmRunning.INSTANCE)) {
                        state.i(null, ConfirmHidden.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    t0_2 state = ((ConfirmViewModel) this.receiver).state;
                    if (!kotlin.jvm.internal.l_2.a(state.getValue(), ConfirmRunning.INSTANCE)) {
                        state.i(null, ConfirmHidden.INSTANCE);
                    }
                    return Unit.INSTANCE;
                }
        }
        return Unit.INSTANCE;
    }
}
