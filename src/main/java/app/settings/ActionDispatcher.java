package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Routes one captured Function0 to one of thirteen composable functions picked by mode. Every target
 * receives the same action, composer and bits.
 */
public final class ActionDispatcher implements Function2 {
    public final int mode;

    public final Function0 action;

    public ActionDispatcher(int unused, int mode, Function0 action) {
        this.mode = mode;

        this.action = action;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.mode;

        // p1 must be a Composer and p2 a non-null Integer, or these casts throw before any target
        // runs.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // This is always RecomposeScopeImplKt.updateChangedFlags(1), so nothing from p2 reaches the targets.
        int changedBits = RecomposeScopeImplKt.updateChangedFlags(1);

        // Modes 3, 4 and the default stand unchanged in ActionDispatcherRest.java (left out).
        switch (mode) {
            case 0: {
                TenantSettingsScreens.settingsLoadError(action, composer, changedBits);
                break;
            }
            case 1: {
                app.ui.common.CommonUiKt.RefreshOnResume(action, composer, changedBits);
                break;
            }
            case 2: {
                app.ui.AppUtils.ErrorRetry(action, composer, changedBits);
                break;
            }
            case 5: {
                app.ui3.Dialogs.DismissibleScrim(action, composer, changedBits);
                break;
            }
            case 6: {
                app.ui3.Dialogs.ScrimOverlay(action, composer, changedBits);
                break;
            }
            case 7: {
                app.calculation2.TileComponents.INSTANCE.AddTileRow(action, composer, changedBits);
                break;
            }
            case 8: {
                app.calculation2.CalculationScreens.INSTANCE.renderLoadError(action, composer, changedBits);
                break;
            }
            case 9: {
                app.formula.OrderScreensKt.ChangeStatusButton(action, composer, changedBits);
                break;
            }
            case 10: {
                app.formula.OrderScreensKt.ErrorWithRetry(action, composer, changedBits);
                break;
            }
            case 11: {
                app.formula.OrderComposables.showListLoadError(action, composer, changedBits);
                break;
            }
            default:
                break;
        }

        // Every branch returns the same Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
