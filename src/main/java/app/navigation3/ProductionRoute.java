/*
 * Stateless route singleton whose serializer, an object serializer from RouteSerializerFactory
 * kind 3, is created on first request and shared by all instances.
 */
package app.navigation3;

import app.actions.UiHelpers2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import serialization.SerializeWith;

@SerializeWith
public final class ProductionRoute {
    public static final int $stable = 0;
    public static final ProductionRoute INSTANCE = new ProductionRoute();
    /**
     * Kind 3 must keep matching the ProductionRoute case in RouteSerializerFactory, serial name
     * com.welnomex.mobile.app.ProductionRoute.
     */
    private static final Lazy cachedSerializer$delegate = UiHelpers2.createSelector(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(3));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality ignores identity: any ProductionRoute matches, which keeps the constant hash
        // below consistent.
        if (!(other instanceof ProductionRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1363995401;
    }

    @Override
    public final String toString() {
        return "ProductionRoute";
    }

    public final KSerializer serializer() {
        // The cast needs the lazy value to be a KSerializer; for kind 3 it is an ObjectSerializer
        // that decodes to INSTANCE.
        return (KSerializer) cachedSerializer$delegate.getValue();
    }
}
