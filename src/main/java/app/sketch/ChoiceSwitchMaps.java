/*
 * Builds an ordinal lookup table for switch statements, in which each slot maps an enum position
 * to a 1-based case number and any slot left unset stays 0. The static block fills one table sized
 * to ProductType, mapping ordinals 1, 2, 3 and 0 to 1, 2, 3 and 4. It fills another sized to
 * LayoutKind, mapping ordinals 0, 1 and 2 to 1, 2 and 3. Each write is guarded by a catch for
 * NoSuchFieldError, and the static field receives the table indexed by LayoutKind.
 */
package app.sketch;

import app.layout.LayoutKind;
import app.layout.LayoutKindCompanion;
import app.layout.ProductType;
import app.layout.ProductTypeCompanion;

/**
 * Таблицы соответствия для switch по перечислениям раскладки.
 */
public abstract class ChoiceSwitchMaps {

    public static final int[] $SwitchMap$app$layout$ProductType;

    static {
        // ProductType needs at least four values here; a shorter enum raises
        // ArrayIndexOutOfBoundsException, which the catch does not handle, and class
        // initialization fails.
        final int[] productMap = new int[ProductType.values().length];
        try {
            productMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            final ProductTypeCompanion companion = ProductType.Companion;
            productMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            final ProductTypeCompanion companion = ProductType.Companion;
            productMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            final ProductTypeCompanion companion = ProductType.Companion;
            productMap[0] = 4;
        } catch (NoSuchFieldError e) {}
        final int[] kindMap = new int[LayoutKind.values().length];
        try {
            kindMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            final LayoutKindCompanion companion = LayoutKind.Companion;
            kindMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            final LayoutKindCompanion companion = LayoutKind.Companion;
            kindMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$layout$ProductType = kindMap;
    }
}
