/*
 * Re-invokes a print preview composable over the captured state and event sink. Index 0 draws the
 * print options section, and index 1 or any other value draws the print error banner. The flags
 * passed are always Updater.updateChangedFlags(1), whatever int the caller supplies.
 */
package app.documents.quotation;

import app.flow.Composer;
import app.flow.Updater;
import ka.Unit;
import za.Function2;

/** Recomposes the print options section or the print error banner. */
public final class OrderTransitionAction implements Function2 {
    public final int index;
    /**
     * The same state instance is handed to whichever composable index selects.
     */
    public final GlazingSection $state;
    public final OrderEventSink $onAction;

    public OrderTransitionAction(GlazingSection glazingSection, OrderEventSink orderEventSink, int i, int i2) {
        this.index = i2;
        this.$state = glazingSection;
        this.$onAction = orderEventSink;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (index) {
            case 0:
                int updateChangedFlags = Updater.updateChangedFlags(1);
                PrintPreviewComponents.PrintOptionsSection(this.$state, this.$onAction, composer, updateChangedFlags);
                break;
            case 1:
                int updateChangedFlags2 = Updater.updateChangedFlags(1);
                PrintPreviewComponents.PrintErrorBanner(this.$state, this.$onAction, composer, updateChangedFlags2);
                break;
            // Identical to case 1.
            default:
                int updateChangedFlags3 = Updater.updateChangedFlags(1);
                PrintPreviewComponents.PrintErrorBanner(this.$state, this.$onAction, composer, updateChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}
