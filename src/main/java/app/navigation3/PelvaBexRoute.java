/*
 * Stateless route singleton: instances compare equal by type, hash to one constant, and share a
 * lazily created object serializer from RouteSerializerFactory.
 */
package app.navigation3;

import app.actions.UiHelpers2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import serialization.SerializeWith;

@SerializeWith
public final class PelvaBexRoute {
    public static final int $stable = 0;
    public static final PelvaBexRoute INSTANCE = new PelvaBexRoute();
    /**
     * Kind 4 selects the PelvaBexRoute case in RouteSerializerFactory; another number yields
     * another route's serializer.
     */
    private static final Lazy cachedSerializer$delegate = UiHelpers2.createSelector(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(4));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The type check alone decides equality, so a second PelvaBexRoute made through the
        // implicit constructor still equals INSTANCE.
        if (!(other instanceof PelvaBexRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 620656199;
    }

    @Override
    public final String toString() {
        return "PelvaBexRoute";
    }

    public final KSerializer serializer() {
        // Returns the cached object serializer named after PelvaBexRoute, which decodes back to
        // INSTANCE.
        return (KSerializer) cachedSerializer$delegate.getValue();
    }
}
