package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.selrevio.SelreVioContent;
import app.selrevio.ExtrasSheetContent;
import app.selrevio.PriceSections;
import app.formula.ComposeUiHelpers;
import app.formula.OrderComposables;
import app.legal2.AuthScreens;
import app.navigation3.MainScreenKt;
import app.orders.ui.OrderDetailComposablesKt;
import app.calculation.ProductionScreens;
import app.pelvabex.ui.PelvaBexScreens;
import app.sketch.BoardComposables;
import app.sketch.ConstructorCanvas;
import ui.TextComposables;
import ui.TextStyles;

/**
 * The cases of {@link ActionLambda} whose label composables their parts don't build (the sketch board's hints, the
 * production subtitle, the order status, the shell's title binder, the registration code card,
 * the colour label, the profile title and body, a styled text on the ui.* kit with a top padding),
 * moved out unchanged so that the rest of {@link ActionLambda} builds. Left out until those exist.
 */
final class ActionLambdaRest implements Function2 {
    public final int kind;
    public final String label;

    ActionLambdaRest(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        switch (this.kind) {
            case 4:
                ((Integer) object2).intValue();
                BoardComposables.hintText(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 5:
                ((Integer) object2).intValue();
                BoardComposables.drawCaption(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 6:
                ((Integer) object2).intValue();
                BoardComposables.drawLabel(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 9:
                ((Integer) object2).intValue();
                ProductionScreens.showSubtitle(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 11:
                ((Integer) object2).intValue();
                OrderDetailComposablesKt.showStatus(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 13:
                ((Integer) object2).intValue();
                MainScreenKt.TitleBinder(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 15:
                ((Integer) object2).intValue();
                ComposeUiHelpers.RegistrationCodeCard(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 21:
                ((Integer) object2).intValue();
                OrderComposables.showTitleText(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 22:
                ((Integer) object2).intValue();
                ComposeUiHelpers.ColorLabel(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            case 23:
                ((Integer) object2).intValue();
                PelvaBexScreens.showProfileTitle(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            // This branch is also reached by kind 24 and by any unexpected value, so a new kind
            // needs its own case above.
            default:
                ((Integer) object2).intValue();
                PelvaBexScreens.showProfileBody(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
        }
        return Unit.INSTANCE;
    }
}
