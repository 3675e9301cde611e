package app.layout;

import app.support.StringBuilderFactory;
import collections.enums.EnumEntriesList;
import collections.iterators.EnumIterator;

public final class UnitLookup {

    /**
     * Returns the first entry whose code equals the argument, or null when none matches, including
     * for a null code.
     */
    public static BarStyle findUnit(String code) {
        Object next;
        EnumEntriesList enumEntriesList = BarStyle.ENTRIES;
        EnumIterator it = StringBuilderFactory.entriesIterator(enumEntriesList, enumEntriesList);
        while (true) {
            // Reset on each pass so that running out of entries returns null.
            next = null;
            if (!it.hasNext()) {
                break;
            }
            next = it.next();
            if (((BarStyle) next).code.equals(code)) {
                break;
            }
        }
        return (BarStyle) next;
    }
}
