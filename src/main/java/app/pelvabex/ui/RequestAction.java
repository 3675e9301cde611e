/*
 * Callback that draws RequestDialog for an ApiClient with a name, a no-argument action and a
 * one-argument handler. Both targetCase branches cast the arguments the same way and make the same
 * call, so the dialog drawn does not depend on targetCase.
 */
package app.pelvabex.ui;

import app.order.ApiClient;

public final class RequestAction implements za.p_2 {
    public final int targetCase;
    public final ApiClient client;
    public final String name;
    public final za.a_2 action;
    public final za.l_2 handler;
    public final int flags;

    public RequestAction(ApiClient apiClient, String str, za.a_2 function0, za.l_2 function1, int flags, int targetCase) {
        super();
        this.targetCase = targetCase;
        this.client = apiClient;
        this.name = str;
        this.action = function0;
        this.handler = function1;
        this.flags = flags;
    }

    public Object invoke(Object arg1, Object arg2) {
        int i = this.targetCase;
        switch (i) {
            case 0 -> {
                b1.n_2 obj = (b1.n_2) arg1;
                ((Number) arg2).intValue();
                // i now holds the H result instead of the case value. H receives flags with bit 0
                // set, so 8 becomes 9.
                i = b1.u_2.H(this.flags | 1);
                PelvaBexScreens.RequestDialog(this.client, this.name, this.action, this.handler, obj, i);
                return ka.z_2.a;
            }
            default -> {
                b1.n_2 composer = (b1.n_2) arg1;
                ((Number) arg2).intValue();
                i = b1.u_2.H(this.flags | 1);
                PelvaBexScreens.RequestDialog(this.client, this.name, this.action, this.handler, composer, i);
                return ka.z_2.a;
            }
        }
    }
}
