/*
 * Runs a content function inside a skippable group. When the composer says the group must execute,
 * it wraps the captured text-field values into a LoadState, turns that into a composable lambda,
 * and hands it to content with the composer; otherwise it skips the group. The eighteen fields
 * other than content are only forwarded to LoadState.
 */
package app.ui2;

import app.flow.Composer;
import app.flow.ComposerImpl;
import app.formula.Density;
import app.mapping.ColorValue;
import functions.Function1;
import functions.Function2;
import functions.Function3;
import input.InputOptions;
import input.TextFieldColors;
import input.TextLayoutResult;
import lambdas.ComposableLambdaKt;
import lang.Unit;
import modifier.Modifier2;
import ui.relocation.BringIntoViewRequesterRegistry;
import selection.SessionController;

public final class SkippableContentLambda implements Function2 {
    /**
     * Receives the wrapped lambda first, then the composer, then the literal flags 6.
     */
    public final Function3 content;
    public final CheckboxState state;
    public final ColorValue textStyle;
    public final int minLines;
    public final int maxLines;
    public final DraggableState inputState;
    public final TextLayoutResult interaction;
    public final TextFieldColors colors;
    public final Modifier2 shape;
    public final Modifier2 borderColor;
    public final Modifier2 focusedBorder;
    public final Modifier2 disabledBorder;
    public final BringIntoViewRequesterRegistry contentColors;
    public final SessionController layoutState;
    public final boolean enabled;
    public final boolean readOnly;
    public final Function1 onValueChange;
    public final InputOptions visualTransformation;
    public final Density density;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        // The second argument must be a boxed Integer; unboxing a null throws
        // NullPointerException, and another type throws ClassCastException.
        final int changed = (int)o2;
        final ComposerImpl composerImpl = (ComposerImpl)composer;
        // The second argument is false only when the low two bits equal 2, as with changed = 2 or
        // 6. With changed = 3 it is true, and the first argument is set as well.
        if (composerImpl.shouldExecute(changed & 0x1, (changed & 0x3) != 0x2)) {
            // A new LoadState is built on each execution from the current field values, in
            // declaration order, while the key passed to composableLambda stays fixed across
            // calls.
            this.content.invoke(ComposableLambdaKt.composableLambda(-44346382, new LoadState(this.state, this.textStyle, this.minLines, this.maxLines, this.inputState, this.interaction, this.colors, this.shape, this.borderColor, this.focusedBorder, this.disabledBorder, this.contentColors, this.layoutState, this.enabled, this.readOnly, this.onValueChange, this.visualTransformation, this.density), composer), composer, 6);
        }
        else {
            composerImpl.skipCurrentGroup();
        }
        return Unit.INSTANCE;
    }

    /**
     * Each parameter is stored unchanged; the fields are final, so a different value needs a new
     * instance.
     */
    public SkippableContentLambda(final Function3 content, final CheckboxState state, final ColorValue textStyle, final int minLines, final int maxLines, final DraggableState inputState, final TextLayoutResult interaction, final TextFieldColors colors, final Modifier2 shape, final Modifier2 borderColor, final Modifier2 focusedBorder, final Modifier2 disabledBorder, final BringIntoViewRequesterRegistry contentColors, final SessionController layoutState, final boolean enabled, final boolean readOnly, final Function1 onValueChange, final InputOptions visualTransformation, final Density density) {
        this.content = content;
        this.state = state;
        this.textStyle = textStyle;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.inputState = inputState;
        this.interaction = interaction;
        this.colors = colors;
        this.shape = shape;
        this.borderColor = borderColor;
        this.focusedBorder = focusedBorder;
        this.disabledBorder = disabledBorder;
        this.contentColors = contentColors;
        this.layoutState = layoutState;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.onValueChange = onValueChange;
        this.visualTransformation = visualTransformation;
        this.density = density;
    }
}
