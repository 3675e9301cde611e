/*
 * Links an image request to a ViewTarget's view, an optional lifecycle and a job. start registers
 * the delegate, and then the view target, with the lifecycle, and takes over the view's shared
 * ViewTargetAttachListener, cancelling and unhooking any previous delegate first. onStart performs
 * the same takeover when the view is not attached and then aborts the request with a
 * CancellationException. The listener's attach handler can then run the request again. onDestroy
 * replaces the listener's view job under its lock. awaitResult waits for the lifecycle only when
 * one exists.
 */
package app.image2;

import androidx.lifecycle.v_2;

import app.ui.util.AbstractValueDecoder;

import java.util.concurrent.CancellationException;

import app.painter.RequestScope;
import app.painter.ResumeContinuation;
import app.session.TaskContinuation;
import app.support.AbstractEncoder;
import app.target.ViewTarget;
import ka.Unit;
import app.concurrent.d0_2;
import app.concurrent.e1_2;
import app.concurrent.n0_2;
import app.concurrent.n1_2;
import app.concurrent.y0_2;

/**
 * A [RequestLifecycle] whose [job] is cancelled when the view is detached.
 */
public final class ViewTargetRequestDelegate implements RequestLifecycle, androidx.lifecycle.f_2  {

    public final RequestScope target;

    public final ImageRequest request;

    public final ViewTarget viewTarget;

    public final androidx.lifecycle.q lifecycle;

    public final e1_2 job;


    public ViewTargetRequestDelegate(
        final RequestScope target,
        final ImageRequest request,
        final ViewTarget viewTarget,
        final androidx.lifecycle.q lifecycle,
        final e1_2 job) {

        this.target = target;
        this.request = request;
        this.viewTarget = viewTarget;
        this.lifecycle = lifecycle;
        this.job = job;
    }

    @Override
    public final void onStart() {

        final ViewTarget viewTarget = this.viewTarget;

        // Precondition for continuing the request: the view must already be attached to a window.
        if (!viewTarget.getView().isAttachedToWindow()) {
            final ViewTargetAttachListener listener = AbstractValueDecoder.requestManagerOf(viewTarget.getView());
            final ViewTargetRequestDelegate previous = listener.request;

            if (previous != null) {
                final androidx.lifecycle.q lifecycle = previous.lifecycle;

                // The previous delegate is cleaned up as a detach would clean it up: its job is
                // cancelled first, then its target and the delegate itself are handed to the
                // lifecycle's b method.
                previous.job.cancel(null);

                final ViewTarget previousTarget = previous.viewTarget;
                if(previousTarget != null && lifecycle != null){

                    lifecycle.b(previousTarget);
                }

                if (lifecycle != null) {

                    lifecycle.b(previous);
                }
            }

            // Set before the throw, so when the view attaches later the listener holds this
            // delegate and starts its request again.
            listener.request = this;

            throw new CancellationException("'ViewTarget.view' must be attached to a window.");
        }
    }

    @Override
    public final Object awaitResult(final ResumeContinuation continuation){
        final androidx.lifecycle.q lifecycle = this.lifecycle;

        // With no lifecycle it returns Unit.INSTANCE at once and never suspends.
        return lifecycle != null ? AbstractEncoder.awaitLifecycleStarted(lifecycle, continuation) : Unit.INSTANCE;
    }

    @Override
    public final void onDestroy(final v_2 owner) {
        final ViewTargetAttachListener listener = AbstractValueDecoder.requestManagerOf(this.viewTarget.getView());

        // Locking the listener makes cancelling the old view job, storing the new one and clearing
        // jobHolder one step for any other caller that locks the same listener.
        synchronized (listener) {
            final n1_2 viewJob = listener.viewJob;

            if (viewJob != null) {

                // Any earlier view job is cancelled first, so at most one view job is kept in the
                // listener.
                viewJob.cancel(null);
            }

            final y0_2 scope = y0_2.i;
            final sb.e_2 dispatcher = n0_2.a;

            // The new job is built by d0_2.w around a TaskContinuation bound to this listener.
            listener.viewJob = d0_2.w(
                scope,
                ((mb.b_2) qb.n_2.a).m,
                new TaskContinuation(listener, null,1),2);

            listener.jobHolder = null;
        }
    }

    @Override
    public final void start(){
        final androidx.lifecycle.q lifecycle = this.lifecycle;

        if(lifecycle != null){
            lifecycle.a(this);
        }

        // The view target goes to the lifecycle's b method before its a method, and this is
        // skipped when either the target or the lifecycle is null.
        final ViewTarget viewTarget = this.viewTarget;
        if(viewTarget != null && lifecycle != null){

            lifecycle.b(viewTarget);
            lifecycle.a(viewTarget);
        }

        final ViewTargetAttachListener listener = AbstractValueDecoder.requestManagerOf(viewTarget.getView());
        final ViewTargetRequestDelegate previous = listener.request;

        // Any delegate already on this view is cancelled and unhooked before this one takes its
        // place, so only one request per view stays live.
        if (previous != null) {
            final androidx.lifecycle.q lifecycle2 = previous.lifecycle;

            previous.job.cancel(null);

            final ViewTarget viewTarget2 = previous.viewTarget;
            if(viewTarget2 != null && lifecycle2 != null){

                lifecycle2.b(viewTarget2);
            }

            if (lifecycle2 != null) {

                lifecycle2.b(previous);
            }
        }

        // From here on, the listener's attach and detach events act on this request.
        listener.request = this;
    }
}
