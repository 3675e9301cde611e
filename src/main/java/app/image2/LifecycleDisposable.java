/*
 * Ties a request to a lifecycle and its job. start passes this object to the lifecycle's a method,
 * and onStop passes it to the lifecycle's b method. onDestroy cancels the job, and awaitResult
 * delegates its waiting to AbstractEncoder.awaitLifecycleStarted with the lifecycle.
 */
package app.image2;

import androidx.lifecycle.v_2;

import app.painter.ResumeContinuation;
import app.support.AbstractEncoder;

import app.concurrent.e1_2;

/**
 * A [RequestLifecycle] that observes a [lifecycle] and cancels [job] when it is destroyed.
 */
public final class LifecycleDisposable implements RequestLifecycle, androidx.lifecycle.f_2 {
    public final androidx.lifecycle.q lifecycle;
    public final e1_2 job;


    public LifecycleDisposable(final androidx.lifecycle.q lifecycle, final e1_2 job) {
        this.lifecycle = lifecycle;
        this.job = job;
    }

    @Override
    public final void onStop() {

        this.lifecycle.b(this);
    }

    @Override
    public final Object awaitResult(final ResumeContinuation continuation) {

        return AbstractEncoder.awaitLifecycleStarted(this.lifecycle, continuation);
    }

    @Override
    public final void onDestroy(final v_2 owner) {

        // Cancels without giving a cause, since the argument is null.
        this.job.cancel(null);
    }

    @Override
    public final void start() {
        this.lifecycle.a(this);
    }
}
