package app.orders.ui;

/**
 * Holds one remnantSource reference, set once at construction and never reassigned.
 */
public final class RemnantHolder {
    public final lb.h1_2 remnantSource;

    public RemnantHolder(lb.h1_2 remnantSource) {
        this.remnantSource = remnantSource;
    }
}
