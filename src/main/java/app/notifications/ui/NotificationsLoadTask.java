/*
 * Runs a notification load as a coroutine body in one of two modes: kind 0 passes the view model's
 * current filter to NotificationsViewModel.load and afterwards calls i(null, FALSE) on the
 * refreshing field, and any other kind passes a null filter and does nothing more. invoke hands
 * its first argument only to create, which ignores it and builds a fresh instance of the same
 * mode, so each run has its own label. Label 0 starts the load and label 1 resumes after it.
 */
package app.notifications.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.concurrent.a0_2;

import ob.t0_2;

/** Loads notifications: kind 0 reloads with the current filter and then clears the refreshing flag, kind 1 loads without a filter. */
public final class NotificationsLoadTask extends SuspendLambda implements Function2 {
    /**
     * 0 before load is called, 1 after; any other value makes invokeSuspend throw.
     */
    public int label;
    public final int kind;
    public final NotificationsViewModel viewModel;

    public NotificationsLoadTask(NotificationsViewModel viewModel, Continuation completion, int kind) {
        super(2, completion);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (kind) {
            case 0:
                return new NotificationsLoadTask(viewModel, completion, 0);
            default:
                return new NotificationsLoadTask(viewModel, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int kind = this.kind;
        a0_2 scope = (a0_2) o;
        Continuation completion = (Continuation) o1;
        switch (kind) {
            case 0:
                return ((NotificationsLoadTask) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((NotificationsLoadTask) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0:
                {
                    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    int label = this.label;
                    NotificationsViewModel viewModel = this.viewModel;
                    if (label != 0) {
                        if (label != 1) {
                            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                        }
                        b7.o_2.s0(result);
                    } else {
                        b7.o_2.s0(result);
                        // The filter is read when the coroutine body first runs, not when the task
                        // is created, so a filter change before that moment is picked up.
                        String filter = viewModel.filter;
                        this.label = 1;
                        // On suspension the marker is returned and the refreshing update waits
                        // until resume, which enters with label 1 and falls through to it.
                        if (NotificationsViewModel.load(viewModel, filter, this) == suspended) {
                            return suspended;
                        }
                    }
                    // Reached both when load finishes without suspending and after a resume, so
                    // this update runs once per completed load.
                    t0_2 refreshing = viewModel.refreshing;
                    refreshing.i(null, Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    int label = this.label;
                    if (label != 0) {
                        if (label != 1) {
                            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                        }
                        b7.o_2.s0(result);
                    } else {
                        b7.o_2.s0(result);
                        this.label = 1;
                        if (NotificationsViewModel.load(this.viewModel, null, this) == suspended) {
                            return suspended;
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
