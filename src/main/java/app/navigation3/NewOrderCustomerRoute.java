/*
 * Stateless route singleton: equality is by type, the hash is a constant, and the serializer is
 * read from a lazy holder seeded with SerializerInitializer kind 28.
 */
package app.navigation3;

import app.actions.UiHelpers2;
import app.lambdas.SerializerInitializer;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import serialization.SerializeWith;

@SerializeWith
public final class NewOrderCustomerRoute {
    public static final int $stable = 0;
    public static final NewOrderCustomerRoute INSTANCE = new NewOrderCustomerRoute();
    /**
     * The field is static and shared by every instance, so serializer() returns the same cached
     * value whichever instance calls it.
     */
    private static final Lazy cachedSerializer$delegate = UiHelpers2.createSelector(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(28));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewOrderCustomerRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // This constant hash matches the type-only equality above.
        return 251502934;
    }

    @Override
    public final String toString() {
        return "NewOrderCustomerRoute";
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializer$delegate.getValue();
    }
}
