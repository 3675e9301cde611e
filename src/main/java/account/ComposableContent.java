/*
 * Packs several small composable calls into one two-argument function object: kind chooses which
 * call runs, and the two Object slots plus flag hold its arguments, cast back to the types that
 * call needs. Compose invokes it with a composer and a changed value; most kinds replace that
 * value with updateChangedFlags(1), while kind 1 forwards it unchanged and kind 5 uses it to
 * decide whether to skip. Any kind not matched, including 2, falls to the default tab action
 * button.
 */
package account;

import androidx.compose.foundation.shape.CornerBasedShape;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.Shapes;
import androidx.compose.material3.Typography;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.welnomex.mobile.feature.settings.data.Invitation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.settings.TeamManagementViewModel;

import app.navigation3.TabItemsKt;
import app.ui3.ComponentsKt2;
import app.ui3.DoorIndicator;
import app.ui3.TabGlyph;
import app.ui3.ThemeKt;
import app.ui3.ThemeMode;
import app.ui3.WelnoMexColors;

public final class ComposableContent implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    /**
     * Passed as the single boolean argument of whichever call kind selects; kind 5 hands it to
     * materialColors to pick between the two schemes.
     */
    public final boolean flag;

    public ComposableContent(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    public ComposableContent(Object first, boolean flag, Object second, int mask, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    /**
     * Fixes kind 5, the theme wrapper, so callers pass only the palette, the flag and the content
     * to wrap.
     */
    public ComposableContent(WelnoMexColors colors, boolean flag, Function2 content) {
        this.kind = 5;
        this.first = colors;
        this.flag = flag;
        this.second = content;
    }

    /**
     * Same fields as the constructor above with the boolean first; only the argument order the
     * caller uses differs.
     */
    public ComposableContent(boolean flag, Object first, Object second, int mask, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        boolean flag = this.flag;
        switch (this.kind) {
            case 0: {
                ThemeMode menuItem = (ThemeMode) first;
                Function0 onClick = (Function0) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The theme setting's option row (account/TeamScreenKt.kt).
                TeamScreenKtKt.RoleOption(menuItem, flag, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            // The revoke action of an invitation (moved to app/settings/TeamRows.kt).
            case 1: {
                TeamManagementViewModel viewModel = (TeamManagementViewModel) first;
                Invitation invitation = (Invitation) second;
                // Unlike the other kinds, the changed value reaches revokeAction as given instead
                // of being rebuilt by updateChangedFlags.
                int changed = (Integer) changedArg;
                app.settings.TeamRowsKt.revokeAction(viewModel, invitation, flag, (androidx.compose.runtime.Composer) composerArg, changed);
                return unit;
            }
            case 3: {
                Function1 onChange = (Function1) first;
                Modifier modifier = (Modifier) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Flag is the first argument here, while iconToggle and actionButton take it after
                // their first object.
                ComponentsKt2.toggleSwitch(flag, onChange, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return unit;
            }
            case 4: {
                TabGlyph iconSpec = (TabGlyph) first;
                Modifier modifier = (Modifier) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                TabItemsKt.iconToggle(iconSpec, flag, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
            case 5: {
                WelnoMexColors colors = (WelnoMexColors) first;
                Function2 content = (Function2) second;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The body runs only when the low two bits of changed are not 2. Example: changed
                // 2 gives 2 & 3 = 2, so shouldCompose is false; changed 3 gives 3 and changed 0
                // gives 0, both true.
                boolean shouldCompose = (changed & 3) != 2;
                Composer composerImpl = composer;
                // shouldExecute gets both the decision and bit 0 of changed, and its answer alone
                // chooses between drawing the theme and skipToGroupEnd.
                if (composerImpl.shouldExecute(shouldCompose, changed & 1)) {
                    // Both schemes read the same six app colours; the dark one fills the remaining
                    // slots from the library's dark tokens, the light one from its light tokens.
                    ColorScheme colorScheme = ThemeKt.materialColors(colors, flag);
                    Typography typography = DoorIndicator.styles;
                    CornerBasedShape shape = DoorIndicator.defaultSpec;
                    // The same shape object fills all five shape slots. The themed content
                    // receives the colours again (the palette's ink as the content colour).
                    MaterialThemeKt.MaterialTheme(colorScheme, new Shapes(shape, shape, shape, shape, shape), typography,
                            (Function2) ComposableLambdaKt.rememberComposableLambda(1008407103, true, ThemeKt.themedContent(colors, content), composer, 54), composer, 3504, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Modifier modifier = (Modifier) first;
                Function0 onClick = (Function0) second;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Also serves kind 2 and any other unmatched kind, so first must be a Modifier and
                // second a Function0 or the casts throw.
                TabItemsKt.actionButton(modifier, onClick, flag, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            }
        }
    }
}
