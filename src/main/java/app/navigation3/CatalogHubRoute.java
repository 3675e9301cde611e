/*
 * Route singleton with type-based equality and a fixed hash, whose serializer is fetched from a
 * lazy holder seeded with SerializerInitializer kind 19.
 */
package app.navigation3;

import app.actions.UiHelpers2;
import app.lambdas.SerializerInitializer;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import serialization.SerializeWith;

@SerializeWith
public final class CatalogHubRoute {
    public static final int $stable = 0;
    public static final CatalogHubRoute INSTANCE = new CatalogHubRoute();
    /**
     * Asked for PUBLICATION mode, under which concurrent first reads may each run the initializer
     * while only one result is kept.
     */
    private static final Lazy cachedSerializer$delegate = UiHelpers2.createSelector(LazyThreadSafetyMode.PUBLICATION, new SerializerInitializer(19));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CatalogHubRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant is consistent with equals, since all instances compare equal.
        return -944101498;
    }

    @Override
    public final String toString() {
        return "CatalogHubRoute";
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializer$delegate.getValue();
    }
}
