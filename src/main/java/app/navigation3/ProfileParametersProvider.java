/*
 * Supplies a Koin ParametersHolder containing the stored route's system id, read each time invoke
 * runs. The int constructor argument is kept only as kind.
 */
package app.navigation3;

import com.welnomex.mobile.app.LanviTixDetailRoute;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

/**
 * Supplies Koin parameters holding the system id of a profile system route.
 */
public final class ProfileParametersProvider implements Function0<ParametersHolder> {
    public final int kind;
    public final LanviTixDetailRoute route;

    public ProfileParametersProvider(LanviTixDetailRoute lanviTixDetailRoute, int i) {
        kind = i;
        route = lanviTixDetailRoute;
    }

    @Override
    public final ParametersHolder invoke() {
        LanviTixDetailRoute route;
        // Both branches build the same holder, so the kind passed to the constructor does not
        // change the result.
        switch (kind) {
            case 0:
                route = this.route;
                return ParametersHolderKt.parametersOf(route.getSystemId());
            default:
                route = this.route;
                return ParametersHolderKt.parametersOf(route.getSystemId());
        }
    }
}
