/*
 * Field-less singleton route that prints its name and hashes to a fixed number. Its serializer is
 * taken from a delegate built with SerializerFactory(26).
 */
package app.navigation3;

import app.actions.g2_2;

import kotlinx.serialization.KSerializer;

import serializers.SerializerFactory;

@hc.h_2
public final class MoreRoute {
    public static final int $stable = 0;
    public static final MoreRoute INSTANCE = new MoreRoute();
    private static final ka.g_2 $cachedSerializer$delegate = g2_2.N(ka.h_2.PUBLICATION, new SerializerFactory(26));

    @Override // java.lang.Object
    public final String toString() {
        return "MoreRoute";
    }

    @Override
    public final int hashCode() {
        return 394596525;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // With no state, all instances of this class compare equal, in line with the single hash
        // value.
        if (!(other instanceof MoreRoute)) {
            return false;
        }
        return true;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}
