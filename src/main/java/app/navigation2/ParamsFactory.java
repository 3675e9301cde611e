/*
 * Produces a value from the stored string when invoked: kind 0 wraps it in a NavRoute, while kind
 * 1 and every other kind wrap it in Koin parameters through parametersOf.
 */
package app.navigation2;

import app.navigation.NavRoute;

import functions.Producer;

import org.koin.core.parameter.ParametersHolderKt;

public final class ParamsFactory implements Producer {
    public final int kind;
    public final String value;

    public ParamsFactory(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new NavRoute(this.value);
            case 1:
                return ParametersHolderKt.parametersOf(this.value);
            default:
                return ParametersHolderKt.parametersOf(this.value);
        }
    }
}
