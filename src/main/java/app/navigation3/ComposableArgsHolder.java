/*
 * Captures the full argument list of one of two composables and replays it when invoked with a
 * composer. Kind 0 calls NavigationComponents.orderCard and kind 1 calls
 * DatePickerComposables.LabeledValue. Each constructor fixes the kind and maps its parameters onto
 * shared, loosely named fields, so one field holds different data per kind. invoke casts the
 * Object fields back to the types its constructor stored. It combines startValue with 1 through
 * b1.u_2.H and passes endValue on unchanged.
 */
package app.navigation3;

import app.ui3.DatePickerComposables;

/**
 * Composable lambda that forwards its captured arguments to either the
 * order card or the labeled value composable.
 */
public final class ComposableArgsHolder implements za.p_2 {
    public final int cachedLambda;
    public final String first;
    public final long label;
    public final long third;
    public final Object value;
    public final Object animation;
    public final Object listener;
    public final s1.p_2 modifier;
    public final Object timestamp;
    public final int startValue;
    public final int endValue;

    /**
     * For kind 0, first, label and third hold the title and two longs. value, animation, listener
     * and timestamp hold the grab target, the lambda, the click callback and the expanded flag.
     */
    public ComposableArgsHolder(String title, long placeholder, long changed, GrabTarget functionDefinition, m1.d_2 symbol, za.a_2 a11yLabel, s1.p_2 modifier, Boolean viewExpand, int bitmap, int hasOpacity) {
        this.cachedLambda = 0;
        this.first = title;
        this.label = placeholder;
        this.third = changed;
        this.value = functionDefinition;
        this.animation = symbol;
        this.listener = a11yLabel;
        this.modifier = modifier;
        this.timestamp = viewExpand;
        this.startValue = bitmap;
        this.endValue = hasOpacity;
    }

    /**
     * For kind 1, text goes into value, the two d3.r0_2 values into animation and listener, and
     * overflow into timestamp. The casts in invoke depend on this layout.
     */
    public ComposableArgsHolder(String contentDescription, String text, s1.p_2 modifier, d3.r0_2 textColor, long textSize, d3.r0_2 textAlign, long modifier2, String overflow, int maxLines, int offset) {
        this.cachedLambda = 1;
        this.first = contentDescription;
        this.value = text;
        this.modifier = modifier;
        this.animation = textColor;
        this.label = textSize;
        this.listener = textAlign;
        this.third = modifier2;
        this.timestamp = overflow;
        this.startValue = maxLines;
        this.endValue = offset;
    }

    @Override
    public final Object invoke(Object font, Object value) {
        // Any kind other than 0 takes the LabeledValue branch, so only the two constructors' kinds
        // are meaningful.
        switch (this.cachedLambda) {
            case 0: {
                GrabTarget range = (GrabTarget) this.value;
                m1.d_2 tabMeta = (m1.d_2) this.animation;
                za.a_2 onClick = (za.a_2) this.listener;
                Boolean expanded = (Boolean) this.timestamp;
                b1.n_2 composer = (b1.n_2) font;
                ((Integer) value).getClass();
                int changed = b1.u_2.H(this.startValue | 1);
                NavigationComponents.orderCard(this.first, this.label, this.third, range, tabMeta, onClick, this.modifier, expanded, composer, changed, this.endValue);
                break;
            }
            default: {
                String text = (String) this.value;
                d3.r0_2 textColor = (d3.r0_2) this.animation;
                d3.r0_2 textAlign = (d3.r0_2) this.listener;
                String overflow = (String) this.timestamp;
                b1.n_2 composer = (b1.n_2) font;
                ((Integer) value).getClass();
                int changed = b1.u_2.H(this.startValue | 1);
                DatePickerComposables.LabeledValue(this.first, text, this.modifier, textColor, this.label, textAlign, this.third, overflow, composer, changed, this.endValue);
                break;
            }
        }
        return ka.z_2.a;
    }
}
