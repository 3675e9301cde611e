/*
 * View-box height is bottom minus top and width is right minus left; left 10 and right 110 give
 * 100.
 */
package coil3.svg;

public final class SvgKt {
    public static final float getHeight(Svg.ViewBox viewBox) {
        return viewBox.getBottom() - viewBox.getTop();
    }

    public static final float getWidth(Svg.ViewBox viewBox) {
        return viewBox.getRight() - viewBox.getLeft();
    }
}
