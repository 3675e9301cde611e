/*
 * Derives the layout values once, in the constructor, from a width and height in dp. equals and
 * hashCode compare only width and height, because every other field follows from those two.
 */
package app.ui3;

/** The window size in dp and the layout values the kit draws from it: columns, content width, tab placement. */
public final class WelnoMexWindowSize {
    /**
     * Default window: width 375 and height 0. A height of 0 lifts the height limit on
     * maxContentWidth.
     */
    public static final WelnoMexWindowSize phoneSize = new WelnoMexWindowSize(375, 0);
    public final int bottomPadding;
    public final int columns;
    public final int gridSpan;
    public final int heightDp;
    public final NavPlacement navPlacement;
    public final int maxContentWidth;
    public final int sidePaddingDp;
    public final int titleSize;
    public final int widthDp;

    public WelnoMexWindowSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        // Breakpoints sit at 600 and 840, and each boundary falls into the larger class; for
        // example, exactly 600 is MEDIUM.
        WindowSizeClass sizeClass = widthDp >= 840 ? WindowSizeClass.EXPANDED : widthDp >= 600 ? WindowSizeClass.MEDIUM : WindowSizeClass.COMPACT;
        int min = Math.min(widthDp, 840);
        // Width is capped at 840, divided by 360 and clamped to 1..2. For example, 375 gives 1,
        // 720 gives 2, and 1200 is capped to 840 and gives 2.
        this.columns = Math.max(1, Math.min(min / 360, 2));
        this.gridSpan = min >= 800 ? 4 : 2;
        // A width tier picks a value, which is then capped by height minus 512, a cap that never
        // falls below 360. For example, 375x900 gives min(419, max(360, 388)) = 388. A height of 0
        // or less skips the cap.
        this.maxContentWidth = Math.min(widthDp >= 840 ? 520 : widthDp >= 600 ? 460 : widthDp >= 420 ? 467 : widthDp >= 380 ? 443 : widthDp >= 360 ? 419 : 395, heightDp <= 0 ? Integer.MAX_VALUE : Math.max(360, heightDp - 512));
        int sidePadding;
        // Ordinal 0 gives 220, 1 gives 300 and 2 gives 360; any other ordinal throws
        // IllegalStateException.
        int ordinal = sizeClass.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new IllegalStateException();
                }
                sidePadding = 360;
            } else {
                sidePadding = 300;
            }
        } else {
            sidePadding = 220;
        }
        this.sidePaddingDp = sidePadding;
        // Uses the breakpoints 380 and 600, which give 11 below 380, 12 from 380 and 13 from 600.
        this.titleSize = widthDp >= 600 ? 13 : widthDp >= 380 ? 12 : 11;
        // Uses the same breakpoints as titleSize, which give 9, 10 and 11.
        this.bottomPadding = widthDp < 600 ? widthDp >= 380 ? 10 : 9 : 11;
        // The rail takes over from the bottom bar at the MEDIUM threshold of 600.
        this.navPlacement = widthDp >= 600 ? NavPlacement.RAIL : NavPlacement.BOTTOM_BAR;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WelnoMexWindowSize)) {
            return false;
        }
        WelnoMexWindowSize other = (WelnoMexWindowSize) obj;
        if (widthDp != other.widthDp) return false;
        if (heightDp != other.heightDp) return false;
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // For example, 375x0 gives 375 * 31 + 0 = 11625.
        int hash = 0;
        hash = hash * 31 + widthDp;
        hash = hash * 31 + heightDp;
        return hash;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "WelnoMexWindowSize(widthDp=" + this.widthDp + ", heightDp=" + this.heightDp + ")";
    }
}
