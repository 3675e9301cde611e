/*
 * Holds the arguments of one of two composable calls and replays it when invoked with a b1.n_2 as
 * its first argument. The constructor chosen fixes kind: the one taking strings and a dropdown
 * list sets 0 and replays OrderFieldKt.OrderTextField, the one taking a u5.a_2 sets 1 and replays
 * t5.j_2.a. Four Object fields are shared between the two shapes and cast back in invoke according
 * to kind.
 */
package app.orders.ui;

import java.util.List;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class OrderSummaryAction implements za.p_2 {
    public final int kind;
    public final String label;
    public final za.l_2 onValueChange;
    // Поля Object хранят разные типы в зависимости от kind.
    public final Object valueOrModel;
    public final Object placeholderOrCallback;
    public final s1.p_2 modifier;
    public final Object itemsOrAlignment;
    public final Object onAddClickOrScale;
    public final int changed;
    public final int defaults;

    /**
     * Sets kind 0 and stores value, placeholder, dropdownItems and onAddClick in the shared Object
     * fields, matching the casts in invoke's case 0.
     */
    public OrderSummaryAction(String label, za.l_2 onValueChange, String value, String placeholder, s1.p_2 modifier, List dropdownItems, za.a_2 onAddClick, int changed, int defaults) {
        kind = 0;
        this.label = label;
        this.onValueChange = onValueChange;
        this.valueOrModel = value;
        this.placeholderOrCallback = placeholder;
        this.modifier = modifier;
        this.itemsOrAlignment = dropdownItems;
        this.onAddClickOrScale = onAddClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Sets kind 1 and stores model, callback, alignment and scale in the same Object fields; since
     * kind and these fields are final and set together, the casts in the default branch always
     * match.
     */
    public OrderSummaryAction(u5.a_2 model, String label, s1.p_2 modifier, za.l_2 onValueChange, za.l_2 callback, s1.d_2 alignment, q2.i_2 scale, int changed, int defaults) {
        kind = 1;
        this.valueOrModel = model;
        this.label = label;
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.placeholderOrCallback = callback;
        this.itemsOrAlignment = alignment;
        this.onAddClickOrScale = scale;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                {
                    String value = (String) valueOrModel;
                    String placeholder = (String) placeholderOrCallback;
                    List items = (List) itemsOrAlignment;
                    za.a_2 onAddClick = (za.a_2) onAddClickOrScale;
                    b1.n_2 composer = (b1.n_2) p0;
                    int flags = b1.u_2.H(changed | 1);
                    OrderFieldKt.OrderTextField(label, onValueChange, value, placeholder, modifier, items, onAddClick, composer, flags, defaults);
                    break;
                }
            default:
                {
                    u5.a_2 model = (u5.a_2) valueOrModel;
                    za.l_2 callback = (za.l_2) placeholderOrCallback;
                    s1.d_2 alignment = (s1.d_2) itemsOrAlignment;
                    q2.i_2 scale = (q2.i_2) onAddClickOrScale;
                    b1.n_2 composer = (b1.n_2) p0;
                    int flags = b1.u_2.H(changed | 1);
                    // In this branch defaults also goes through b1.u_2.H, unlike case 0, which
                    // passes defaults unchanged.
                    int defaultFlags = b1.u_2.H(defaults);
                    t5.j_2.a(model, label, modifier, onValueChange, callback, alignment, scale, composer, flags, defaultFlags);
                    break;
                }
        }
        return ka.z_2.a;
    }
}
