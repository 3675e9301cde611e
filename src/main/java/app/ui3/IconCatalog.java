/*
 * Builds six fixed TabGlyph definitions once, during class initialisation, and exposes them as
 * constants; IndicatorDrawers picks one for each indicator. Each glyph is made of lists of lines,
 * rectangles, points and arc shapes, and all of its line and rectangle coordinates lie between 0
 * and 1.
 */
package app.ui3;

public abstract class IconCatalog {
    public static final TabGlyph archIcon;
    public static final TabGlyph balconyBlockIcon;
    public static final TabGlyph doorIcon;
    public static final TabGlyph facadeIcon;
    public static final TabGlyph slidingIcon;
    public static final TabGlyph windowIcon;

    static {
        // Each TabGlyph takes its arguments in this order: a Russian label, lines, rectangles, the
        // value 21f, false, points, then arc shapes. Empty lists stand wherever a glyph uses none
        // of that kind.
        windowIcon = new TabGlyph("Окно", java.util.List.of(new GlyphLine(0.5f, 0f, 0.5f, 1f), new GlyphLine(0f, 0.5f, 1f, 0.5f)), java.util.List.of(new GlyphRect(0f, 0f, 1f, 1f)), 21f, false, java.util.Collections.emptyList(), java.util.Collections.emptyList());
        doorIcon = new TabGlyph("Дверь", java.util.Collections.emptyList(), java.util.List.of(new GlyphRect(0.216f, 0f, 0.784f, 1f)), 21f, false, java.util.List.of(new GlyphPoint(0.682f, 0.5f, 0.06f)), java.util.Collections.emptyList());
        balconyBlockIcon = new TabGlyph("Балконный блок", java.util.List.of(new GlyphLine(0.75f, 0.25f, 0.75f, 1f)), java.util.List.of(new GlyphRect(0f, 0f, 0.429f, 1f), new GlyphRect(0.5f, 0.25f, 1f, 1f)), 21f, false, java.util.List.of(new GlyphPoint(0.345f, 0.5f, 0.06f)), java.util.Collections.emptyList());
        facadeIcon = new TabGlyph("Фасад", java.util.List.of(new GlyphLine(0.33333334f, 0f, 0.33333334f, 1f), new GlyphLine(0.6666667f, 0f, 0.6666667f, 1f), new GlyphLine(0f, 0.5f, 1f, 0.5f)), java.util.List.of(new GlyphRect(0f, 0f, 1f, 1f)), 21f, false, java.util.Collections.emptyList(), java.util.Collections.emptyList());
        // Two overlapping rectangles, spanning 0 to 0.625 and 0.375 to 1 on x, plus a middle line
        // at y 0.5 and four short strokes that meet at x 0.125 and 0.875.
        slidingIcon = new TabGlyph("Раздвижная", java.util.List.of(new GlyphLine(0.225f, 0.5f, 0.775f, 0.5f), new GlyphLine(0.225f, 0.333f, 0.125f, 0.5f), new GlyphLine(0.225f, 0.667f, 0.125f, 0.5f), new GlyphLine(0.775f, 0.333f, 0.875f, 0.5f), new GlyphLine(0.775f, 0.667f, 0.875f, 0.5f)), java.util.List.of(new GlyphRect(0f, 0f, 0.625f, 1f), new GlyphRect(0.375f, 0f, 1f, 1f)), 21f, false, java.util.Collections.emptyList(), java.util.Collections.emptyList());
        // This is the only glyph with an arc and without a rectangle. Its lines run at x 0 and x 1
        // from y 0.5 to 1, along y 1, and at x 0.5 over the full height.
        archIcon = new TabGlyph("Арки", java.util.List.of(new GlyphLine(0f, 0.5f, 0f, 1f), new GlyphLine(1f, 0.5f, 1f, 1f), new GlyphLine(0f, 1f, 1f, 1f), new GlyphLine(0.5f, 0f, 0.5f, 1f)), java.util.Collections.emptyList(), 21f, false, java.util.Collections.emptyList(), java.util.List.of(new ArcShape(0f, 0f, 1f, 1f, 180f, 180f)));
    }
}
