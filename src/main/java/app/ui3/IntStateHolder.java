package app.ui3;

public final class IntStateHolder {
    /**
     * Each holder owns its own state, starting at 0.
     */
    public final b1.o1_2 state = new b1.o1_2(0);
}
