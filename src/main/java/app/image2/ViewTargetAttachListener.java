package app.image2;

import android.view.View;

import app.painter.PainterRequestJob;
import app.painter.PainterUtils;
import app.painter.RequestScope;
import app.target.ViewTarget;
import app.concurrent.d0_2;
import app.concurrent.v1_2;
import oa.CoroutineContext;

/**
 * Per-view listener that acts on the current ViewTargetRequestDelegate when its view is attached
 * or detached. On attach it sets attached, builds a PainterRequestJob for the delegate's scope and
 * request, hands it to d0_2.f with the scope's coroutine scope and context, and stores the result
 * on the ImageRequest through PainterUtils.attachJob. On detach it cancels the delegate's job and
 * hands the view target and the delegate to the lifecycle's b method. The delegate itself writes
 * request, viewJob and jobHolder.
 */
public final class ViewTargetAttachListener implements View.OnAttachStateChangeListener {

    public JobContainer jobHolder;

    public v1_2 viewJob;

    public ViewTargetRequestDelegate request;

    public boolean attached;

    @Override
    public final void onViewAttachedToWindow(final View view) {
        final ViewTargetRequestDelegate request = this.request;

        // Before any delegate has registered, both attach and detach events do nothing.
        if (request != null) {
            this.attached = true;

            final RequestScope scope = request.target;
            ImageRequest imageRequest = request.request;

            PainterUtils.attachJob(imageRequest, d0_2.f(scope.coroutineScope, (CoroutineContext) scope.settings.context.getValue(), new
                PainterRequestJob(scope, imageRequest, null, 0), 2));
        }
    }

    @Override
    public final void onViewDetachedFromWindow(final View view) {
        final ViewTargetRequestDelegate request = this.request;

        if (request != null) {
            final androidx.lifecycle.q lifecycle = request.lifecycle;

            request.job.cancel(null);

            final ViewTarget viewTarget = request.viewTarget;

            // A delegate may have no lifecycle, so both b calls are skipped when it is null; the
            // job is still cancelled.
            if(viewTarget != null && lifecycle != null){

                lifecycle.b(viewTarget);
            }

            if (lifecycle != null) {
                lifecycle.b(request);
            }
        }
    }
}
