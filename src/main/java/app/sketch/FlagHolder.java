/*
 * Mutable holder for one boolean, which starts false until it is set.
 */
package app.sketch;

public final class FlagHolder {
    public boolean value;
}
