/*
 * Holds one shared set of the status codes 403 and 404, boxed as Integer so contains can be used
 * with boxed codes.
 */
package app.pelvabex.ui;

import java.util.Set;

public abstract class LanviTixStatusCodes {
    public static final Set IGNORED_STATUS_CODES = kotlin.collections.SetsKt.setOf(new Integer[] { Integer.valueOf(403), Integer.valueOf(404) });

}
