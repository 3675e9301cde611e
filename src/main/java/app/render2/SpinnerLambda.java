/*
 * Holds six spinner arguments so that invoke can call SpinnerKt.spinner again with the composer it
 * receives. The constructor's changed argument is not kept; invoke always passes b1.u_2.H(391)
 * instead and ignores its own second argument.
 */
package app.render2;

/** Restart lambda that re-invokes {@link SpinnerKt#spinner} with the captured arguments. */
public final class SpinnerLambda implements za.p_2 {
    public final float size;
    public final long color;
    public final s1.p_2 modifier;
    public final int strokeCap;
    public final long trackColor;
    public final float strokeWidth;

    public SpinnerLambda(s1.p_2 modifier, long color, float size, long trackColor, int strokeCap, float strokeWidth, int changed) {
        this.modifier = modifier;
        this.color = color;
        this.size = size;
        this.trackColor = trackColor;
        this.strokeCap = strokeCap;
        this.strokeWidth = strokeWidth;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        b1.n_2 composer = (b1.n_2) composerObject;
        int updatedChanged = b1.u_2.H(391);
        SpinnerKt.spinner(modifier, color, size, trackColor, strokeCap, strokeWidth, composer, updatedChanged);
        return ka.z_2.a;
    }
}
