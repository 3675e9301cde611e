package account;

import app.calculation2.CalculationScreens;

import com.welnomex.mobile.feature.settings.data.Invitation;

import io.ktor.util.StringValuesBuilder;
import io.ktor.util.StringValuesKt;

import java.util.List;

import ka.z_2;

import app.settings.InvitationUpdateAction;
import app.settings.TeamManagementViewModel;

import sketch.ThemedContent;

import ui3.AppColors;
import ui3.Buttons;
import ui3.IconSpec;
import ui3.IconViews;
import ui3.Labels;
import ui3.MenuItem;
import ui3.ThemeLocals;

/**
 * Shared content lambda for several small composables. Kind selects which one. first, second and
 * flag hold its arguments, and their types are fixed per kind. Building one with a kind that does
 * not match its argument types fails with ClassCastException only at invoke.
 */
public final class ComposableContent implements za.p_2 {
    public final int kind;
    public final Object first;
    public final Object second;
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
     * Theme wrapper, always kind 5. When flag is true, the dark colour scheme is used.
     */
    public ComposableContent(AppColors colors, boolean flag, m1.d_2 content) {
        this.kind = 5;
        this.first = colors;
        this.flag = flag;
        this.second = content;
    }

    public ComposableContent(boolean flag, Object first, Object second, int mask, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        z_2 unit = z_2.a;
        Object second = this.second;
        Object first = this.first;
        boolean flag = this.flag;
        switch (this.kind) {
            case 0: {
                MenuItem menuItem = (MenuItem) first;
                za.a_2 onClick = (za.a_2) second;
                b1.n_2 composer = (b1.n_2) composerArg;
                ((Integer) changedArg).getClass();
                MenuRows.menuItemRow(menuItem, flag, onClick, composer, b1.u_2.H(1));
                return unit;
            }
            // The revoke action of an invitation (moved to app/settings/TeamRows.kt).
            case 1: {
                TeamManagementViewModel viewModel = (TeamManagementViewModel) first;
                Invitation invitation = (Invitation) second;
                int changed = (Integer) changedArg;
                app.settings.TeamRowsKt.revokeAction(viewModel, invitation, flag, (androidx.compose.runtime.Composer) composerArg, changed);
                return unit;
            }
            case 2:
                // This kind is not composable. The invoke arguments are a String and a List,
                // passed straight to StringValuesKt.a together with flag, first and second.
                return StringValuesKt.a(flag, (StringValuesBuilder) first, (za.p_2) second, (String) composerArg, (List) changedArg);
            case 3: {
                za.l_2 onChange = (za.l_2) first;
                s1.p_2 modifier = (s1.p_2) second;
                b1.n_2 composer = (b1.n_2) composerArg;
                ((Integer) changedArg).getClass();
                Buttons.toggle(flag, onChange, modifier, composer, b1.u_2.H(1));
                return unit;
            }
            case 4: {
                IconSpec iconSpec = (IconSpec) first;
                s1.p_2 modifier = (s1.p_2) second;
                b1.n_2 composer = (b1.n_2) composerArg;
                ((Integer) changedArg).getClass();
                IconViews.iconToggle(iconSpec, flag, modifier, composer, b1.u_2.H(1));
                return unit;
            }
            case 5: {
                AppColors colors = (AppColors) first;
                m1.d_2 content = (m1.d_2) second;
                b1.n_2 composer = (b1.n_2) composerArg;
                int changed = (Integer) changedArg;
                boolean shouldCompose = (changed & 3) != 2;
                b1.m0_2 composerImpl = (b1.m0_2) composer;
                if (composerImpl.Q(changed & 1, shouldCompose)) {
                    x0.g_2 colorScheme;
                    if (flag) {
                        // Both branches read the same six app colours. The dark branch fills the
                        // remaining slots from the a1.d_2 tokens.
                        long primary = colors.primary;
                        long background = colors.background;
                        long textPrimary = colors.textPrimary;
                        long surface = colors.surface;
                        long textSecondary = colors.textSecondary;
                        long outline = colors.outline;
                        b1.e3_2 colorSchemeLocal = x0.h_2.a;
                        // Dark scheme: app colors merged with the library's dark tokens
                        colorScheme = new x0.g_2(primary, background, a1.d_2.s, a1.d_2.h, a1.d_2.d, a1.d_2.w,
                                a1.d_2.k, a1.d_2.x, a1.d_2.l, a1.d_2.I, a1.d_2.o, a1.d_2.J, a1.d_2.p, background,
                                textPrimary, surface, textPrimary, a1.d_2.H, textSecondary, primary, a1.d_2.e,
                                a1.d_2.c, a1.d_2.a, a1.d_2.f, a1.d_2.b, a1.d_2.g, outline, outline, a1.d_2.v,
                                a1.d_2.A, a1.d_2.G, a1.d_2.B, a1.d_2.C, a1.d_2.D, a1.d_2.E, a1.d_2.F, a1.d_2.t,
                                a1.d_2.u, a1.d_2.i, a1.d_2.j, a1.d_2.y, a1.d_2.z, a1.d_2.m, a1.d_2.n, a1.d_2.K,
                                a1.d_2.L, a1.d_2.q, a1.d_2.r);
                    } else {
                        long primary = colors.primary;
                        long background = colors.background;
                        long textPrimary = colors.textPrimary;
                        long surface = colors.surface;
                        long textSecondary = colors.textSecondary;
                        long outline = colors.outline;
                        // In the light scheme, background, textPrimary and outline each fill two
                        // slots.
                        colorScheme = x0.h_2.b(primary, background, background, textPrimary, surface, textPrimary,
                                textSecondary, outline, outline, -201711620);
                    }
                    x0.c1_2 typography = ThemeLocals.typography;
                    j0.d_2 shape = ThemeLocals.shape;
                    // The same shape object fills all five shape slots. The themed content
                    // receives the colours again through ThemedContent kind 23.
                    x0.t_2.b(colorScheme, new x0.h0_2(shape, shape, shape, shape, shape), typography,
                            m1.i_2.d(1008407103, new ThemedContent(23, colors, content), composer), composer, 3504);
                } else {
                    composerImpl.T();
                }
                return unit;
            }
            default: {
                s1.p_2 modifier = (s1.p_2) first;
                za.a_2 onClick = (za.a_2) second;
                b1.n_2 composer = (b1.n_2) composerArg;
                ((Integer) changedArg).getClass();
                // Default covers every kind above 5. first is the modifier, second the click
                // action, and flag is passed last.
                CalculationScreens.actionButton(b1.u_2.H(385), composer, modifier, onClick, flag);
                return unit;
            }
        }
    }
}
