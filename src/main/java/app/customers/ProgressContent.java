package app.customers;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that calls CustomerInputs.InputField again with its captured title, subtitle, two
 * resource ids and content lambda. The saved changed value gets bit 0 set through
 * updateChangedFlags, while flags is passed on unchanged as the last argument.
 */
public final class ProgressContent implements Function2 {

    public final String title;
    public final String subtitle;
    public final int iconRes;
    public final int labelRes;
    public final Function1 content;
    public final int changed;
    public final int flags;

    /**
     * The ints come before the strings here, which is a different order from both the fields and
     * the InputField call.
     */
    public ProgressContent(int iconRes, int labelRes, int changed, int flags, String title, String subtitle, Function1 content) {
        this.title = title;
        this.subtitle = subtitle;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        ((Integer) o1).getClass();
        // Example: changed 4 is passed as 4 | 1 = 5 to updateChangedFlags. The incoming Integer is
        // only null-checked.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        CustomerInputs.InputField(title, subtitle, iconRes, labelRes, content, composer, changedFlags, flags);
        return Unit.INSTANCE;
    }
}
