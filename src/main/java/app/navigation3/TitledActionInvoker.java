package app.navigation3;

import app.selrevio.ExtrasSheetContent;
import app.ui3.LabelComposables;
import app.ui3.TextLabel;

/**
 * Composable lambda that forwards a title, a long and a second captured
 * value to one of three label composables chosen by its kind.
 */
public final class TitledActionInvoker implements za.p_2 {
    public final int kind;
    public final Object first;
    public final long third;
    public final Object cachedLambda;
    public final int changedFlags;

    /**
     * The caller picks the kind. For kind 0, unease must be a cached lambda and title a String;
     * for kind 1, unease is a modifier and title a TextLabel.
     */
    public TitledActionInvoker(Object title, long placeholder, Object unease, int bitmap, int kind) {
        this.kind = kind;
        this.first = title;
        this.third = placeholder;
        this.cachedLambda = unease;
        this.changedFlags = bitmap;
    }

    /**
     * Always kind 2. value is the second string, and placeholder is the long.
     */
    public TitledActionInvoker(String title, String value, long placeholder, int bitmap) {
        this.kind = 2;
        this.first = title;
        this.cachedLambda = value;
        this.third = placeholder;
        this.changedFlags = bitmap;
    }

    @Override
    public final Object invoke(Object font, Object value) {
        int kind = this.kind;
        Object index = this.first;
        // The casts below rely on the constructor that matches the kind, or they throw
        // ClassCastException.
        Object inlineContent = this.cachedLambda;
        b1.n_2 composer = (b1.n_2) font;
        ((Integer) value).getClass();
        ka.z_2 unit = ka.z_2.a;
        int flags = this.changedFlags;
        switch (kind) {
            case 0: {
                // Bit 0 is forced on, so stored flags 8 become 9.
                int changed = b1.u_2.H(flags | 1);
                NavigationComponents.tabLabel((String) index, this.third, (m1.d_2) inlineContent, composer, changed);
                break;
            }
            case 1: {
                int changed = b1.u_2.H(flags | 1);
                LabelComposables.drawLabel((TextLabel) index, this.third, (s1.p_2) inlineContent, composer, changed);
                break;
            }
            default: {
                int changed = b1.u_2.H(flags | 1);
                ExtrasSheetContent.drawLabelValue((String) index, (String) inlineContent, this.third, composer, changed);
                break;
            }
        }
        return unit;
    }
}
