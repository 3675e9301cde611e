/*
 * Captures every argument of one ChitParams.BasicTextField call so the call can be repeated later
 * with a new composer. invoke forwards the stored values in the same positional order, adding the
 * composer from its first argument and two normalised flag words. Its second argument is ignored.
 */
package app.ui2;

import app.flow.Composer;
import app.flow.Updater;
import app.mapping.ColorValue;
import functions.Function1;
import functions.Function2;
import functions.Function3;
import input.TextFieldColors;
import input.TextLayoutResult;
import input.VisualTransformation;
import interaction.InteractionSource;
import lang.Unit;
import modifier.Modifier2;
import values.KeyboardOptions;

public final class SectionLayoutLambda implements Function2 {
    public final TextLayoutResult modifier;
    public final Function1 onChange;
    public final Modifier2 colors;
    public final ColorValue style;
    public final TextFieldColors shape;
    public final Function1 onFocus;
    public final InteractionSource interactionSource;
    public final KeyboardOptions keyboardOptions;
    public final boolean enabled;
    public final int minLines;
    public final int maxLines;
    public final VisualTransformation visualTransformation;
    public final ChitGeometry decorationBox;
    public final boolean readOnly;
    public final boolean singleLine;
    public final Function3 content;
    /**
     * These are the changed-parameter bits of the captured call; invoke sets bit 0x1 before
     * passing them on, so the repeated call is forced to run rather than skipped.
     */
    public final int changedFlags;
    /**
     * These are the default-argument bits, passed through updateChangedFlags without the extra
     * 0x1.
     */
    public final int defaultFlags;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // Arguments go by position, so the order here must match BasicTextField's parameters.
        // Swapping two fields of the same type, such as minLines and maxLines or readOnly and
        // singleLine, would compile but pass the wrong values.
        ChitParams.BasicTextField(this.modifier, this.onChange, this.colors, this.style, this.shape, this.onFocus, this.interactionSource, this.keyboardOptions, this.enabled, this.minLines, this.maxLines, this.visualTransformation, this.decorationBox, this.readOnly, this.singleLine, this.content, (Composer)o, Updater.updateChangedFlags(this.changedFlags | 0x1), Updater.updateChangedFlags(this.defaultFlags));
        return Unit.INSTANCE;
    }

    /**
     * Each parameter is stored unchanged in the field of the same name.
     */
    public SectionLayoutLambda(final TextLayoutResult modifier, final Function1 onChange, final Modifier2 colors, final ColorValue style, final TextFieldColors shape, final Function1 onFocus, final InteractionSource interactionSource, final KeyboardOptions keyboardOptions, final boolean enabled, final int minLines, final int maxLines, final VisualTransformation visualTransformation, final ChitGeometry decorationBox, final boolean readOnly, final boolean singleLine, final Function3 content, final int changedFlags, final int defaultFlags) {
        this.modifier = modifier;
        this.onChange = onChange;
        this.colors = colors;
        this.style = style;
        this.shape = shape;
        this.onFocus = onFocus;
        this.interactionSource = interactionSource;
        this.keyboardOptions = keyboardOptions;
        this.enabled = enabled;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.visualTransformation = visualTransformation;
        this.decorationBox = decorationBox;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
