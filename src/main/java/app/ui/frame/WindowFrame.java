/*
 * Holds one frame of the window loader animation as three floats and compares frames by value.
 */
package app.ui.frame;

/** Frame values of the window loader: frame fraction, impost fraction and alpha. */
public final class WindowFrame {
    public final float frameFraction;
    public final float impostFraction;
    public final float alpha;

    public WindowFrame(float frameFraction, float impostFraction, float alpha) {
        this.frameFraction = frameFraction;
        this.impostFraction = impostFraction;
        this.alpha = alpha;
    }

    @Override public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WindowFrame)) return false;
        WindowFrame other = (WindowFrame) o;
        // Float.compare keeps equals consistent with Float.hashCode, so NaN equals NaN while 0.0f
        // and -0.0f differ.
        if (Float.compare(frameFraction, other.frameFraction) != 0) return false;
        if (Float.compare(impostFraction, other.impostFraction) != 0) return false;
        return Float.compare(alpha, other.alpha) == 0;
    }

    @Override
    public final int hashCode() {
        // Mixes the three bit-pattern hashes in declaration order with multiplier 31 and lets int
        // overflow wrap.
        return ((Float.hashCode(this.frameFraction)) * 31 + Float.hashCode(this.impostFraction)) * 31 + Float.hashCode(this.alpha);
    }

    @Override
    public final String toString() {
        return "WindowFrame(" + "frameFraction=" + this.frameFraction + ", impostFraction=" + this.impostFraction + ", alpha=" + this.alpha + ")";
    }
}
