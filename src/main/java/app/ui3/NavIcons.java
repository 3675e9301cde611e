/*
 * Holds six tab glyphs as static constants, built once when the class loads. Each one pairs a
 * label string with straight segments whose coordinates lie between 0 and 1, an optional list of
 * rectangles, a float of 16 or 18, false, and two empty lists. The spinner glyph in SpinnerIcons
 * fills the last two lists, while none of these do.
 */
package app.ui3;

public abstract class NavIcons {
    public static final TabGlyph homeIcon;
    public static final TabGlyph ordersIcon;
    public static final TabGlyph referencesIcon;
    public static final TabGlyph supportIcon;
    public static final TabGlyph moreIcon;
    public static final TabGlyph orderIcon;

    static {
        // homeIcon is the only constant given a GlyphRect: one rectangle spanning the whole 0 to 1
        // square, with a single vertical segment at 0.5 running through it.
        homeIcon = new TabGlyph("Главная", java.util.List.of(new GlyphLine(0.5f, 0.0f, 0.5f, 1.0f)), java.util.List.of(new GlyphRect(0.0f, 0.0f, 1.0f, 1.0f)), 16.0f, false, java.util.Collections.emptyList(), java.util.Collections.emptyList());
        // Four horizontal segments at 0, one third, two thirds and 1 of the height; 0.33333334f
        // and 0.6666667f are the nearest floats to one third and two thirds.
        ordersIcon = new TabGlyph("Заказы", java.util.List.of(new GlyphLine(0.0f, 0.0f, 1.0f, 0.0f), new GlyphLine(0.0f, 0.33333334f, 1.0f, 0.33333334f), new GlyphLine(0.0f, 0.6666667f, 1.0f, 0.6666667f), new GlyphLine(0.0f, 1.0f, 1.0f, 1.0f)), java.util.Collections.emptyList(), 18.0f, false, java.util.Collections.emptyList(), java.util.Collections.emptyList());
        // The first five segments chain end to start into one closed outline whose top-right
        // corner is cut from (0.7, 0) to (1, 0.3); the sixth is a separate stroke at 0.58.
        referencesIcon = new TabGlyph("Справочники", java.util.List.of(new GlyphLine(0.0f, 0.0f, 0.7f, 0.0f), new GlyphLine(0.7f, 0.0f, 1.0f, 0.3f), new GlyphLine(1.0f, 0.3f, 1.0f, 1.0f), new GlyphLine(1.0f, 1.0f, 0.0f, 1.0f), new GlyphLine(0.0f, 1.0f, 0.0f, 0.0f), new GlyphLine(0.22f, 0.58f, 0.7f, 0.58f)), java.util.Collections.emptyList(), 18.0f, false, java.util.Collections.emptyList(), java.util.Collections.emptyList());
        // Seven segments chain into one closed outline, with a point that leaves the box at (0.45,
        // 0.7), reaches down to (0.2, 1) and returns to (0.2, 0.7).
        supportIcon = new TabGlyph("Поддержка", java.util.List.of(new GlyphLine(0.0f, 0.0f, 1.0f, 0.0f), new GlyphLine(1.0f, 0.0f, 1.0f, 0.7f), new GlyphLine(1.0f, 0.7f, 0.45f, 0.7f), new GlyphLine(0.45f, 0.7f, 0.2f, 1.0f), new GlyphLine(0.2f, 1.0f, 0.2f, 0.7f), new GlyphLine(0.2f, 0.7f, 0.0f, 0.7f), new GlyphLine(0.0f, 0.7f, 0.0f, 0.0f)), java.util.Collections.emptyList(), 18.0f, false, java.util.Collections.emptyList(), java.util.Collections.emptyList());
        // Two vertical and two horizontal segments at the thirds, which cross to form a
        // three-by-three grid.
        moreIcon = new TabGlyph("Ещё", java.util.List.of(new GlyphLine(0.33333334f, 0.0f, 0.33333334f, 1.0f), new GlyphLine(0.6666667f, 0.0f, 0.6666667f, 1.0f), new GlyphLine(0.0f, 0.33333334f, 1.0f, 0.33333334f), new GlyphLine(0.0f, 0.6666667f, 1.0f, 0.6666667f)), java.util.Collections.emptyList(), 18.0f, false, java.util.Collections.emptyList(), java.util.Collections.emptyList());
        // A cross through the centre (0.5, 0.5), given 16 like homeIcon rather than 18.
        orderIcon = new TabGlyph("Заказ", java.util.List.of(new GlyphLine(0.0f, 0.5f, 1.0f, 0.5f), new GlyphLine(0.5f, 0.0f, 0.5f, 1.0f)), java.util.Collections.emptyList(), 16.0f, false, java.util.Collections.emptyList(), java.util.Collections.emptyList());
    }
}
