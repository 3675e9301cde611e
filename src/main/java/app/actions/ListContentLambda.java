/*
 * Re-renders a list composable with captured items and a captured one-argument callback. Kinds 0
 * and 1 both draw ActionsList, and kind 2 draws showCurrencyList, each with a fresh mask built
 * from 1. Any other kind first checks the incoming mask, then draws showCurrencyList with mask 0
 * or skips to the group end.
 */
package app.actions;

import app.chart.CatalogEditScreen;
import core.Unit;
import functions.Function1;
import functions.Function2;
import java.util.List;
import app.orders.ui.PaymentScreens;
import app.flow.Composer;
import app.flow.ComposerImpl;
import app.flow.Updater;

public final class ListContentLambda implements Function2 {
    /**
     * Set by the caller through the four-argument constructor, or fixed at 3 by the two-argument
     * one.
     */
    public final int kind;
    public final List items;
    public final Function1 content;

    public ListContentLambda(List list, Function1 function1, int ignored, int kind) {
        this.kind = kind;
        this.items = list;
        this.content = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = Updater.updateChangedFlags(1);
                CatalogEditScreen.ActionsList(this.items, this.content, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = Updater.updateChangedFlags(1);
                CatalogEditScreen.ActionsList(this.items, this.content, composer2, flags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags3 = Updater.updateChangedFlags(1);
                PaymentScreens.showCurrencyList(this.items, this.content, composer3, flags3);
                return Unit.INSTANCE;
            default:
                // Only this branch reads the incoming mask.
                int intValue = ((Integer) obj2).intValue();
                Composer composer4 = (Composer) obj;
                // shouldExecute receives bit 0 first, then whether the low two bits differ from 2.
                // For example, mask 2 gives (0, false) and mask 3 gives (1, true).
                ComposerImpl composerImpl = (ComposerImpl) composer4;
                // Skip the body when the caller reports unchanged parameters.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Passes 0 as the mask, not a value from updateChangedFlags as kinds 0 to 2
                    // do.
                    PaymentScreens.showCurrencyList(this.items, this.content, composer4, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 3 has no case of its own, so invoke takes the default branch.
     */
    public ListContentLambda(List list, Function1 function1) {
        this.kind = 3;
        this.items = list;
        this.content = function1;
    }
}
