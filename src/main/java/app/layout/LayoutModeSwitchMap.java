package app.layout;

public abstract class LayoutModeSwitchMap {
    public static final int[] $SwitchMap$app$layout$LayoutMode;

    // Maps enum ordinals to switch labels; reading the companion makes sure the enum is initialised.
    static {
        // The array is sized by the enum's value count, so a slot exists for every ordinal.
        int[] map = new int[LayoutMode.values().length];
        try {
            LayoutModeCompanion companion = LayoutMode.Companion;
            map[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$layout$LayoutMode = map;
    }
}
