/*
 * Renders one short text item in Compose. invoke takes a Composer and a changed-flags Integer, and
 * kind picks which of 25 branches (0 to 23 and the default) receives label. Most kinds unbox the
 * Integer without using it and pass a fixed updateChangedFlags value of 1 or 7 instead. Kinds 1
 * and 14 read the Integer and may skip their body. Both constructors set the same two final
 * fields, so the object cannot change after it is built.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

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
import app.ui3.DatePickerComposables;
import app.ui3.TextStyles;

public final class ActionLambda implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 23 map to named cases, and every other value,
     * negative ones included, falls to the default showProfileBody call.
     */
    public final int kind;
    /**
     * Text handed as the first argument to whichever composable kind picks.
     */
    public final String label;

    public ActionLambda(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    /**
     * The changed argument is accepted but not stored, so this constructor builds the same object
     * as the two-argument one.
     */
    public ActionLambda(String label, int changed, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The first argument must be a Composer; anything else throws ClassCastException before
        // any branch runs.
        Composer composer = (Composer) object;
        switch (this.kind) {
            case 0:
                ((Integer) object2).intValue();
                // updateChangedFlags(7) passes bits 0, 1 and 2 set. null fills Caption's second
                // argument, and the trailing 2 is passed as its last int.
                InviteMemberComponents.Caption(this.label, null, composer, RecomposeScopeImplKt.updateChangedFlags(7), 2);
                break;
            case 1: {
                int changed = (Integer) object2;
                // (changed & 3) != 2 is false only when bit 1 is set and bit 0 is clear. For
                // example, changed 2 gives false, while 0, 1 or 3 give true.
                boolean parametersChanged = (changed & 3) != 2;
                // Bit 0 is passed on to shouldExecute alongside the comparison.
                int flags = changed & 1;
                Composer composerImpl = (Composer) composer;
                // Draws the text only when recomposition can't be skipped
                if (composerImpl.shouldExecute(parametersChanged, flags)) {
                    TextStyle style = TextStyles.label;
                    // The 0 and 124 are StyledText's flag words, and null, 0L, 0, null and false
                    // fill its remaining arguments.
                    DatePickerComposables.StyledText(this.label, style, null, 0L, 0, null, false, composer, 0, 124);
                } else {
                    // When execution is not needed, skipToGroupEnd moves the composer past this
                    // group, so the text drawn earlier stays in place.
                    composerImpl.skipToGroupEnd();
                }
                // Returns here rather than breaking, and yields the same Unit as the other kinds.
                return Unit.INSTANCE;
            }
            case 2:
                ((Integer) object2).intValue();
                TenantSettingsScreens.Subtitle(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 3:
                ((Integer) object2).intValue();
                TenantSettingsScreens.LinkCopyBlock(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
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
            case 7:
                ((Integer) object2).intValue();
                ConstructorCanvas.statusLabel(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 8:
                ((Integer) object2).intValue();
                app.support2.SupportListScreens.StatusBadge(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 9:
                ((Integer) object2).intValue();
                ProductionScreens.showSubtitle(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 10:
                ((Integer) object2).intValue();
                AuthScreens.errorText(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 11:
                ((Integer) object2).intValue();
                OrderDetailComposablesKt.showStatus(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 12:
                ((Integer) object2).intValue();
                // Kinds 0, 12, 16, 22 and the default pass updateChangedFlags(7), while the other
                // single-label kinds pass 1.
                OrderDetailComposablesKt.SectionHeader(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            case 13:
                ((Integer) object2).intValue();
                MainScreenKt.TitleBinder(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 14: {
                int changed = (Integer) object2;
                boolean parametersChanged = (changed & 3) != 2;
                int flags = changed & 1;
                Composer composerImpl = (Composer) composer;
                // Draws the text only when recomposition can't be skipped
                if (composerImpl.shouldExecute(parametersChanged, flags)) {
                    TextStyle style = TextStyles.caption;
                    // Only the second of the four padding arguments is non-zero, at 2.
                    Modifier modifier = app.ui3.ComposeBridges.padding(Modifier.Companion, 0.0F, 2, 0.0F, 0.0F);
                    // Unlike kind 1, a modifier is supplied here, and the flag words are 384 and
                    // 120 instead of 0 and 124.
                    DatePickerComposables.StyledText(this.label, style, modifier, 0L, 0, null, false, composer, 384, 120);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15:
                ((Integer) object2).intValue();
                ComposeUiHelpers.RegistrationCodeCard(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 16:
                ((Integer) object2).intValue();
                // Like kind 0, this call takes a null second argument and a trailing 2.
                app.selrevio.ConfiguratorPartsKt.SectionTitle(this.label, null, composer, RecomposeScopeImplKt.updateChangedFlags(7), 2);
                break;
            case 17:
                ((Integer) object2).intValue();
                PriceSections.showDetail(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 18:
                ((Integer) object2).intValue();
                PriceSections.showHint(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 19:
                ((Integer) object2).intValue();
                PriceSections.showLabel(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 20:
                ((Integer) object2).intValue();
                // drawChip is called on the ExtrasSheetContent INSTANCE object, not as a static
                // method.
                ExtrasSheetContent.INSTANCE.drawChip(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(1));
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
            // Reached for kind 24 and for any value outside 0 to 23.
            default:
                ((Integer) object2).intValue();
                PelvaBexScreens.showProfileBody(this.label, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
        }
        // Every break lands here, so each non-throwing path returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
