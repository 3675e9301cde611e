/*
 * Keeps the arguments of one indicator call so the composer can run that call again: invoke casts
 * its first argument to a Composer, ignores the second, and hands the stored colour, modifier and
 * size to the drawer the selector names. All fields are final and set only in the constructor, so
 * every rerun draws with the values captured at construction.
 */
package app.ui3;

/**
 * One class serves six indicator functions. $switchingField picks which one, and all six take the
 * same arguments.
 */
public final class IndicatorRecomposer implements kotlin.jvm.functions.Function2 {
    public final float $dimension;
    public final int $switchingField;
    /**
     * The packed colour value, passed unchanged as each drawer's first argument.
     */
    public final long $targetValue;
    public final androidx.compose.ui.Modifier $modifier;
    /**
     * The changed flags of the first call; invoke never alters this field, so each rerun starts
     * from the same flags.
     */
    public final int $changed;

    /**
     * Arguments arrive in the drawers' own order (colour, modifier, size, changed) with the
     * selector last.
     */
    public IndicatorRecomposer(long targetValue, androidx.compose.ui.Modifier modifier, float dimension, int changed, int switchingField) {
        $switchingField = switchingField;
        $targetValue = targetValue;
        $modifier = modifier;
        $dimension = dimension;
        $changed = changed;
    }

    /**
     * Only the composer passed in is used for the redraw.
     */
    @Override
    public final Object invoke(Object composer, Object object) {
        // Selects which indicator this restart lambda redraws.
        switch ($switchingField) {
            // Each case sets bit 0 of $changed before passing it on, e.g. 6 becomes 7.
            case 0:
                {
                    androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
                    int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    // For example, an object built with selector 0 and changed 6 calls
                    // DrawOutlinedIndicator with its stored arguments and the flags
                    // updateChangedFlags derives from 7.
                    IndicatorDrawers.DrawOutlinedIndicator($targetValue, $modifier, $dimension, composerArg, updatedChanged);
                    break;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
                    int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    IndicatorDrawers.DrawDottedIndicator($targetValue, $modifier, $dimension, composerArg, updatedChanged);
                    break;
                }
            case 2:
                {
                    androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
                    int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    IndicatorDrawers.DrawDashedIndicator($targetValue, $modifier, $dimension, composerArg, updatedChanged);
                    break;
                }
            case 3:
                {
                    androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
                    int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    IndicatorDrawers.DrawPressedIndicator($targetValue, $modifier, $dimension, composerArg, updatedChanged);
                    break;
                }
            // Cases run from 0 outlined through dotted, dashed and pressed to 4 checked; selector
            // 5 matches none and reaches the filled indicator.
            case 4:
                {
                    androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
                    int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    IndicatorDrawers.DrawCheckedIndicator($targetValue, $modifier, $dimension, composerArg, updatedChanged);
                    break;
                }
            // Any value other than 0 to 4, including negative ones, redraws the filled indicator,
            // so an unexpected selector still draws rather than failing.
            default:
                {
                    androidx.compose.runtime.Composer composerArg = (androidx.compose.runtime.Composer) composer;
                    int updatedChanged = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags($changed | 1);
                    IndicatorDrawers.DrawFilledIndicator($targetValue, $modifier, $dimension, composerArg, updatedChanged);
                    break;
                }
        }
        // Function2.invoke must return an object, so the Kotlin Unit instance stands for no
        // result.
        return kotlin.Unit.INSTANCE;
    }
}
