package app.intro;

import app.flow.n_2;
import app.flow.u_2;

import ka.z_2;

import app.navigation3.MetricsFactory;

import app.ui.frame.LoaderIndicators;

import app.selrevio.SelreVioContent;

import za.p_2;

/**
 * One class serves several callbacks. kind picks which function invoke calls, and every branch
 * returns z_2.a.
 */
public final class PreviewLambda implements p_2 {
    public final int kind;

    /**
     * This constructor always sets kind to 0 and drops changed.
     */
    public PreviewLambda(s1.p_2 content, int changed) {
        this.kind = 0;
        // read only so that MetricsFactory is initialized
        float width = MetricsFactory.defaultWidth;
        this.content = content;
    }
    public final s1.p_2 content;

    /**
     * The middle int is never read; only content and kind are kept.
     */
    public PreviewLambda(s1.p_2 content, int dummy, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj2 must be an Integer or the cast throws; its value is read and then discarded.
        n_2 c = (n_2) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // read only so that MetricsFactory is initialized
                float width = MetricsFactory.defaultWidth;
                Previews.BoxPreview(this.content, c, u_2.H(55));
                return z_2.a;
            case 1:
                LoaderIndicators.drawLineIndicator(this.content, c, u_2.H(1));
                return z_2.a;
            case 2:
                LoaderIndicators.drawLoadingWindow(this.content, c, u_2.H(1));
                return z_2.a;
            // Any kind other than 0, 1 or 2 ends up here.
            default:
                SelreVioContent.SelreVioDivider(this.content, c, u_2.H(1));
                return z_2.a;
        }
    }
}
