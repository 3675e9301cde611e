/*
 * Holds a snapshot of the intro animation at one moment: one float per stage plus a list of
 * per-node progress values, as produced by IntroTimings.frameAt. equals compares the floats with
 * Float.compare, so NaN equals NaN and 0.0 differs from -0.0, and compares nodes by list equality.
 * hashCode folds the same fields in the same order, multiplying by 31 after each, so equal frames
 * hash alike. toString names every field.
 */
package app.intro;

import java.util.ArrayList;


public final class IntroFrame {
    public final float grid;
    public final float axes;
    public final float outerTrace;
    /**
     * frameAt fills four entries, each between 0 and 1.
     */
    public final ArrayList<Float> nodes;
    public final float innerTrace;
    public final float dimensions;
    public final float dimensionTicks;
    /**
     * From frameAt this moves opposite to its tween, starting from 1 minus the tween's start
     * value.
     */
    public final float construction;
    public final float fill;
    public final float symbol;
    public final float wordmark;
    public final float tagline;
    public final float lift;
    public final float card;

    /**
     * The nodes list is stored by reference, so later changes to it show in equals, hashCode and
     * toString.
     */
    public IntroFrame(float grid, float axes, float outerTrace, ArrayList nodes, float innerTrace, float dimensions, float dimensionTicks, float construction, float fill, float symbol, float wordmark, float tagline, float lift, float card) {
        this.grid = grid;
        this.axes = axes;
        this.outerTrace = outerTrace;
        this.nodes = nodes;
        this.innerTrace = innerTrace;
        this.dimensions = dimensions;
        this.dimensionTicks = dimensionTicks;
        this.construction = construction;
        this.fill = fill;
        this.symbol = symbol;
        this.wordmark = wordmark;
        this.tagline = tagline;
        this.lift = lift;
        this.card = card;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntroFrame)) {
            return false;
        }
        IntroFrame other = (IntroFrame) obj;
        return (Float.compare(grid, other.grid) == 0 && Float.compare(axes, other.axes) == 0 && Float.compare(outerTrace, other.outerTrace) == 0 && this.nodes.equals(other.nodes) && Float.compare(innerTrace, other.innerTrace) == 0 && Float.compare(dimensions, other.dimensions) == 0 && Float.compare(dimensionTicks, other.dimensionTicks) == 0 && Float.compare(construction, other.construction) == 0 && Float.compare(fill, other.fill) == 0 && Float.compare(symbol, other.symbol) == 0 && Float.compare(wordmark, other.wordmark) == 0 && Float.compare(tagline, other.tagline) == 0 && Float.compare(lift, other.lift) == 0 && Float.compare(card, other.card) == 0);
    }

    @Override
    public final int hashCode() {
        int hash = Float.hashCode(grid) * 0x1F;
        hash = (Float.hashCode(axes) + hash) * 0x1F;
        hash = (Float.hashCode(outerTrace) + hash) * 0x1F;
        hash = (this.nodes.hashCode() + hash) * 0x1F;
        hash = (Float.hashCode(innerTrace) + hash) * 0x1F;
        hash = (Float.hashCode(dimensions) + hash) * 0x1F;
        hash = (Float.hashCode(dimensionTicks) + hash) * 0x1F;
        hash = (Float.hashCode(construction) + hash) * 0x1F;
        hash = (Float.hashCode(fill) + hash) * 0x1F;
        hash = (Float.hashCode(symbol) + hash) * 0x1F;
        hash = (Float.hashCode(wordmark) + hash) * 0x1F;
        hash = (Float.hashCode(tagline) + hash) * 0x1F;
        hash = (Float.hashCode(lift) + hash) * 0x1F;
        return Float.hashCode(card) + hash;
    }

    @Override
    public final String toString() {
        return "IntroFrame(grid=" + grid + ", axes=" + axes + ", outerTrace=" + outerTrace + ", nodes=" + this.nodes + ", innerTrace=" + innerTrace + ", dimensions=" + dimensions + ", dimensionTicks=" + dimensionTicks + ", construction=" + construction + ", fill=" + fill + ", symbol=" + symbol + ", wordmark=" + wordmark + ", tagline=" + tagline + ", lift=" + lift + ", card=" + card + ")";
    }
}
