/*
 * Holds two shared constants. The first is an inclusive IntRange from 1 to 100000, so 100000 is in
 * it and 0 is not. The second is a set of three type strings.
 */
package app.remnants;

import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.ranges.IntRange;

public abstract class InventoryConstants {
    public static final IntRange QUANTITY_RANGE = new IntRange(1, 100000);
    public static final Set<String> ALLOWED_TYPES = SetsKt.setOf(new String[] { "PROFILE", "REINFORCEMENT", "GLAZING_BEAD" });

}
