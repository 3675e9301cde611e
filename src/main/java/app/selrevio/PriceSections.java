package app.selrevio;

import app.calculation2.RibbonComponentsKt;
import app.orders.markup.ComposeLambda;
import app.settings.ActionLambda;
import app.sliding.DoorLeafLegendRow;
import app.sliding.GearFamily;
import app.ui3.AppColors;
import app.ui3.DatePickerComposables;
import app.ui3.DoorIndicator;
import app.ui3.TextStyles;
import app.flow.b2_2;
import app.flow.e3_2;
import app.flow.v1_2;
import c0.t1_2;
import app.mapping.r0_2;
import flowutil.DispatchingFunction2;
import java.util.ArrayList;

public abstract class PriceSections {
    /**
     * This is the gap of 4 between children, used by both the legend rows and the detail row.
     */
    public static final float spacing;

    public static final void showLabel(String str, b1.n_2 composer, int i) {
        b1.m0_2 composerImpl = (b1.m0_2) composer;
        composerImpl.a0(-1604246828);
        // 4 or 2 is ORed into the caller's flags. With i = 0 this gives 4 or 2, and i2 & 14 keeps
        // bits 1 to 3 for the text call.
        int i2 = (composerImpl.g(str) ? 4 : 2) | i;
        if (composerImpl.Q(i2 & 1, (i2 & 3) != 2)) {
            DatePickerComposables.StyledText(str, TextStyles.headlineSmall, null, ((AppColors) composerImpl.k(DoorIndicator.provider)).graphite, 1, null, false, composerImpl, i2 & 14 | 0x186000, 36);
        } else {
            composerImpl.T();
        }
        b2_2 scope = composerImpl.s();
        if (scope != null) {
            // The lambda keeps the original i, not i2, so a rerun starts again from the caller's
            // flags. showLabel, showHint and showDetail pass 19, 18 and 17 as the third argument.
            scope.d = new ActionLambda(str, i, 19);
        }
    }

    public static final void showHint(String str, b1.n_2 composer, int i) {
        b1.m0_2 composerImpl = (b1.m0_2) composer;
        composerImpl.a0(-941971337);
        int i2 = (composerImpl.g(str) ? 4 : 2) | i;
        if (composerImpl.Q(i2 & 1, (i2 & 3) != 2)) {
            r0_2 textStyle = TextStyles.headlineSmall;
            long j = ((AppColors) composerImpl.k(DoorIndicator.provider)).error;
            DatePickerComposables.StyledText(str, textStyle, c0.d_2.z(s1.m_2.b, 0.0F, 8, 0.0F, 0.0F, 13), j, 0, null, false, composerImpl, i2 & 14 | 384, 112);
        } else {
            composerImpl.T();
        }
        b2_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new ActionLambda(str, i, 18);
        }
    }

    public static final void showSection(GearSheetInputs section, b1.n_2 composer, int i) {
        b1.m0_2 composerImpl = (b1.m0_2) composer;
        composerImpl.a0(1516250496);
        int i2;
        // Only when bits 1 and 2 of i are both clear is section passed to g or i, with bit 3
        // choosing which of the two. For example, i = 6 skips this and is used as is.
        if ((i & 6) == 0) {
            i2 = (((i & 8) == 0 ? composerImpl.g(section) : composerImpl.i(section)) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        b2_2 scope;
        if (composerImpl.Q(i2 & 1, (i2 & 3) != 2)) {
            GearLeafProfileInputs leafProfile = section.leafProfile;
            if (leafProfile == null) {
                // Nothing to show: register the restart lambda and leave the group open
                scope = composerImpl.s();
                if (scope != null) {
                    scope.d = new SectionLambda(section, i, 0);
                }
                return;
            }
            // This builds one option per GearFamily entry, paired with its label, in entry order.
            ra.b_2 entries = GearFamily.entries;
            ArrayList options = new ArrayList<>(la.o_2.v0(entries, 10));
            jc.h_2 iterator = new jc.h_2(6, entries);
            while (iterator.hasNext()) {
                GearFamily family = (GearFamily) iterator.next();
                String label = family.label;
                options.add(new ka.j_2(family, label));
            }
            RibbonComponentsKt.selectionList(options, leafProfile.family, leafProfile.onPick, composerImpl, 0);
            s1.p_2 modifierPadding = c0.d_2.z(s1.m_2.b, 0.0F, 10, 0.0F, 0.0F, 13);
            c0.a0_2 measurePolicy = c0.z_2.a(c0.j_2.c, s1.c_2.u, composerImpl, 0);
            int currentCompositeKeyHash = Long.hashCode(composerImpl.T);
            v1_2 locals = composerImpl.m();
            s1.p_2 modifierMaterialized = s1.a_2.c(composerImpl, modifierPadding);
            s2.e_2 nodeFactory = s2.f_2.b;
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.m0();
            }
            b1.u_2.F(composerImpl, measurePolicy, s2.f_2.f);
            b1.u_2.F(composerImpl, locals, s2.f_2.e);
            b1.u_2.w(composerImpl, currentCompositeKeyHash, s2.f_2.g);
            b1.u_2.B(composerImpl, s2.f_2.h);
            b1.u_2.F(composerImpl, modifierMaterialized, s2.f_2.d);
            composerImpl.Z(1762928227);
            ArrayList legend = leafProfile.legend;
            // size is read once, so rows added to legend during the loop are not drawn. Each row
            // gets flags 8.
            int size = legend.size();
            int index = 0;
            while (index < size) {
                Object item = legend.get(index);
                index++;
                showItem((DoorLeafLegendRow) item, composerImpl, 8);
            }
            composerImpl.q(false);
            String article = leafProfile.article;
            // Both branches call Z with keys one apart and share the following q(false), so the
            // same number of Z and q calls happens whether article is null or not.
            if (article == null) {
                composerImpl.Z(-1183750396);
            } else {
                composerImpl.Z(-1183750395);
                showDetail(article, composerImpl, 0);
            }
            composerImpl.q(false);
            String hint = leafProfile.hint;
            // This follows the same pattern as article: a null hint still makes one Z call,
            // followed by the shared q(false).
            if (hint == null) {
                composerImpl.Z(-1183709817);
            } else {
                composerImpl.Z(-1183709816);
                showHint(hint, composerImpl, 0);
            }
            composerImpl.q(false);
            composerImpl.q(true);
        } else {
            composerImpl.T();
        }
        scope = composerImpl.s();
        if (scope == null) {
            return;
        }
        // This is registered on every normal exit, including when the first test failed and
        // nothing was drawn.
        scope.d = new SectionLambda(section, i, 1);
    }

    public static final void showItem(DoorLeafLegendRow doorLeafLegendRow, b1.n_2 composer, int i) {
        b1.m0_2 composerImpl = (b1.m0_2) composer;
        composerImpl.a0(-343611317);
        // The flag derivation is the same as in showLabel, but always uses i(...) and never
        // g(...).
        int i2 = (composerImpl.i(doorLeafLegendRow) ? 4 : 2) | i;
        if (composerImpl.Q(i2 & 1, (i2 & 3) != 2)) {
            c0.c_2 arrangement = c0.j_2.a;
            c0.h_2 spacedBy = c0.j_2.g(spacing);
            c0.d_2.b(c0.d_2.z(s1.m_2.b, 0.0F, 0.0F, 0.0F, 2, 7), spacedBy, null, null, 0, 0,
                    m1.i_2.d(-38827152, new ComposeLambda(19, doorLeafLegendRow), composerImpl), composerImpl, 1572918, 60);
        } else {
            composerImpl.T();
        }
        b2_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new DispatchingFunction2(doorLeafLegendRow, i, 18);
        }
    }

    public static final void showDetail(String str, b1.n_2 composer, int i) {
        b1.m0_2 composerImpl = (b1.m0_2) composer;
        composerImpl.a0(363224340);
        int i2 = (composerImpl.g(str) ? 4 : 2) | i;
        if (composerImpl.Q(i2 & 1, (i2 & 3) != 2)) {
            s1.p_2 modifierPadding = c0.d_2.z(s1.m_2.b, 0.0F, 8, 0.0F, 0.0F, 13);
            c0.c_2 arrangement = c0.j_2.a;
            // The detail row puts a fixed label before the article text, separated by spacing.
            c0.v1_2 measurePolicy = t1_2.a(c0.j_2.g(spacing), s1.c_2.r, composerImpl, 6);
            int currentCompositeKeyHash = Long.hashCode(composerImpl.T);
            v1_2 locals = composerImpl.m();
            s1.p_2 modifierMaterialized = s1.a_2.c(composerImpl, modifierPadding);
            s2.e_2 nodeFactory = s2.f_2.b;
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.m0();
            }
            b1.u_2.F(composerImpl, measurePolicy, s2.f_2.f);
            b1.u_2.F(composerImpl, locals, s2.f_2.e);
            b1.u_2.w(composerImpl, currentCompositeKeyHash, s2.f_2.g);
            b1.u_2.B(composerImpl, s2.f_2.h);
            b1.u_2.F(composerImpl, modifierMaterialized, s2.f_2.d);
            r0_2 textStyle = TextStyles.headlineSmall;
            e3_2 provider = DoorIndicator.provider;
            DatePickerComposables.StyledText("Полотно:", textStyle, null, ((AppColors) composerImpl.k(provider)).graphite, 0, null, false, composerImpl, 6, 116);
            // Only the article text takes the caller's bits (i2 & 14); the fixed label uses 6.
            DatePickerComposables.StyledText(str, TextStyles.subtitleLarge, null, ((AppColors) composerImpl.k(provider)).ink, 0, null, false, composerImpl, i2 & 14, 116);
            composerImpl.q(true);
        } else {
            composerImpl.T();
        }
        b2_2 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new ActionLambda(str, i, 17);
        }
    }

    static {
        float f;
        f = 4;
        spacing = (float) f;
    }
}
