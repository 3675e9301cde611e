package app.calculation2;

import app.sketch.WorkFieldSummary;
import app.ui3.AppColors;
import app.ui3.ComponentsKt2;
import app.ui3.DoorIndicator;
import app.ui3.TextComponents;
import app.ui3.TextStyles;

/**
 * Row layout with a caption column sized from ColumnWidth and Spacing, followed by a weighted
 * button.
 */
public abstract class WeightedRow {
    public static final float ColumnWidth;
    public static final float Spacing;

    static {
        ColumnWidth = 112;
        Spacing = 12;
    }

    public static final void TextRow(WorkFieldSummary field, String label, boolean enabled, boolean selected, String hint, za.a_2 onAction, s1.p_2 modifier, b1.n_2 composer, int changed) {
        b1.m0_2 composerT = (b1.m0_2) composer;
        composerT.a0(2114607916);
        // Each parameter owns three bits: field 1-3, label 4-6, and so on up to onAction 16-18.
        // Each check writes the upper value of its slot (4, 32, ...) or the lower one (2, 16,
        // ...). 0x180000 fills bits 19-20 for modifier, which is never checked.
        int dirty = changed | (composerT.g(field) ? 4 : 2) | (composerT.g(label) ? 32 : 16) | (composerT.h(enabled) ? 256 : 128)
                | (composerT.h(selected) ? 2048 : 1024) | (composerT.g(hint) ? 16384 : 8192)
                | (composerT.i(onAction) ? 131072 : 65536) | 0x180000;
        s1.p_2 usedModifier;
        // The second argument is false only when bit 0 is clear and bits 1, 4, 7, 10, 13, 16 and
        // 19 are all set (masked by 0x92493 and compared with 0x92492). That happens when every
        // check took its lower value.
        if (composerT.Q(dirty & 1, (0x92493 & dirty) != 599186)) {
            s1.m_2 companion = s1.m_2.b;
            // Outer column: optional hint above the caption/button row.
            s1.p_2 columnModifier = c0.a2_2.c(companion, 1.0F);
            c0.a0_2 columnPolicy = c0.z_2.a(c0.j_2.c, s1.c_2.u, composerT, 0);
            int columnKeyHash = Long.hashCode(composerT.T);
            b1.v1_2 columnLocals = composerT.m();
            s1.p_2 columnMaterialized = s1.a_2.c(composerT, columnModifier);
            s2.g_2.h.getClass();
            s2.e_2 nodeFactory = s2.f_2.b;
            composerT.c0();
            if (composerT.S) {
                composerT.l(nodeFactory);
            } else {
                composerT.m0();
            }
            s2.d_2 setMeasurePolicy = s2.f_2.f;
            b1.u_2.F(composerT, columnPolicy, setMeasurePolicy);
            s2.d_2 setLocals = s2.f_2.e;
            b1.u_2.F(composerT, columnLocals, setLocals);
            Integer columnKey = columnKeyHash;
            s2.d_2 setKeyHash = s2.f_2.g;
            b1.u_2.w(composerT, columnKey, setKeyHash);
            s2.c_2 applyKeyHash = s2.f_2.h;
            b1.u_2.B(composerT, applyKeyHash);
            s2.d_2 setModifier = s2.f_2.d;
            b1.u_2.F(composerT, columnMaterialized, setModifier);
            // Each branch pairs its own key with one q(false), so the hint and no-hint shapes stay
            // distinct.
            if (hint != null) {
                composerT.Z(-653483055);
                ComponentsKt2.helperText(0, 2, composerT, hint, null);
                composerT.q(false);
            } else {
                composerT.Z(-653483056);
                composerT.q(false);
            }
            // Inner row: fixed-width caption followed by the weighted button.
            s1.p_2 rowModifier = c0.a2_2.c(companion, 1.0F);
            s1.g_2 verticalAlignment = s1.c_2.s;
            c0.v1_2 rowPolicy = c0.t1_2.a(c0.j_2.a, verticalAlignment, composerT, 48);
            int rowKeyHash = Long.hashCode(composerT.T);
            b1.v1_2 rowLocals = composerT.m();
            s1.p_2 rowMaterialized = s1.a_2.c(composerT, rowModifier);
            composerT.c0();
            if (composerT.S) {
                composerT.l(nodeFactory);
            } else {
                composerT.m0();
            }
            b1.u_2.F(composerT, rowPolicy, setMeasurePolicy);
            b1.u_2.F(composerT, rowLocals, setLocals);
            u.r_2.o(rowKeyHash, composerT, setKeyHash, composerT, applyKeyHash);
            b1.u_2.F(composerT, rowMaterialized, setModifier);
            String composition = field.composition;
            d3.r0_2 captionStyle = TextStyles.captionMedium;
            long labelColor = ((AppColors) composerT.k(DoorIndicator.provider)).labelColor;
            // The caption's modifier uses ColumnWidth and Spacing. The button after it gets weight
            // 1, the positive value the check below requires.
            TextComponents.StyledText(composition, captionStyle, c0.d_2.z(c0.a2_2.l(companion, 0.0F, ColumnWidth, 1), 0.0F, 0.0F, Spacing, 0.0F, 11), labelColor, 2, null, false,
                    composerT, 24960, 96);
            if (!(1.0F > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero");
            }
            c0.g1 weightModifier = new c0.g1(1.0F, true);
            // Re-slots the flags for labelledButton's parameter order: label moves from bits 4-6
            // to 1-3, onAction from 16-18 to 4-6, enabled from 7-9 to 10-12, and selected from
            // 10-12 to 13-15. Reordering either parameter list means redoing these shifts.
            int shifted = dirty << 3;
            ComponentsKt2.labelledButton(label, onAction, weightModifier, enabled, selected, null, composerT,
                    dirty >> 3 & 0xe | dirty >> 12 & 0x70 | shifted & 0x1c00 | shifted & 0xe000, 32);
            // Closes the row, then the column, in reverse order of opening.
            composerT.q(true);
            composerT.q(true);
            usedModifier = companion;
        } else {
            composerT.T();
            usedModifier = modifier;
        }
        b1.b2_2 scope = composerT.s();
        if (scope != null) {
            // Stores the caller's changed, not dirty, so the next run recomputes every slot.
            scope.d = new RowInvoker(field, label, enabled, selected, hint, onAction, usedModifier, changed);
        }
    }
}
