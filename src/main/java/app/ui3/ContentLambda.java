/*
 * Stores the arguments of one DatePickerComposables.WrappedText call. invoke repeats that call
 * with the composer it receives, ignores its second argument and returns ka.z_2.a.
 */
package app.ui3;

public final class ContentLambda implements za.p_2 {
    public final int $changed;
    public final long $color;
    public final int $flags;
    public final o3.k $fontWeight;
    public final s1.p_2 $modifier;
    public final String $text;
    public final d3.r0_2 $textStyle;

    public ContentLambda(String text, d3.r0_2 textStyle, s1.p_2 modifier, long color, int flags, o3.k fontWeight, int changed) {
        $text = text;
        $textStyle = textStyle;
        $modifier = modifier;
        $color = color;
        $flags = flags;
        $fontWeight = fontWeight;
        $changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object object) {
        b1.n_2 composerArg = (b1.n_2) composer;
        // Only the change flags are altered: bit 1 is set and the result goes through b1.u_2.H.
        // Text, style, modifier, colour, flags and weight go back as they were stored.
        int updatedChanged = b1.u_2.H($changed | 1);
        DatePickerComposables.WrappedText($text, $textStyle, $modifier, $color, $flags, $fontWeight, composerArg, updatedChanged);
        return ka.z_2.a;
    }
}
