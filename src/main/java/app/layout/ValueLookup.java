package app.layout;

import java.util.Iterator;

/**
 * Finds the CellKind whose id equals the given code by scanning every entry in order and returning
 * the first match, or null when none matches.
 */
public final class ValueLookup {

    public static CellKind findValue(String code) {
        Object next;
        Iterator<CellKind> it = CellKind.getEntries().iterator();
        while (true) {
            // Reset each pass, so when no entry matches the method returns null.
            next = null;
            if (!it.hasNext()) {
                break;
            }
            next = it.next();
            if (((CellKind) next).getId().equals(code)) {
                break;
            }
        }
        return (CellKind) next;
    }
}
