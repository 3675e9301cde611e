/*
 * Binds a one-argument callback to a fixed ItemAction so it can run as a no-argument function;
 * invoking it hands the stored item to the callback and returns kotlin.Unit.INSTANCE.
 */
package app.actions;

public final class BoundActionCall implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public final kotlin.jvm.functions.Function1 callback;

    public final ItemAction item;

    public BoundActionCall(kotlin.jvm.functions.Function1 callback, ItemAction item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Each kind reaches the same call, so the stored kind does not change what invoke does.
        switch (this.kind) {
            case 0:
                this.callback.invoke(this.item);
                break;
            default:
                this.callback.invoke(this.item);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
