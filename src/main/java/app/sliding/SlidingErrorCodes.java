/*
 * Gathers the seven sliding configuration error code strings in one set, where any duplicate entry
 * would collapse into one.
 */
package app.sliding;

import java.util.Set;

/** Error codes of the sliding configuration. */
public abstract class SlidingErrorCodes {
    public static final Set codes = kotlin.collections.SetsKt.setOf(new String[]{"SLIDING_SCHEME_UNKNOWN", "SLIDING_JOINT_KIND_REQUIRED", "SLIDING_HS_KIT_NOT_IN_CATALOG",
            "SLIDING_HS_KIT_NOT_PRICED", "SLIDING_HS_KIT_AMBIGUOUS", "SLIDING_GEOMETRY_PARAMS_MISSING", "SLIDING_RAIL_COUNT_MISMATCH"});
}
