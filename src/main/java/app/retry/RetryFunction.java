/*
 * Packs two callbacks into one Function2: the constructor chosen fixes kind, and invoke forwards
 * the stored shouldRetry and handler either to CatalogEditScreen.Collapsible or to
 * HttpRequestRetryConfig.f.
 */
package app.retry;

import app.chart.CatalogEditScreen;

import app.flow.n_2;
import app.flow.u_2;

import io.ktor.client.plugins.HttpRequestRetryConfig;
import io.ktor.client.plugins.HttpRetryDelayContext;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Two lambdas sharing one class; kind selects which one invoke runs.
 */
public final class RetryFunction implements Function2 {
    public final int kind;
    public final boolean shouldRetry;
    public final Function2 handler;

    public RetryFunction(boolean shouldRetry, Function2 handler) {
        this.kind = 1;
        this.shouldRetry = shouldRetry;
        this.handler = handler;
    }

    /**
     * marker is never read; calling this overload only serves to set kind to 0.
     */
    public RetryFunction(boolean shouldRetry, Function2 handler, int marker) {
        this.kind = 0;
        this.shouldRetry = shouldRetry;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object result;
        switch (this.kind) {
            case 0:
                n_2 composer = (n_2) obj;
                int flags = u_2.H(1);
                CatalogEditScreen.Collapsible(this.shouldRetry, this.handler, composer, flags);
                return Unit.INSTANCE;
            // Any kind other than 0 takes this branch, and with the two constructors that means
            // kind 1.
            default:
                HttpRetryDelayContext httpRetryDelayContext = (HttpRetryDelayContext) obj;
                // Unboxes obj2, so a null or non-Integer second argument throws instead of
                // reaching the retry call.
                int attempt = (Integer) obj2;
                result = HttpRequestRetryConfig.f(this.shouldRetry, this.handler, httpRetryDelayContext, attempt);
                return result;
        }
    }
}
