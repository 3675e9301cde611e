/*
 * Stores the arguments of one BottomPanelKt.BottomPanel call so that invoke can repeat that call
 * with the composer it is given. Only the change flags differ between the stored call and the
 * repeated one.
 */
package app.ui3;

public final class BottomPanelRestartLambda implements za.p_2 {
    public final String title;
    public final za.a_2 onDismiss;
    public final s1.p_2 modifier;
    public final float height;
    public final m1.d_2 content;
    public final int changed;
    public final int defaultsFlags;

    public BottomPanelRestartLambda(String title, za.a_2 onDismiss, s1.p_2 modifier, float height, m1.d_2 content, int changed, int defaultsFlags) {
        this.title = title;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.height = height;
        this.content = content;
        this.changed = changed;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(Object composer, Object object) {
        b1.n_2 composerArg = (b1.n_2) composer;
        // Bit 1 is set in the stored changed before it goes through b1.u_2.H. defaultsFlags goes
        // back exactly as it was stored.
        int updatedChanged = b1.u_2.H(changed | 1);
        BottomPanelKt.BottomPanel(title, onDismiss, modifier, height, content, composerArg, updatedChanged, defaultsFlags);
        return ka.z_2.a;
    }
}
