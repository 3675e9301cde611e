/*
 * Stateless route singleton: any two instances are equal, and its serializer comes from a lazy
 * holder built with SerializerInitializer kind 18.
 */
package app.navigation3;

import app.actions.UiHelpers2;
import app.lambdas.SerializerInitializer;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import serialization.SerializeWith;

@SerializeWith
public final class BillingRoute {
    public static final int $stable = 0;
    public static final BillingRoute INSTANCE = new BillingRoute();
    private static final Lazy cachedSerializer$delegate = UiHelpers2.createSelector(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(18));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Type alone decides equality, so even an object made through the implicit public
        // constructor equals INSTANCE.
        if (!(other instanceof BillingRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1901080267;
    }

    @Override
    public final String toString() {
        return "BillingRoute";
    }

    public final KSerializer serializer() {
        // The cast throws ClassCastException if the lazy's value is not a KSerializer.
        return (KSerializer) cachedSerializer$delegate.getValue();
    }
}
