/*
 * Stateless route singleton whose instances compare equal by type, share one constant hash, and
 * share a serializer built lazily by RouteSerializerFactory.
 */
package app.navigation3;

import app.actions.UiHelpers2;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;

import serialization.SerializeWith;

@SerializeWith
public final class TeamRoute {
    public static final int $stable = 0;
    public static final TeamRoute INSTANCE = new TeamRoute();
    /**
     * Kind 9 must keep matching the TeamRoute case in RouteSerializerFactory, whose serial name is
     * com.welnomex.mobile.app.TeamRoute.
     */
    private static final Lazy cachedSerializer$delegate = UiHelpers2.createSelector(LazyThreadSafetyMode.PUBLICATION, new RouteSerializerFactory(9));

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any TeamRoute instance passes, including ones other than INSTANCE made through the
        // implicit public constructor.
        if (!(other instanceof TeamRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1594544475;
    }

    @Override
    public final String toString() {
        return "TeamRoute";
    }

    public final KSerializer serializer() {
        // On first read the lazy runs the factory's TeamRoute case; later reads return that cached
        // ObjectSerializer.
        return (KSerializer) cachedSerializer$delegate.getValue();
    }
}
