/*
 * Stateless route object that returns its name from toString and a fixed value from hashCode. Its
 * serializer is held by a delegate made with SerializerFactory(25).
 */
package app.navigation3;

import app.actions.g2_2;

import kotlinx.serialization.KSerializer;

import serializers.SerializerFactory;

@hc.h_2
public final class InventoryRoute {
    public static final int $stable = 0;
    public static final InventoryRoute INSTANCE = new InventoryRoute();
    private static final ka.g_2 $cachedSerializer$delegate = g2_2.N(ka.h_2.PUBLICATION, new SerializerFactory(25));

    @Override // java.lang.Object
    public final String toString() {
        return "InventoryRoute";
    }

    @Override
    public final int hashCode() {
        return -599035596;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality depends only on the type, because no fields exist. The constant hash stays
        // consistent with it.
        if (!(other instanceof InventoryRoute)) {
            return false;
        }
        return true;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}
