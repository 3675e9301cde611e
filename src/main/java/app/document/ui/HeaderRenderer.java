/*
 * Composable body that renders CatalogViewModel.HostContent for host, with flags from b1.u_2.H(9);
 * both variant branches make the same call.
 */
package app.document.ui;

import app.flow.Composer;

import za.Function2;

public final class HeaderRenderer implements Function2 {
    public final int variant;
    public final RenderHost host;

    public HeaderRenderer(RenderHost renderHost, int changed, int variant) {
        this.variant = variant;
        this.host = renderHost;
    }

    /**
     * obj must be a Composer and obj2 a non-null Integer, otherwise the casts or getClass throw
     * before HostContent runs.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            case 0:
                int flags = b1.u_2.H(9);
                CatalogViewModel.HostContent(this.host, composer, flags);
                break;
            default:
                int flags2 = b1.u_2.H(9);
                CatalogViewModel.HostContent(this.host, composer, flags2);
                break;
        }
        return ka.Unit.a;
    }
}
