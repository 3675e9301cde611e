/*
 * Supplies Koin injection parameters for a calculation card route: each invoke() reads the route's
 * calculation id and wraps it in a new ParametersHolder.
 */
package app.navigation3;

import com.welnomex.mobile.app.CalculationCardRoute;

import kotlin.jvm.functions.Function0;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.parameter.ParametersHolderKt;

public final class RouteParametersProvider implements Function0<ParametersHolder> {
    public final int kind;
    public final CalculationCardRoute variable;

    public RouteParametersProvider(CalculationCardRoute route, int kind) {
        this.kind = kind;
        this.variable = route;
    }

    @Override
    public final ParametersHolder invoke() {
        // Both kinds build the same holder; the id is read at call time, so a null route fails
        // only when invoke() runs.
        switch (this.kind) {
            case 0:
                return ParametersHolderKt.parametersOf(this.variable.getCalculationId());
            default:
                return ParametersHolderKt.parametersOf(this.variable.getCalculationId());
        }
    }
}
