package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The modes of {@link ActionDispatcher} whose composables no file declares and no caller describes (the two FloatZero
 * calls, the profile-system block), moved out unchanged so that the rest of {@link ActionDispatcher} builds.
 */
final class ActionDispatcherRest implements Function2 {
    public final int mode;

    public final Function0 action;

    ActionDispatcherRest(int unused, int mode, Function0 action) {
        this.mode = mode;

        this.action = action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);

        switch (mode) {
            case 3: {
                app.ui3.FloatZero.first(action, composer, changedBits);
                break;
            }
            case 4: {
                app.ui3.FloatZero.second(action, composer, changedBits);
                break;
            }
            // Any mode outside 0–11, negatives included, lands here.
            default: {
                app.pelvabex.ui.PelvaBexScreens.showPelvaBex(action, composer, changedBits);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
