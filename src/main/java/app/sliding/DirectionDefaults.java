/*
 * Holds the sliding direction used by default, which is INWARD.
 */
package app.sliding;

/** Default sliding direction. */
public abstract class DirectionDefaults {
    public static final SlidingDirection defaultDirection = SlidingDirection.INWARD;
}
