/*
 * Holds a context and, on initialize(), hands the loading work to a background executor with at
 * most one thread.
 */
package app.navigation2;

import android.content.Context;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.shared.ComposeHelpers;
import emoji.Initializer;
import emoji.NamedThreadFactory;

public final class EmojiInitializer implements Initializer {
    public final Context context;

    public EmojiInitializer(Context context, int kind) {
        // kind 1 keeps the application context instead of the given one
        switch (kind) {
            case 1:
                Context appContext = context.getApplicationContext();
                this.context = appContext;
                return;
            // Any kind other than 1 keeps the context exactly as given.
            default:
                this.context = context;
                return;
        }
    }

    @Override
    public void initialize(final ComposeHelpers shared) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        // Zero core threads, one worker at most, a 15-second keep-alive and core-thread timeout
        // let the worker end on its own once the queue is empty; the unbounded deque holds any
        // further tasks.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The task receives this initializer, the shared helpers and the executor itself, with
        // kind 2.
        threadPoolExecutor.execute(new androidx.fragment.app.e_2(this, shared, threadPoolExecutor, 2));
    }
}
