package app.pelvabex.ui;

import java.util.Set;

public abstract class LanviTixStatusCodes {
    /**
     * Holds boxed Integers, so a Long such as 404L never matches an entry.
     */
    public static final Set IGNORED_STATUS_CODES = la.m_2.M0(new Integer[] { Integer.valueOf(403), Integer.valueOf(404) });

}
