/*
 * A deferred call to ComposerKeyTag.renderItemsScreen using a captured owner, item list, action
 * callback and header. Whatever the kind, all three switch cases make the same call with
 * b1.u_2.H(385).
 */
package app.selrevio;

import java.util.List;

import app.flow.n_2;

import za.p_2;

public final class ItemsScreen implements p_2 {

    public final int kind;
    public final SelreVioBodyInput owner;
    public final List items;
    public final za.l_2 onAction;
    public final ItemsHeader header;

    /**
     * The stored kind comes from the last parameter, so argument order matters to callers.
     */
    public ItemsScreen(SelreVioBodyInput owner, List items, za.l_2 onAction, ItemsHeader header, int kind2, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.items = items;
        this.onAction = onAction;
        this.header = header;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int i = kind;
        n_2 composer = (n_2) o1;
        Integer changedArg = (Integer) o2;
        switch (i) {
            case 0: {
                // getClass on the Integer throws NullPointerException when the second argument is
                // null; that is the only use of its value.
                changedArg.getClass();
                // The mask is the fixed 385 rather than one derived from a stored changed field,
                // unlike RowContent or ContentWrapper.
                int $changed = b1.u_2.H(385);
                ComposerKeyTag.renderItemsScreen(owner, items, onAction, header, composer, $changed);

                break;
            }

            case 1: {
                changedArg.getClass();
                int $changed = b1.u_2.H(385);
                ComposerKeyTag.renderItemsScreen(owner, items, onAction, header, composer, $changed);
            }
            break;

            default: {
                changedArg.getClass();
                int $changed = b1.u_2.H(385);
                ComposerKeyTag.renderItemsScreen(owner, items, onAction, header, composer, $changed);
            }
            break;
        }
        return ka.z_2.a;
    }
}
