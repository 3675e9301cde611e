/*
 * Returns a one-element list holding its ValueSource via CalculationMappers.singletonListOf,
 * whatever the kind.
 */
package app.painter;

import app.functions.Function0;
import app.mappers.CalculationMappers;
import app.source.ValueSource;

public final class ValueSupplier implements Function0 {
    public final int kind;
    public final ValueSource source;

    public ValueSupplier(ValueSource source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CalculationMappers.singletonListOf(this.source);
            default:
                return CalculationMappers.singletonListOf(this.source);
        }
    }
}
