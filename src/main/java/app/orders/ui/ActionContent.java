/*
 * Packs the arguments of one of three composable calls into one Function2, so the call can run
 * later with a composer and an int. The constructor that is used sets kind. invoke then casts the
 * shared Object fields back to the types that constructor stored and passes them on. Kind 0 goes
 * to showArchiveSection, kind 1 to drawTextInput, and any other kind to ActionButton.
 */
package app.orders.ui;

import app.lengths.LengthsScreens;
import app.ui3.FieldComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2 {
    public final boolean showDialog, dismissible;
    /**
     * These three Object fields are reused across kinds. The kind 1 constructor puts the text, the
     * result callback and the modifier into onConfirm, title and message, so the field names only
     * describe kinds 0 and 2.
     */
    public final Object onConfirm, title, message;
    public final int kind;

    public ActionContent(boolean showDialog, boolean dismissible, Function0 onConfirm, Function0 title, Function0 message, int flags) {
        this.kind = 0;
        this.showDialog = showDialog;
        this.dismissible = dismissible;
        this.onConfirm = onConfirm;
        this.title = title;
        this.message = message;
    }

    public ActionContent(String text, Function1 onResult, s1.p_2 modifier, boolean showDialog, boolean dismissible, int flags) {
        this.kind = 1;
        this.onConfirm = text;
        this.title = onResult;
        this.message = modifier;
        this.showDialog = showDialog;
        this.dismissible = dismissible;
    }

    public ActionContent(String title, String message, boolean showDialog, boolean dismissible, Function0 onConfirm, int flags) {
        this.kind = 2;
        this.title = title;
        this.message = message;
        this.showDialog = showDialog;
        this.dismissible = dismissible;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // Each branch casts the fields back to what its own constructor wrote into them. Reading
        // them under a different kind would fail with a ClassCastException.
        switch (this.kind) {
            case 0: {
                Function0 title, message;
                b1.n_2 composer2 = (b1.n_2) composer;
                ((Integer) i).getClass();
                // The getClass call above only makes a null int argument throw. The int passed on
                // is built from a fixed constant, not from that argument.
                int k = b1.u_2.H(1);
                title = (Function0) this.title;
                message = (Function0) this.message;
                OrderDetailComposablesKt.showArchiveSection(this.showDialog, this.dismissible, (Function0) this.onConfirm, title, message, composer2, k);
                break;
            }
            case 1: {
                String text = (String) this.onConfirm;
                Function1 result = (Function1) this.title;
                s1.p_2 modifier = (s1.p_2) this.message;
                b1.n_2 composer2 = (b1.n_2) composer;
                ((Integer) i).getClass();
                int k = b1.u_2.H(1576321);
                // showDialog and dismissible are passed through in the same positions as in the
                // other branches, even though this constructor received them after the modifier.
                FieldComponents.drawTextInput(text, result, modifier, this.showDialog, this.dismissible, composer2, k);
                break;
            }
            // Kind 2 from the third constructor ends up here, and so does any kind other than 0 or
            // 1.
            default: {
                String title = (String) this.title;
                String message = (String) this.message;
                Function0 onConfirm = (Function0) this.onConfirm;
                b1.n_2 composer2 = (b1.n_2) composer;
                ((Integer) i).getClass();
                int k = b1.u_2.H(1);
                LengthsScreens.ActionButton(title, message, this.showDialog, this.dismissible, onConfirm, composer2, k);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
