/*
 * Declares a final class with no members, so it holds no state.
 */
package app.sliding;

public final class EmptyMarker {
}
