/*
 * Route singleton with type-only equality whose serializer, from RouteSerializerFactory kind 10,
 * is held in a static lazy field shared by all instances.
 */
package app.navigation3;

import app.actions.UiHelpers2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import serialization.SerializeWith;

@SerializeWith
public final class TenantSettingsRoute {
    public static final int $stable = 0;
    public static final TenantSettingsRoute INSTANCE = new TenantSettingsRoute();
    /**
     * Kind 10 is the last route case in the factory; it yields an ObjectSerializer that decodes to
     * INSTANCE.
     */
    private static final Lazy cachedSerializer$delegate = UiHelpers2.createSelector(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(10));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TenantSettingsRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The constant hash is consistent with equality by type.
        return 1403074773;
    }

    @Override
    public final String toString() {
        return "TenantSettingsRoute";
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializer$delegate.getValue();
    }
}
