/*
 * Builds, once when the class is initialised, an int table that turns a CatalogSection constant
 * into a small branch number. A switch can read the table at section.ordinal() and branch on that
 * number. The initialiser also fills a second table for ItemAction.
 */
package app.actions;

import app.catalog.CatalogSection;

// Ordinal-to-branch lookup tables for switches over enums.
public abstract class EnumSwitchMap {
    /**
     * Indexed by ordinal. MATERIALS through COLORS map to 1 through 8 in the order written, and
     * any constant not listed keeps 0. For example, if HARDWARE has ordinal 2, entry 2 holds 4.
     */
    public static final int[] $SwitchMap$app$catalog$CatalogSection;

    static {
        int[] sectionMap = new int[CatalogSection.values().length];
        // Each assignment sits in its own try. If a constant is absent at run time, only its entry
        // gets NoSuchFieldError and stays 0, while the rest are still filled.
        try {
            sectionMap[CatalogSection.MATERIALS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[CatalogSection.SERVICES.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[CatalogSection.ACCESSORIES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[CatalogSection.HARDWARE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[CatalogSection.HARDWARE_SETS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[CatalogSection.SANDWICH_PANELS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[CatalogSection.GLAZINGS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[CatalogSection.COLORS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$catalog$CatalogSection = sectionMap;
        // Built for ItemAction but never stored.
        int[] modeMap = new int[ItemAction.values().length];
        try {
            // Positions 0 to 7 are written directly, each holding its position plus 1, not through
            // an ordinal lookup. The ItemAction.EDIT reads in the later blocks do not change which
            // index is written.
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ItemAction mode = ItemAction.EDIT;
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ItemAction mode = ItemAction.EDIT;
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ItemAction mode = ItemAction.EDIT;
            modeMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ItemAction mode = ItemAction.EDIT;
            modeMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ItemAction mode = ItemAction.EDIT;
            modeMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ItemAction mode = ItemAction.EDIT;
            modeMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ItemAction mode = ItemAction.EDIT;
            modeMap[7] = 8;
        } catch (NoSuchFieldError e) {}
    }
}
