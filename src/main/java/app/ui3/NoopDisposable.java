/*
 * Implements dispose with an empty body, so disposing releases nothing and can be repeated.
 */
package app.ui3;

public final class NoopDisposable implements b1.d0_2 {
    @Override
    public final void dispose() {}
}
