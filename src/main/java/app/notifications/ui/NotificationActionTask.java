/*
 * Runs one notification repository call as a suspend lambda: kind 0 calls dismiss and any other
 * kind calls markRead, each with the item's id. invoke builds a fresh copy through create and runs
 * that copy's invokeSuspend, so each call gets its own label while the original object stays at
 * label 0. invokeSuspend is a two-step state machine: at label 0 it sets label to 1 and calls the
 * repository with itself as the continuation, and when resumed at label 1 it rethrows any failure
 * or returns the resumed value.
 */
package app.notifications.ui;

import app.notifications.data.NotificationRepository;

import com.welnomex.mobile.feature.notifications.data.NotificationItem;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

/** Repository call behind a notification action: kind 0 dismisses, kind 1 marks as read. */
public final class NotificationActionTask extends SuspendLambda implements Function1<Object, Object> {
    /**
     * Resume point: 0 before the repository call, 1 once it has been made; any other value makes
     * invokeSuspend throw.
     */
    public int label;
    public final int kind;
    public final NotificationsViewModel viewModel;
    public final NotificationItem item;

    public NotificationActionTask(NotificationsViewModel viewModel, NotificationItem item, Continuation completion, int kind) {
        // Arity 1 matches Function1: the only argument invoke receives is the completion
        // continuation.
        super(1, completion);
        this.kind = kind;
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // Copies keep the viewModel and item; kind 0 stays 0 and any other kind becomes 1, so the
        // copy calls the same repository method.
        switch (kind) {
            case 0:
                {
                    NotificationItem item = this.item;
                    return new NotificationActionTask(viewModel, item, completion, 0);
                }
            default:
                {
                    NotificationItem item = this.item;
                    return new NotificationActionTask(viewModel, item, completion, 1);
                }
        }
    }

    @Override
    public final Object invoke(Object o) {
        int kind = this.kind;
        Continuation completion = (Continuation) o;
        switch (kind) {
            case 0:
                return ((NotificationActionTask) create(completion)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((NotificationActionTask) create(completion)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    int label = this.label;
                    if (label != 0) {
                        if (label != 1) {
                            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                        }
                        // On resume, result holds the repository outcome; throwOnFailure rethrows
                        // it if it is a failure, otherwise it is returned as it is.
                        kotlin.ResultKt.throwOnFailure(result);
                    } else {
                        kotlin.ResultKt.throwOnFailure(result);
                        NotificationRepository repository = viewModel.getRepository();
                        String id = item.getId();
                        // Set before the call because a repository call that suspends later
                        // resumes this same object through invokeSuspend, which must then take the
                        // label-1 branch instead of calling the repository again.
                        this.label = 1;
                        // If dismiss suspends, the COROUTINE_SUSPENDED marker goes back to the
                        // caller; otherwise the call's value is returned directly.
                        result = repository.dismiss(id, this);
                        if (result == suspended) {
                            result = suspended;
                        }
                    }
                    return result;
                }
            default:
                {
                    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                    int label = this.label;
                    if (label != 0) {
                        if (label != 1) {
                            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                        }
                        kotlin.ResultKt.throwOnFailure(result);
                    } else {
                        kotlin.ResultKt.throwOnFailure(result);
                        NotificationRepository repository = viewModel.getRepository();
                        String id = item.getId();
                        this.label = 1;
                        result = repository.markRead(id, this);
                        if (result == suspended) {
                            result = suspended;
                        }
                    }
                    return result;
                }
        }
    }
}
