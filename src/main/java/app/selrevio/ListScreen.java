/*
 * Renders the list screen through ComposerKeyTag.renderListScreen in one of two modes, chosen by
 * constructor. Kind 0, from the three-argument constructor, tests the invocation's Integer with Q,
 * then renders with a mask of 0 or calls T. Kind 1, from the four-argument constructor, always
 * renders with b1.u_2.H(1).
 */
package app.selrevio;

import java.util.List;

import app.flow.m0_2;
import app.flow.n_2;

import za.p_2;

public final class ListScreen
        implements p_2 {
    public final int kind;
    public final List items;
    public final CatalogViewModel controller;
    public final za.a_2 onClick;

    public ListScreen(List items, CatalogViewModel controller, za.a_2 onClick) {
        super();
        kind = 0;
        this.items = items;
        this.controller = controller;
        this.onClick = onClick;
    }

    public ListScreen(List items, CatalogViewModel controller, za.a_2 onClick, int i) {
        super();
        kind = 1;
        this.items = items;
        this.controller = controller;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int i = kind;
        n_2 composer = (n_2) o1;
        Integer num = (Integer) o2;
        switch (i) {
            case 0: {
                int i2 = num.intValue();
                // Example: an Integer of 2 gives shouldRender false and forced 0; an Integer of 3
                // gives true and forced 1.
                boolean shouldRender = (i2 & 3) != 2;
                int forced = i2 & 1;
                m0_2 composerImpl = (m0_2) composer;
                if (composerImpl.Q(forced, shouldRender)) {
                    ComposerKeyTag.renderListScreen(items, controller, onClick, composer, 0);
                } else {
                    composerImpl.T();
                }
                return ka.z_2.a;
            }
        }

        // Unboxed only so that a null second argument throws here as it does in kind 0.
        num.intValue();
        int $changed = b1.u_2.H(1);
        ComposerKeyTag.renderListScreen(items, controller, onClick, composer, $changed);

        return ka.z_2.a;
    }
}
