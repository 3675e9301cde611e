/*
 * Stateless route singleton whose serializer is the object serializer RouteSerializerFactory
 * builds for kind 1, created on first use and then cached.
 */
package app.navigation3;

import app.actions.UiHelpers2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import serialization.SerializeWith;

@SerializeWith
public final class OrdersRoute {
    public static final int $stable = 0;
    public static final OrdersRoute INSTANCE = new OrdersRoute();
    /**
     * Kind 1 must keep matching the OrdersRoute case in RouteSerializerFactory, whose serial name
     * is com.welnomex.mobile.app.OrdersRoute.
     */
    private static final Lazy cachedSerializer$delegate = UiHelpers2.createSelector(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(1));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality rests on the type, so every OrdersRoute instance equals INSTANCE.
        if (!(other instanceof OrdersRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -686368547;
    }

    @Override
    public final String toString() {
        return "OrdersRoute";
    }

    public final KSerializer serializer() {
        // Decoding with this serializer yields OrdersRoute.INSTANCE; the cast needs the lazy value
        // to be a KSerializer.
        return (KSerializer) cachedSerializer$delegate.getValue();
    }
}
