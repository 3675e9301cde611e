/*
 * Wraps a single coroutine Job reference, fixed at construction, in an immutable holder.
 */
package app.orders.ui;

public final class RemnantHolder {
    public final kotlinx.coroutines.Job remnantSource;

    public RemnantHolder(kotlinx.coroutines.Job remnantSource) {
        this.remnantSource = remnantSource;
    }
}
