/*
 * Restart callback that replays DatePickerComposables.StyledText with every argument of the first
 * call: string, TextStyle, Modifier, color long, an int, the remaining style and flag values, and
 * the defaults mask. invoke takes the composer from its first argument and sets the low bit of the
 * stored flags before passing them on.
 */
package app.ui3;

import app.flow.Composer;
import app.mapping.TextStyle;
import ka.Unit;
import s1.Modifier;
import za.Function2;

public final class TextItemLambda implements Function2 {
    /**
     * Holds the string StyledText shows, its first argument.
     */
    public final String longClickable;
    public final TextStyle isCompact;
    public final Modifier fontFamily;
    /**
     * Holds the long color passed as the fourth argument.
     */
    public final long charSequence;
    public final int modifier;
    public final o3.k style;
    public final boolean composition;
    public final int changedFlags;
    /**
     * Defaults mask passed unchanged as the last argument.
     */
    public final int i;

    public TextItemLambda(String longClickable, TextStyle isCompact, Modifier fontFamily, long charSequence, int modifier, o3.k style, boolean composition, int changedFlags, int i) {
        this.longClickable = longClickable;
        this.isCompact = isCompact;
        this.fontFamily = fontFamily;
        this.charSequence = charSequence;
        this.modifier = modifier;
        this.style = style;
        this.composition = composition;
        this.changedFlags = changedFlags;
        this.i = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Example: changed flags 24576 become 24577; only the low bit is added.
        int flags = b1.u_2.H(changedFlags | 1);
        DatePickerComposables.StyledText(longClickable, isCompact, fontFamily, charSequence, modifier, style, composition, (Composer) obj, flags, i);
        return Unit.INSTANCE;
    }
}
