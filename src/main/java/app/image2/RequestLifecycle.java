package app.image2;

import ka.Unit;

import app.painter.ResumeContinuation;

/**
 * A lifecycle object tied to a single image request.
 *
 * All 4 methods are optional and have a default implementation.
 */
public interface RequestLifecycle {

    /**
     * Starts the request's observation. Does nothing by default.
     */
    default void start() {
    }

    /**
     * Checks that the request may go on. Does nothing by default.
     */
    default void onStart() {
    }

    /**
     * Stops the request's observation. Does nothing by default.
     */
    default void onStop() {
    }

    /**
     * Suspends until the request may go on. Returns at once by default.
     */
    default Object awaitResult(final ResumeContinuation continuation) {

        // Returning Unit rather than the suspension marker means the caller goes on at once.
        return Unit.INSTANCE;
    }
}
