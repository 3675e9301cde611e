package app.ui3;

/**
 * Six glyphs built once at class load. Every coordinate lies between 0 and 1, and 0.33333334f and
 * 0.6666667f are the float values of 1/3 and 2/3.
 */
public abstract class IconCatalog {
    public static final TabGlyph archIcon;
    public static final TabGlyph balconyBlockIcon;
    public static final TabGlyph doorIcon;
    public static final TabGlyph facadeIcon;
    public static final TabGlyph slidingIcon;
    public static final TabGlyph windowIcon;

    static {
        // The two lines cross at 0.5, splitting the unit square into four equal quarters.
        windowIcon = new TabGlyph("Окно", la.m_2.c0(new GlyphLine[]{new GlyphLine(0.5f, 0f, 0.5f, 1f), new GlyphLine(0f, 0.5f, 1f, 0.5f)}), cd.g_2.Z(new GlyphRect(0f, 0f, 1f, 1f)), 21f, null, null, 112);
        doorIcon = new TabGlyph("Дверь", null, cd.g_2.Z(new GlyphRect(0.216f, 0f, 0.784f, 1f)), 21f, cd.g_2.Z(new GlyphPoint(0.682f, 0.5f, 0.06f)), null, 82);
        balconyBlockIcon = new TabGlyph("Балконный блок", cd.g_2.Z(new GlyphLine(0.75f, 0.25f, 0.75f, 1f)), la.m_2.c0(new GlyphRect[]{new GlyphRect(0f, 0f, 0.429f, 1f), new GlyphRect(0.5f, 0.25f, 1f, 1f)}), 21f, cd.g_2.Z(new GlyphPoint(0.345f, 0.5f, 0.06f)), null, 80);
        facadeIcon = new TabGlyph("Фасад", la.m_2.c0(new GlyphLine[]{new GlyphLine(0.33333334f, 0f, 0.33333334f, 1f), new GlyphLine(0.6666667f, 0f, 0.6666667f, 1f), new GlyphLine(0f, 0.5f, 1f, 0.5f)}), cd.g_2.Z(new GlyphRect(0f, 0f, 1f, 1f)), 21f, null, null, 112);
        slidingIcon = new TabGlyph("Раздвижная", la.m_2.c0(new GlyphLine[]{new GlyphLine(0.225f, 0.5f, 0.775f, 0.5f), new GlyphLine(0.225f, 0.333f, 0.125f, 0.5f), new GlyphLine(0.225f, 0.667f, 0.125f, 0.5f), new GlyphLine(0.775f, 0.333f, 0.875f, 0.5f), new GlyphLine(0.775f, 0.667f, 0.875f, 0.5f)}), la.m_2.c0(new GlyphRect[]{new GlyphRect(0f, 0f, 0.625f, 1f), new GlyphRect(0.375f, 0f, 1f, 1f)}), 21f, null, null, 112);
        // Arch passes null where the other glyphs pass rectangles.
        archIcon = new TabGlyph("Арки", la.m_2.c0(new GlyphLine[]{new GlyphLine(0f, 0.5f, 0f, 1f), new GlyphLine(1f, 0.5f, 1f, 1f), new GlyphLine(0f, 1f, 1f, 1f), new GlyphLine(0.5f, 0f, 0.5f, 1f)}), null, 21f, null, cd.g_2.Z(new GlyphArc(0f, 0f, 1f, 1f, 180f, 180f)), 52);
        // This runs after all six fields are assigned, so the array has no null entries.
        cd.g_2.a0(new TabGlyph[]{windowIcon, doorIcon, balconyBlockIcon, facadeIcon, slidingIcon, archIcon});
    }
}
