/*
 * Route singleton without data that prints as its name and hashes to one constant. Its serializer
 * is held by a delegate from RouteSerializerFactory(8).
 */
package app.navigation3;

import app.actions.g2_2;

import kotlinx.serialization.KSerializer;

@hc.h_2
public final class SurchargesRoute {
    public static final int $stable = 0;
    public static final SurchargesRoute INSTANCE = new SurchargesRoute();
    private static final ka.g_2 $cachedSerializer$delegate = g2_2.N(ka.h_2.PUBLICATION, new RouteSerializerFactory(8));

    @Override // java.lang.Object
    public final String toString() {
        return "SurchargesRoute";
    }

    @Override
    public final int hashCode() {
        return 1331605907;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is decided by type alone, so all instances match, as the single hash value
        // requires.
        if (!(other instanceof SurchargesRoute)) {
            return false;
        }
        return true;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}
