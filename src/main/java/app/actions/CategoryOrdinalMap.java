/*
 * Builds, once at class load, an array indexed by ItemCategory ordinal whose slots hold case
 * numbers 1 to 8 for switches elsewhere in the package. Ordinals not set below keep the default 0,
 * which matches no case number, so such a switch falls to its default branch.
 */
package app.actions;

import app.catalog.ItemCategory;

// Maps ItemCategory ordinals to the case numbers of a switch over ItemCategory.
public abstract class CategoryOrdinalMap {
    public static final int[] $SwitchMap$app$catalog$ItemCategory;

    static {
        int[] map = new int[ItemCategory.values().length];
        try {
            // Each store has its own try, so a constant absent at run time leaves only its own
            // slot at 0 rather than aborting class initialisation.
            map[ItemCategory.MATERIALS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[ItemCategory.HARDWARE_SETS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[ItemCategory.SERVICES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[ItemCategory.ACCESSORIES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[ItemCategory.HARDWARE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[ItemCategory.COLORS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[ItemCategory.GLAZINGS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[ItemCategory.SANDWICH_PANELS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$catalog$ItemCategory = map;
    }
}
