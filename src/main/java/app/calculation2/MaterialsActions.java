/*
 * Groups the nine callbacks for a calculation's material choices (system, colours, glazing,
 * interior colour, connector and sandwich) into one value with field-wise equals, hashCode and
 * toString. Eight are Function1 callbacks taking one argument; the ninth, onSandwichRetry, is an
 * ActionInvoker. Because equality goes by field, two instances built from the same callback
 * objects compare equal and hash alike.
 */
package app.calculation2;

import app.pricing2.ActionInvoker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MaterialsActions {
    public final Function1<Object, Unit> onSystem;
    public final Function1<Object, Unit> onColor;
    public final Function1<Object, Unit> onGlazing;
    public final Function1<Object, Unit> onInteriorDiffers;
    public final Function1<Object, Unit> onInteriorColor;
    public final Function1<Object, Unit> onConnector;
    public final Function1<Object, Unit> onConnectorSide;
    public final Function1<Object, Unit> onSandwich;
    /**
     * Typed as ActionInvoker rather than Function1, it is the only field of a different type.
     */
    public final ActionInvoker onSandwichRetry;

    /**
     * No null checks: equals and hashCode later dereference every field.
     */
    public MaterialsActions(Function1<Object, Unit> onSystem, Function1<Object, Unit> onColor, Function1<Object, Unit> onGlazing, Function1<Object, Unit> onInteriorDiffers, Function1<Object, Unit> onInteriorColor, Function1<Object, Unit> onConnector, Function1<Object, Unit> onConnectorSide, Function1<Object, Unit> onSandwich, ActionInvoker onSandwichRetry) {
        this.onSystem = onSystem;
        this.onColor = onColor;
        this.onGlazing = onGlazing;
        this.onInteriorDiffers = onInteriorDiffers;
        this.onInteriorColor = onInteriorColor;
        this.onConnector = onConnector;
        this.onConnectorSide = onConnectorSide;
        this.onSandwich = onSandwich;
        this.onSandwichRetry = onSandwichRetry;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Stops at the first callback that differs, checking in declaration order from onSystem to
        // onSandwichRetry.
        return (other instanceof MaterialsActions) && this.onSystem.equals(((MaterialsActions) other).onSystem) && this.onColor.equals(((MaterialsActions) other).onColor) && this.onGlazing.equals(((MaterialsActions) other).onGlazing) && this.onInteriorDiffers.equals(((MaterialsActions) other).onInteriorDiffers) && this.onInteriorColor.equals(((MaterialsActions) other).onInteriorColor) && this.onConnector.equals(((MaterialsActions) other).onConnector) && this.onConnectorSide.equals(((MaterialsActions) other).onConnectorSide) && this.onSandwich.equals(((MaterialsActions) other).onSandwich) && this.onSandwichRetry.equals(((MaterialsActions) other).onSandwichRetry);
    }

    @Override
    public final int hashCode() {
        // Follows declaration order: onSystem's hash is multiplied by 31 eight times,
        // onSandwichRetry's is added last without multiplying, and overflow wraps.
        return this.onSandwichRetry.hashCode() + ((this.onSandwich.hashCode() + ((this.onConnectorSide.hashCode() + ((this.onConnector.hashCode() + ((this.onInteriorColor.hashCode() + ((this.onInteriorDiffers.hashCode() + ((this.onGlazing.hashCode() + ((this.onColor.hashCode() + (this.onSystem.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "MaterialsActions(onSystem=" + this.onSystem + ", onColor=" + this.onColor + ", onGlazing=" + this.onGlazing + ", onInteriorDiffers=" + this.onInteriorDiffers + ", onInteriorColor=" + this.onInteriorColor + ", onConnector=" + this.onConnector + ", onConnectorSide=" + this.onConnectorSide + ", onSandwich=" + this.onSandwich + ", onSandwichRetry=" + this.onSandwichRetry + ')';
    }
}
