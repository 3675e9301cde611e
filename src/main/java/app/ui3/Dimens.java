/*
 * Holds one shared constant, a default padding of 16.
 */
package app.ui3;

public abstract class Dimens {
    public static final float defaultPadding = 16;
}
