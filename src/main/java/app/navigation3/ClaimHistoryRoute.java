/*
 * Route singleton whose equality depends only on type; serializer() returns whatever the lazy
 * holder built from SerializerInitializer kind 20 produces, cast to KSerializer.
 */
package app.navigation3;

import app.actions.UiHelpers2;
import app.lambdas.SerializerInitializer;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import serialization.SerializeWith;

@SerializeWith
public final class ClaimHistoryRoute {
    public static final int $stable = 0;
    public static final ClaimHistoryRoute INSTANCE = new ClaimHistoryRoute();
    private static final Lazy cachedSerializer$delegate = UiHelpers2.createSelector(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(20));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any ClaimHistoryRoute, not just INSTANCE, passes this check and is treated as equal.
        if (!(other instanceof ClaimHistoryRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed value keeps equal instances hashing alike in maps and sets.
        return 694030378;
    }

    @Override
    public final String toString() {
        return "ClaimHistoryRoute";
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializer$delegate.getValue();
    }
}
