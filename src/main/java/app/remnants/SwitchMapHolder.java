/*
 * Builds an int table once, at class load, sized by AccessKind.values() and published as
 * switchMap. Entries 0, 1 and 2 hold 1, 2 and 3, and any later slots stay 0. Each store sits in
 * its own try that catches NoSuchFieldError, so one failed store leaves the others in place.
 */
package app.remnants;

import app.access.AccessKind;

public abstract class SwitchMapHolder {
    // таблица порядковых номеров для switch по AccessKind
    public static final int[] switchMap;

    static {
        int[] tabMap = new int[InventoryTab.values().length];
        try {
            tabMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            InventoryTab tab = InventoryTab.STOCK;
            tabMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] kindMap = new int[AccessKind.values().length];
        try {
            kindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AccessKind kind = AccessKind.ROLE;
            kindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AccessKind kind = AccessKind.ROLE;
            kindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        switchMap = kindMap;
    }
}
