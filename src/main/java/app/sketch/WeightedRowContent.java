package app.sketch;

import app.formula.StockUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.orders.ui.OrderComposablesKt;

import java.util.ArrayList;

/**
 * Content callback for six kinds of item list. The kind selects the element type that the children
 * must have.
 */
public final class WeightedRowContent implements Function2 {

    public final int kind;
    public final ArrayList children;

    public WeightedRowContent(int i, ArrayList arrayList) {
        this.kind = i;
        this.children = arrayList;
    }

    // The middle argument is not used.
    public WeightedRowContent(ArrayList arrayList, int ignored, int kind) {
        this.kind = kind;
        this.children = arrayList;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        s1.m_2 modifierCompanion = s1.m_2.b;
        Unit unit = Unit.INSTANCE;
        ArrayList arrayList = this.children;
        switch (i) {
            case 0: {
                b1.n_2 composer = (b1.n_2) p1;
                // Direct Integer unboxing throws if p2 is null. Worked: changed 2 gives 2 & 3 = 2,
                // so false is passed; 0, 1 and 3 pass true.
                int changed = (Integer) p2;
                if (!((b1.m0_2) composer).Q(changed & 1, (changed & 3) != 2)) {
                    ((b1.m0_2) composer).T();
                    return unit;
                }
                s1.p_2 fillWidth = c0.a2_2.c(modifierCompanion, 1.0f);
                c0.b1_2 minSize = c0.b1_2.Min;
                s1.p_2 sized = c0.d_2.o(fillWidth);
                c0.v1_2 measurePolicy = c0.t1_2.a(c0.j_2.g(1), s1.c_2.r, composer, 6);
                int keyHash = Long.hashCode(((b1.m0_2) composer).T);
                b1.v1_2 localMap = ((b1.m0_2) composer).m();
                s1.p_2 materialized = s1.a_2.c(composer, sized);
                s2.g_2.h.getClass();
                s2.e_2 nodeFactory = s2.f_2.b;
                ((b1.m0_2) composer).c0();
                if (((b1.m0_2) composer).S) {
                    ((b1.m0_2) composer).l(nodeFactory);
                } else {
                    ((b1.m0_2) composer).m0();
                }
                b1.u_2.F(composer, measurePolicy, s2.f_2.f);
                b1.u_2.F(composer, localMap, s2.f_2.e);
                b1.u_2.w(composer, keyHash, s2.f_2.g);
                b1.u_2.B(composer, s2.f_2.h);
                b1.u_2.F(composer, materialized, s2.f_2.d);
                ((b1.m0_2) composer).Z(901436179);
                // The size is read once, so the list must not change while the children are being
                // laid out.
                int size = arrayList.size();
                for (int index = 0; index < size; index++) {
                    Object obj = arrayList.get(index);
                    // The weight used below is fixed at 1.0f and must stay greater than zero, or
                    // this reports the error.
                    if (!(1.0f > 0.0f)) {
                        d0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // Each child must be a FillTileModel, or a ClassCastException is thrown.
                    Layouts.Card((FillTileModel) obj, c0.a2_2.b(new c0.g1(1.0f, true), 1.0f), composer, 0);
                }
                ((b1.m0_2) composer).q(false);
                ((b1.m0_2) composer).q(true);
                return unit;
            }
            case 1:
                ((Number) p2).intValue();
                // Kinds 1, 3, 4 and the default pass the whole list along with flags from H(1). p2
                // is only checked to be a non-null Number.
                Layouts.ItemList(arrayList, (b1.n_2) p1, b1.u_2.H(1));
                return unit;
            case 2: {
                b1.n_2 composer2 = (b1.n_2) p1;
                int changed = (Integer) p2;
                if (!((b1.m0_2) composer2).Q(changed & 1, (changed & 3) != 2)) {
                    ((b1.m0_2) composer2).T();
                    return unit;
                }
                s1.p_2 fillWidth2 = c0.a2_2.c(modifierCompanion, 1.0f);
                c0.b1_2 minSize2 = c0.b1_2.Min;
                s1.p_2 sized2 = c0.d_2.o(fillWidth2);
                c0.v1_2 measurePolicy2 = c0.t1_2.a(c0.j_2.g(1), s1.c_2.r, composer2, 6);
                int keyHash2 = Long.hashCode(((b1.m0_2) composer2).T);
                b1.v1_2 localMap2 = ((b1.m0_2) composer2).m();
                s1.p_2 materialized2 = s1.a_2.c(composer2, sized2);
                s2.g_2.h.getClass();
                s2.e_2 nodeFactory2 = s2.f_2.b;
                ((b1.m0_2) composer2).c0();
                if (((b1.m0_2) composer2).S) {
                    ((b1.m0_2) composer2).l(nodeFactory2);
                } else {
                    ((b1.m0_2) composer2).m0();
                }
                b1.u_2.F(composer2, measurePolicy2, s2.f_2.f);
                b1.u_2.F(composer2, localMap2, s2.f_2.e);
                b1.u_2.w(composer2, keyHash2, s2.f_2.g);
                b1.u_2.B(composer2, s2.f_2.h);
                b1.u_2.F(composer2, materialized2, s2.f_2.d);
                ((b1.m0_2) composer2).Z(1748783952);
                int size2 = arrayList.size();
                for (int index = 0; index < size2; index++) {
                    Object obj2 = arrayList.get(index);
                    if (1.0f <= 0.0f) {
                        d0.a_2.a("invalid weight; must be greater than zero");
                    }
                    // Each child must be a ChoiceModel, or a ClassCastException is thrown.
                    ButtonsKt.ItemRow((ChoiceModel) obj2, c0.a2_2.b(new c0.g1(1.0f, true), 1.0f), composer2, 0);
                }
                ((b1.m0_2) composer2).q(false);
                ((b1.m0_2) composer2).q(true);
                return unit;
            }
            case 3:
                ((Number) p2).intValue();
                ButtonsKt.ItemList(arrayList, (b1.n_2) p1, b1.u_2.H(1));
                return unit;
            case 4:
                ((Number) p2).intValue();
                OrderComposablesKt.renderItems(arrayList, (b1.n_2) p1, b1.u_2.H(1));
                return unit;
            // Any kind above 4 takes this branch.
            default:
                ((Number) p2).intValue();
                StockUiKt.itemList(arrayList, (b1.n_2) p1, b1.u_2.H(1));
                return unit;
        }
    }
}
