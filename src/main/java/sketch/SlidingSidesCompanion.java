/*
 * Empty holder with no members, whose single instance SlidingSides keeps in Companion.
 */
package sketch;

public final class SlidingSidesCompanion {
}
