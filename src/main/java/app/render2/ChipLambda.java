/*
 * Captures every argument of one TextComposables.text call so that the call can be repeated later
 * with a composer passed in. The constructor only stores its sixteen arguments. invoke casts its
 * first argument to b1.n_2, adjusts the first two flag words and forwards all stored fields in the
 * parameter order of text. It ignores its second argument and returns ka.z_2.a.
 */
package app.render2;

import java.util.Map;

/** Restart lambda that re-invokes {@link TextComposables#text} with the captured arguments. */
public final class ChipLambda implements za.p_2 {
    public final long iconColor;
    public final d3.r0_2 textStyle;
    public final d3.g_2 style;
    public final boolean enabled;
    public final long borderColor;
    public final s1.p_2 modifier;
    public final int maxLines;
    public final int flagsC;
    public final za.l_2 onClick;
    public final int softWrap;
    public final long textColor;
    public final int flagsA;
    public final Map inlineContent;
    public final long backgroundColor;
    public final int flagsB;
    public final int minLines;

    public ChipLambda(d3.g_2 style, s1.p_2 modifier, long textColor, long iconColor, long backgroundColor,
                      long borderColor, int maxLines, boolean enabled, int minLines, int softWrap, Map inlineContent,
                      za.l_2 onClick, d3.r0_2 textStyle, int flagsA, int flagsB, int flagsC) {
        this.style = style;
        this.modifier = modifier;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.minLines = minLines;
        this.softWrap = softWrap;
        this.inlineContent = inlineContent;
        this.onClick = onClick;
        this.textStyle = textStyle;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        final var composer = (b1.n_2) composerObject;
        // The lowest bit of flagsA is forced on before b1.u_2.H. flagsB goes through H unchanged,
        // and flagsC skips H entirely; with flagsA = 6, H receives 7.
        int tempFlagA = flagsA | 1;
        int flagA1 = b1.u_2.H(tempFlagA);
        int flagA2 = b1.u_2.H(flagsB);
        TextComposables.text(style, modifier, textColor, iconColor, backgroundColor, borderColor, maxLines, enabled, minLines, softWrap, inlineContent, onClick, textStyle, composer, flagA1, flagA2, flagsC);
        return ka.z_2.a;
    }
}
