/*
 * Route singleton whose instances all compare equal, with a constant hash and a serializer taken
 * from a lazy holder seeded with SerializerInitializer kind 29.
 */
package app.navigation3;

import app.actions.UiHelpers2;
import app.lambdas.SerializerInitializer;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import serialization.SerializeWith;

@SerializeWith
public final class NewTicketRoute {
    public static final int $stable = 0;
    public static final NewTicketRoute INSTANCE = new NewTicketRoute();
    private static final Lazy cachedSerializer$delegate = UiHelpers2.createSelector(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(29));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Checking the type rather than identity makes any separately constructed NewTicketRoute
        // equal to INSTANCE.
        if (!(other instanceof NewTicketRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 298739652;
    }

    @Override
    public final String toString() {
        return "NewTicketRoute";
    }

    public final KSerializer serializer() {
        // The cast fails with ClassCastException if the lazy value is not a KSerializer.
        return (KSerializer) cachedSerializer$delegate.getValue();
    }
}
