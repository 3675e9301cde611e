/*
 * Renders a labelled text element with a modifier in Compose, with kind choosing among Caption,
 * drawIconLabel, drawLabel and helperText. Every branch passes the stored flags with bit 0 set
 * through updateChangedFlags, and passes the stored changed as it stands. Kinds 2 and 3 make the
 * same drawLabel call, and any kind outside 0 to 3 reaches helperText.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui3.ComponentsKt2;
import app.ui3.IconDrawingKt;
import app.ui3.LabelKt2;

public final class TextLambda implements Function2 {
    public final int kind;
    public final String label;
    /**
     * Passed as given to whichever composable the kind selects.
     */
    public final Modifier modifier;
    public final int flags;
    /**
     * Sent last to Caption and helperText, and second to drawIconLabel and drawLabel.
     */
    public final int changed;

    public TextLambda(String string, Modifier modifier, int flags, int changed, int kind) {
        this.kind = kind;
        this.label = string;
        this.modifier = modifier;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        switch (kind) {
            case 0:
                // flags gets its low bit set, while changed passes through unchanged.
                InviteMemberComponents.Caption(this.label, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                break;
            case 1:
                // drawIconLabel and drawLabel take the two flag words first and the label and
                // modifier last, the reverse of the order Caption uses.
                IconDrawingKt.drawIconLabel(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed, composer, this.label, this.modifier);
                break;
            case 2:
                LabelKt2.drawLabel(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed, composer, this.label, this.modifier);
                break;
            case 3:
                LabelKt2.drawLabel(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed, composer, this.label, this.modifier);
                break;
            default:
                ComponentsKt2.helperText(this.label, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.changed);
                break;
        }
        return Unit.INSTANCE;
    }
}
