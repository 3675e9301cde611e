/*
 * Two-argument callback with two constructors that take the same four values in different order
 * and each fix $kind. Kind 0 renders the glazing choice section, then a row node holding a text
 * field bound to the form state's glazingQuery and the callbacks' onGlazingQuery. Kind 1 renders
 * the glazing list from the form state's catalog items, the displayed base item's id, the currency
 * and the query. Kind 1 reuses its item callback from the slot unless a captured object is
 * reported changed.
 */
package app.calculation2;

import app.navigation2.LambdaDispatcher;
import app.sliding.GlazingChoice;
import app.ui3.ComponentsKt2;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.calculations.data.GlazingItem;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchFieldContent implements Function2 {
    public final int $kind;
    public final GlazingChoice $glazing;
    public final PassportSheetState $formState;
    public final MaterialsActions $field;
    public final PassportSheetCallbacks $callbacks;

    /**
     * Glazing first fixes kind 0.
     */
    public SearchFieldContent(GlazingChoice glazing, PassportSheetState formState, MaterialsActions field, PassportSheetCallbacks callbacks) {
        this.$kind = 0;
        this.$glazing = glazing;
        this.$formState = formState;
        this.$field = field;
        this.$callbacks = callbacks;
    }

    /**
     * Form state first fixes kind 1. The overload is chosen by the static types of the first two
     * arguments, so swapping them switches the rendered body.
     */
    public SearchFieldContent(PassportSheetState formState, GlazingChoice glazing, MaterialsActions field, PassportSheetCallbacks callbacks) {
        this.$kind = 1;
        this.$formState = formState;
        this.$glazing = glazing;
        this.$field = field;
        this.$callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0: {
                b1.n_2 composer = (b1.n_2) obj;
                int changed = ((Integer) obj2).intValue();
                b1.m0_2 composerImpl = (b1.m0_2) composer;
                // With changed = 2 the second argument is false; with changed = 3 it is true. When
                // Q returns false the whole body is skipped and T is called.
                if (composerImpl.Q(changed & 1, (changed & 3) != 2)) {
                    // Flags OR GlazingChoice.stable with CurrencyMeta.$stable shifted left by 3;
                    // if both were 1 the value would be 1 | 8 = 9.
                    CalculationScreens.ChoiceSection(this.$glazing, this.$formState.currency, this.$field.onGlazing, composer, GlazingChoice.stable | (CurrencyMeta.$stable << 3));
                    s1.p_2 paddingModifier = c0.d_2.w(c0.a2_2.c(s1.m_2.b, 1.0f), 16, 10);
                    c0.a0_2 rememberRowMeasurePolicy = c0.z_2.a(c0.j_2.c, s1.c_2.u, composer, 0);
                    int hashCode = Long.hashCode(composerImpl.T);
                    b1.v1_2 compositionContext = composerImpl.m();
                    s1.p_2 materializeModifier = s1.a_2.c(composer, paddingModifier);
                    s2.g_2.h.getClass();
                    s2.e_2 composeNodeFactory = s2.f_2.b;
                    composerImpl.c0();
                    // S chooses l with the node factory or m0; the F, w, B and F calls after it
                    // run in either case.
                    if (composerImpl.S) {
                        composerImpl.l(composeNodeFactory);
                    } else {
                        composerImpl.m0();
                    }
                    b1.u_2.F(composer, rememberRowMeasurePolicy, s2.f_2.f);
                    b1.u_2.F(composer, compositionContext, s2.f_2.e);
                    b1.u_2.w(composer, hashCode, s2.f_2.g);
                    b1.u_2.B(composer, s2.f_2.h);
                    b1.u_2.F(composer, materializeModifier, s2.f_2.d);
                    // Passes the form's current query and its change callback, a fixed string
                    // literal as the third argument, defaults in between, and the ints 384 and
                    // 1016 last.
                    ComponentsKt2.labelledTextField(this.$formState.glazingQuery, this.$callbacks.onGlazingQuery, "Поиск по названию или формуле", 0, 0, null, false, false, null, null, composer, 384, 1016);
                    // Pairs with c0() above; the text field is the only call placed between them.
                    composerImpl.q(true);
                } else {
                    composerImpl.T();
                }
                return Unit.INSTANCE;
            }
            default: {
                b1.n_2 composer2 = (b1.n_2) obj;
                int changed2 = ((Integer) obj2).intValue();
                b1.m0_2 composerImpl2 = (b1.m0_2) composer2;
                if (composerImpl2.Q(changed2 & 1, (changed2 & 3) != 2)) {
                    List list = this.$formState.catalog.items;
                    GlazingChoice glazingChoice = this.$glazing;
                    GlazingItem glazingItem = glazingChoice.displayedBase;
                    // A null displayedBase yields a null id, which GlazingList receives as is.
                    String id = glazingItem != null ? glazingItem.getId() : null;
                    CurrencyMeta currencyMeta = this.$formState.currency;
                    String str = this.$formState.glazingQuery;
                    // Non-short-circuit | makes all four checks run on every call: i for three of
                    // the objects and g for the callbacks.
                    boolean changed = composerImpl2.i(glazingChoice) | composerImpl2.i(this.$field) | composerImpl2.g(this.$callbacks) | composerImpl2.i(this.$formState);
                    Object nextSlot = composerImpl2.N();
                    // A new LambdaDispatcher, constructed with 8 as its last argument, is made and
                    // stored via j0 only when a check reports a change or N() returned b1.m_2.a.
                    // Otherwise the object N() returned is passed on unchanged.
                    if (changed || nextSlot == b1.m_2.a) {
                        MaterialsActions materialsActions = this.$field;
                        PassportSheetCallbacks passportSheetCallbacks = this.$callbacks;
                        PassportSheetState passportSheetState = this.$formState;
                        nextSlot = new LambdaDispatcher(glazingChoice, materialsActions, passportSheetCallbacks, passportSheetState, 8);
                        composerImpl2.j0(nextSlot);
                    }
                    // The flag value is CurrencyMeta.$stable shifted left by 6; if it were 1 the
                    // value would be 64.
                    CalculationScreens.GlazingList(list, id, currencyMeta, str, (Function1) nextSlot, composer2, CurrencyMeta.$stable << 6);
                } else {
                    composerImpl2.T();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
