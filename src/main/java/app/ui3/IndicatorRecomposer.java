package app.ui3;

/**
 * One class serves six indicator functions. $switchingField picks which one, and all six take the
 * same arguments.
 */
public final class IndicatorDrawers implements za.p_2 {
    public final float $dimension;
    public final int $switchingField;
    public final long $targetValue;
    public final s1.p_2 $modifier;
    public final int $changed;

    public IndicatorDrawers(long targetValue, s1.p_2 modifier, float dimension, int changed, int switchingField) {
        $switchingField = switchingField;
        $targetValue = targetValue;
        $modifier = modifier;
        $dimension = dimension;
        $changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object object) {
        // Selects which indicator this restart lambda redraws.
        switch ($switchingField) {
            // Each case sets bit 0 of $changed before passing it on, e.g. 6 becomes 7.
            case 0:
                {
                    b1.n_2 composerArg = (b1.n_2) composer;
                    int updatedChanged = b1.u_2.H($changed | 1);
                    GlyphIconsKt.DrawOutlinedIndicator($targetValue, $modifier, $dimension, composerArg, updatedChanged);
                    break;
                }
            case 1:
                {
                    b1.n_2 composerArg = (b1.n_2) composer;
                    int updatedChanged = b1.u_2.H($changed | 1);
                    GlyphIconsKt.DrawDottedIndicator($targetValue, $modifier, $dimension, composerArg, updatedChanged);
                    break;
                }
            case 2:
                {
                    b1.n_2 composerArg = (b1.n_2) composer;
                    int updatedChanged = b1.u_2.H($changed | 1);
                    GlyphIconsKt.DrawPressedIndicator($targetValue, $modifier, $dimension, composerArg, updatedChanged);
                    break;
                }
            case 3:
                {
                    b1.n_2 composerArg = (b1.n_2) composer;
                    int updatedChanged = b1.u_2.H($changed | 1);
                    GlyphIconsKt.DrawCheckedIndicator($targetValue, $modifier, $dimension, composerArg, updatedChanged);
                    break;
                }
            case 4:
                {
                    b1.n_2 composerArg = (b1.n_2) composer;
                    int updatedChanged = b1.u_2.H($changed | 1);
                    GlyphIconsKt.DrawDashedIndicator($targetValue, $modifier, $dimension, composerArg, updatedChanged);
                    break;
                }
            // Any value other than 0 to 4, including negative ones, redraws the filled indicator,
            // so an unexpected selector still draws rather than failing.
            default:
                {
                    b1.n_2 composerArg = (b1.n_2) composer;
                    int updatedChanged = b1.u_2.H($changed | 1);
                    GlyphIconsKt.DrawFilledIndicator($targetValue, $modifier, $dimension, composerArg, updatedChanged);
                    break;
                }
        }
        return ka.z_2.a;
    }
}
