/*
 * Click action for one CustomerSuggestItem: it reads the item's id and display name and passes
 * them, in that order, to the two-argument callback. Both kinds run the same code, so kind does
 * not change the result.
 */
package app.customers;

import com.welnomex.mobile.feature.customers.data.CustomerSuggestItem;
import ka.Unit;
import za.Function0;
import za.Function2;

public final class SuggestClickAction implements Function0 {

    public final int kind;

    public final Function2 callback;
    public final CustomerSuggestItem item;

    public SuggestClickAction(Function2 callback, CustomerSuggestItem item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0 -> {
                CustomerSuggestItem item = this.item;
                // The getters are read each time the action runs, not when it is built.
                String id = item.getId();
                String displayName = item.getDisplayName();
                // The callback's return value is dropped, and Unit is returned instead.
                callback.invoke(id, displayName);
            }
            default -> {
                CustomerSuggestItem item = this.item;
                String id = item.getId();
                String displayName = item.getDisplayName();
                callback.invoke(id, displayName);
            }
        }
        return Unit.INSTANCE;
    }
}
