/*
 * No-argument callback that calls moveSelection on the captured ProductConfiguratorViewModel with
 * 2 as the second argument. It uses LayoutDirection.COLS for kind 0 and LayoutDirection.ROWS for
 * any other kind.
 */
package app.calculation2;

import app.layout.LayoutDirection;
import app.sketch.ProductConfiguratorViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToggleGridAction implements Function0 {
    public final int $kind;
    public final ProductConfiguratorViewModel $controller;

    public ToggleGridAction(ProductConfiguratorViewModel controller, int kind) {
        this.$kind = kind;
        this.$controller = controller;
    }

    @Override
    public final Object invoke() {
        switch (this.$kind) {
            case 0:
                LayoutDirection layoutDirection = LayoutDirection.COLS;
                // The branches differ only in direction; the second argument is 2 in both.
                this.$controller.moveSelection(layoutDirection, 2);
                return Unit.INSTANCE;
            // Covers every kind other than 0, including negative values.
            default:
                LayoutDirection layoutDirection2 = LayoutDirection.ROWS;
                this.$controller.moveSelection(layoutDirection2, 2);
                return Unit.INSTANCE;
        }
    }
}
