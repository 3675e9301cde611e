/*
 * Immutable value describing one fill option: a label, a BarStyle symbol, whether it is selected,
 * and the Fill edit it applies. equals, hashCode and toString are all derived from these four
 * fields.
 */
package app.sketch;

import app.layout.BarStyle;


public final class FillChoice {

    public final String label;
    public final BarStyle symbol;
    public final boolean selected;
    public final Fill edit;

    public FillChoice(String str, BarStyle fillSymbol, boolean selected, Fill fill) {
        this.label = str;
        this.symbol = fillSymbol;
        this.selected = selected;
        this.edit = fill;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FillChoice)) {
            return false;
        }
        FillChoice fillChoice = (FillChoice) obj;
        // Symbols compare by reference with ==, while label and edit use equals; a null label,
        // symbol or edit throws NullPointerException here or in hashCode.
        return this.label.equals(fillChoice.label)
                && this.symbol == fillChoice.symbol
                && this.selected == fillChoice.selected
                && this.edit.equals(fillChoice.edit);
    }

    @Override
    public final int hashCode() {
        // The second flag is the constant "enabled" state, always true.
        int result = (((((this.symbol.hashCode() + (this.label.hashCode() * 31)) * 31) + Boolean.hashCode(this.selected)) * 31) + Boolean.hashCode(true)) * 31;
        // Mixes in the fill field of edit rather than the whole edit; the parts fold with the
        // usual multiply-by-31 pattern.
        return this.edit.fill.hashCode() + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FillChoice(label=");
        sb.append(this.label);
        sb.append(", symbol=");
        sb.append(this.symbol);
        sb.append(", selected=");
        sb.append(this.selected);
        sb.append(", enabled=true, edit=");
        sb.append(this.edit);
        sb.append(")");
        return sb.toString();
    }
}
