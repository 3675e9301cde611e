/*
 * Route singleton with type-based equality whose serializer is built on demand by
 * RouteSerializerFactory kind 2 and held in a static lazy field.
 */
package app.navigation3;

import app.actions.UiHelpers2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import serialization.SerializeWith;

@SerializeWith
public final class PricingRulesRoute {
    public static final int $stable = 0;
    public static final PricingRulesRoute INSTANCE = new PricingRulesRoute();
    /**
     * Kind 2 selects the PricingRulesRoute case, an ObjectSerializer for INSTANCE; a different
     * number would attach another type's serializer.
     */
    private static final Lazy cachedSerializer$delegate = UiHelpers2.createSelector(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(2));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PricingRulesRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed hash stays consistent with equality by type.
        return 1960209329;
    }

    @Override
    public final String toString() {
        return "PricingRulesRoute";
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializer$delegate.getValue();
    }
}
