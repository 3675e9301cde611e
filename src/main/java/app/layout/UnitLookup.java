package app.layout;

import java.util.Iterator;

/**
 * Finds the BarStyle whose id equals the given code by scanning every entry in order and returning
 * the first match, or null when none matches.
 */
public final class UnitLookup {

    public static BarStyle findUnit(String code) {
        Object next;
        Iterator<BarStyle> it = BarStyle.getEntries().iterator();
        while (true) {
            // Resetting to null on each pass makes an exhausted iterator yield null.
            next = null;
            if (!it.hasNext()) {
                break;
            }
            next = it.next();
            if (((BarStyle) next).getId().equals(code)) {
                break;
            }
        }
        return (BarStyle) next;
    }
}
