package app.layout;

import app.support.StringBuilderFactory;
import collections.enums.EnumEntriesList;
import collections.iterators.EnumIterator;

public final class ValueLookup {

    /**
     * Returns the first CellKind whose code equals the argument, or null when none matches or code
     * is null.
     */
    public static CellKind findValue(String code) {
        Object next;
        EnumEntriesList enumEntriesList = CellKind.ENTRIES;
        EnumIterator it = StringBuilderFactory.entriesIterator(enumEntriesList, enumEntriesList);
        while (true) {
            // Reset on each pass so that running out of entries returns null.
            next = null;
            if (!it.hasNext()) {
                break;
            }
            next = it.next();
            if (((CellKind) next).code.equals(code)) {
                break;
            }
        }
        return (CellKind) next;
    }
}
