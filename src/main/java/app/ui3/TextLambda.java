/*
 * Restart callback that replays DatePickerComposables.AnnotatedText with the stored annotated
 * string, text style, modifier, color long and int. It uses the composer from invoke's first
 * argument.
 */
package app.ui3;

import app.flow.Composer;
import app.mapping.AnnotatedString;
import app.mapping.TextStyle;
import ka.Unit;
import s1.Modifier;
import za.Function2;

public final class TextLambda implements Function2 {
    /**
     * style holds the AnnotatedString that AnnotatedText renders, and padding holds its TextStyle.
     */
    public final AnnotatedString style;
    public final TextStyle padding;
    public final Modifier isVisible;
    public final long color;
    public final int modifier;
    public final int changedFlags;
    public final int i;

    public TextLambda(AnnotatedString style, TextStyle padding, Modifier isVisible, long color, int modifier, int changedFlags, int i) {
        this.style = style;
        this.padding = padding;
        this.isVisible = isVisible;
        this.color = color;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.i = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The low bit is ORed into the stored flags, and i is passed through as the last argument.
        int flags = b1.u_2.H(changedFlags | 1);
        DatePickerComposables.AnnotatedText(style, padding, isVisible, color, modifier, (Composer) obj, flags, i);
        return Unit.INSTANCE;
    }
}
