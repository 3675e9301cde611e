/*
 * Route singleton with type-only equality and a constant hash; its serializer comes from
 * RouteSerializerFactory kind 5 through a static lazy field.
 */
package app.navigation3;

import app.actions.UiHelpers2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import serialization.SerializeWith;

@SerializeWith
public final class RemnantReceiptRoute {
    public static final int $stable = 0;
    public static final RemnantReceiptRoute INSTANCE = new RemnantReceiptRoute();
    /**
     * Kind 5 picks the RemnantReceiptRoute object serializer; changing the number would hand
     * serializer() another type's result, built once and shared by every instance.
     */
    private static final Lazy cachedSerializer$delegate = UiHelpers2.createSelector(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(5));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RemnantReceiptRoute)) {
            // Any RemnantReceiptRoute instance passes, not only INSTANCE.
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1065967011;
    }

    @Override
    public final String toString() {
        return "RemnantReceiptRoute";
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializer$delegate.getValue();
    }
}
