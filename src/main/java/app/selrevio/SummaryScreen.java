/*
 * Renders one of two small pickers, chosen by kind. Kind 0 shows the connector type and side
 * selector, built from the summary's options and current values, with the two selection callbacks
 * taken from details. Any other kind shows a number picker for product.railCount wired to
 * layoutActions.onRailCountChanged. Both paths draw only when Q accepts the low-bit test, and call
 * T otherwise.
 */
package app.selrevio;

import java.util.ArrayList;

import app.calculation2.RibbonComponentsKt;
import app.calculation2.WasteSectionsKt;

import app.flow.m0_2;
import app.flow.n_2;

import za.p_2;

public final class SummaryScreen
        implements p_2 {
    public final int kind;
    public final GearSheetInputs summary;
    public final ContactViewModelTag details;

    public SummaryScreen(GearSheetInputs summary, ContactViewModelTag details, int kind) {
        super();
        this.kind = kind;
        this.summary = summary;
        this.details = details;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                n_2 composer = (n_2) o1;
                int i = (Integer) o2;
                // Example: an Integer of 6 has low bits 2, so shouldRender is false; 7 gives true
                // with forced 1.
                boolean shouldRender = (i & 3) != 2;
                int forced = i & 1;
                m0_2 composerImpl = (m0_2) composer;
                if (composerImpl.Q(forced, shouldRender)) {
                    GearSheetInputs state = summary;
                    ArrayList options = state.connectorOptions;
                    String type = state.connectorType;
                    String side = state.connectorSide;

                    ContactViewModelTag callbacks = details;

                    // Both callbacks come from details, while options, type and side come from
                    // summary, so both must be non-null here.
                    WasteSectionsKt.showSelector(options, type, side, callbacks.onConnectorTypeSelected, callbacks.onConnectorSideSelected, composer, 0);
                } else {
                    composerImpl.T();
                }
                return ka.z_2.a;
            }
        }

        // Every kind other than 0 lands here, so a kind of 5 renders the rail-count picker just as
        // 1 does.
        n_2 composer = (n_2) o1;
        int i = (Integer) o2;
        boolean shouldRender = (i & 3) != 2;
        int forced = i & 1;
        m0_2 composerImpl = (m0_2) composer;
        if (composerImpl.Q(forced, shouldRender)) {
            // summary.product and details.layoutActions are both dereferenced, so neither may be
            // null once Q allows drawing.
            RibbonComponentsKt.numberPicker(summary.product.railCount, details.layoutActions.onRailCountChanged, composer, 0);
        } else {
            composerImpl.T();
        }
        return ka.z_2.a;
    }
}
