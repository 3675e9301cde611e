/*
 * Route singleton with type-only equality; RouteSerializerFactory builds its serializer lazily as
 * an object serializer for INSTANCE, and later calls reuse it.
 */
package app.navigation3;

import app.actions.UiHelpers2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import serialization.SerializeWith;

@SerializeWith
public final class NotificationsRoute {
    public static final int $stable = 0;
    public static final NotificationsRoute INSTANCE = new NotificationsRoute();
    /**
     * Kind 0 must keep matching the NotificationsRoute case in RouteSerializerFactory; its serial
     * name is com.welnomex.mobile.app.NotificationsRoute.
     */
    private static final Lazy cachedSerializer$delegate = UiHelpers2.createSelector(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(0));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only the type is checked, so any NotificationsRoute equals INSTANCE.
        if (!(other instanceof NotificationsRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant hash agrees with that type-only equality.
        return 1335919016;
    }

    @Override
    public final String toString() {
        return "NotificationsRoute";
    }

    public final KSerializer serializer() {
        // The first read runs the factory case and caches the ObjectSerializer, which on decode
        // hands back INSTANCE rather than a new object.
        return (KSerializer) cachedSerializer$delegate.getValue();
    }
}
