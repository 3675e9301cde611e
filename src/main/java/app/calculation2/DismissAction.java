/*
 * No-argument callback that acts on a ProductConfiguratorViewModel and then may cancel a captured
 * job. Kind 0 always clears pending input and then cancels. Any other kind cancels only when
 * onBackPressed() returns true.
 */
package app.calculation2;

import app.effects.Cancellable;
import app.effects.CancellableJob;
import app.sketch.ProductConfiguratorViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    public final int $kind;
    public final ProductConfiguratorViewModel $controller;
    public final Cancellable $onDone;

    public DismissAction(ProductConfiguratorViewModel controller, Cancellable onDone, int kind) {
        this.$kind = kind;
        this.$controller = controller;
        this.$onDone = onDone;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                this.$controller.clearPendingInput();
                Cancellable cancellable2 = this.$onDone;
                // A null $onDone skips cancellation. A non-null value must be a CancellableJob, or
                // the cast throws.
                if (cancellable2 != null) {
                    ((CancellableJob) cancellable2).cancel();
                }
                return Unit.INSTANCE;
            default:
                // Cancellation depends on the boolean result, so when onBackPressed() returns
                // false the job is left running.
                if (this.$controller.onBackPressed()) {
                    Cancellable cancellable3 = this.$onDone;
                    if (cancellable3 != null) {
                        ((CancellableJob) cancellable3).cancel();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
