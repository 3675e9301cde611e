/*
 * Dispatches a no-argument call, chosen by kind, on the receiver held by the superclass. Kind 3
 * submits a SubmitViewModel's form when its state allows it, kind 4 reloads a DetailsViewModel,
 * and any other kind does nothing; every path returns Unit.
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
 * The kinds of {@link ViewModelAction} left out, unchanged: 3 and 4 (submit and details, whose twins the built kinds
 * call).
 */
final class ViewModelActionRest extends kotlin.jvm.internal.j_2 implements Function0 {
    public final int kind;

    /**
     * Arguments are forwarded in the superclass's order, which puts flags second and receiver
     * fourth, so they do not follow this constructor's order.
     */
    ViewModelActionRest(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, flags, owner, receiver, name, signature);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // If canSubmit is false, the state is left as read and no task is built, and the case
            // still returns Unit.
            case 3:
                {
                    SubmitViewModel viewModel = (SubmitViewModel) this.receiver;
                    t0_2 state = viewModel.state;
                    SubmitState value = (SubmitState) state.getValue();
                    // The state copy is written before the task is built, but ScopedTask receives
                    // value, which is the snapshot read before that copy.
                    if (value.canSubmit()) {
                        state.i(null, SubmitState.copy(value, null, null, null, true, null, null, 39));
                        // The task goes to d0_2.w together with viewModel.scope, only after the
                        // state copy has been written.
                        d0_2.w(viewModel.scope, null, new ScopedTask(value, viewModel, null, 16), 3);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                ((DetailsViewModel) this.receiver).reload();
                return Unit.INSTANCE;
        }
        // Kinds other than 3 and 4 leave the receiver untouched.
        return Unit.INSTANCE;
    }
}
