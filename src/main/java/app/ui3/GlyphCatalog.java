/*
 * Builds a fixed set of TabGlyph shapes once, when the class is first loaded. Each shape is made
 * from lists of line segments, filled rectangles and dots, with all coordinates between 0 and 1.
 * Every entry goes through SymbolFactoryKt.tabGlyph, whose mask turns flagged lists into empty
 * ones. In every entry here, each null list argument has its mask bit set, so no null reaches
 * TabGlyph. The class is abstract with only static fields and serves as a holder.
 */
package app.ui3;

import java.util.List;

/** Набор глифов вкладок-параметров. */
public abstract class GlyphCatalog {
    /**
     * Mask 24 sets bit 8 and clears bits 2 and 4. The given lines and fills are kept and the null
     * dots become an empty list. Bit 16, present in every mask here, is not tested.
     */
    public static final TabGlyph sill = SymbolFactoryKt.tabGlyph("Подоконник",
            List.of(new GlyphLine(0.15F, 0.65F, 0.15F, 0.8F)),
            List.of(new GlyphRect(0.05F, 0.45F, 0.95F, 0.65F)), null, 24);

    /**
     * Mask 28 sets bits 4 and 8, so both null lists become empty and only the four outline
     * segments remain.
     */
    public static final TabGlyph drip = SymbolFactoryKt.tabGlyph("Отлив", List.of(new Object[]{new GlyphLine(0.05F, 0.35F, 0.95F, 0.35F), new GlyphLine(0.95F, 0.35F, 0.8F, 0.65F), new GlyphLine(0.8F, 0.65F, 0.2F, 0.65F), new GlyphLine(0.2F, 0.65F, 0.05F, 0.35F)}), null, null, 28);

    public static final TabGlyph mesh = SymbolFactoryKt.tabGlyph("Москитная сетка", List.of(new Object[]{new GlyphLine(0.35F, 0.1F, 0.35F, 0.9F), new GlyphLine(0.65F, 0.1F, 0.65F, 0.9F), new GlyphLine(0.1F, 0.35F, 0.9F, 0.35F), new GlyphLine(0.1F, 0.65F, 0.9F, 0.65F)}), List.of(new GlyphRect(0.1F, 0.1F, 0.9F, 0.9F)), null, 24);

    /**
     * Mask 26 sets bits 2 and 8: the null lines and dots become empty lists and only the rectangle
     * is kept.
     */
    public static final TabGlyph threshold = SymbolFactoryKt.tabGlyph("Порог", null,
            List.of(new GlyphRect(0.05F, 0.7F, 0.95F, 0.9F)), null, 26);

    public static final TabGlyph quantity = SymbolFactoryKt.tabGlyph("Количество", null,
            List.of(new Object[]{new GlyphRect(0.1F, 0.1F, 0.65F, 0.65F), new GlyphRect(0.35F, 0.35F, 0.9F, 0.9F)}), null, 26);

    public static final TabGlyph connector = SymbolFactoryKt.tabGlyph("Соединитель", null,
            List.of(new Object[]{new GlyphRect(0.0F, 0.2F, 0.4F, 0.8F), new GlyphRect(0.4F, 0.08F, 0.6F, 0.92F), new GlyphRect(0.6F, 0.2F, 1.0F, 0.8F)}), null, 26);

    public static final TabGlyph sandwichPanel = SymbolFactoryKt.tabGlyph("Сэндвич-панель",
            List.of(new Object[]{new GlyphLine(0.0F, 0.4F, 1.0F, 0.4F), new GlyphLine(0.0F, 0.6F, 1.0F, 0.6F)}),
            List.of(new GlyphRect(0.0F, 0.2F, 1.0F, 0.8F)), null, 24);

    public static final TabGlyph openingDirection = SymbolFactoryKt.tabGlyph("Направление открывания", List.of(new Object[]{new GlyphLine(0.1F, 0.0F, 0.9F, 0.5F), new GlyphLine(0.1F, 1.0F, 0.9F, 0.5F)}), List.of(new GlyphRect(0.1F, 0.0F, 0.9F, 1.0F)), null, 24);

    public static final TabGlyph railCount = SymbolFactoryKt.tabGlyph("Число рельсов", null,
            List.of(new Object[]{new GlyphRect(0.0F, 0.15F, 1.0F, 0.45F), new GlyphRect(0.0F, 0.55F, 1.0F, 0.85F)}), null, 26);

    public static final TabGlyph reinforcedFrame = SymbolFactoryKt.tabGlyph("Усиленная створка", null,
            List.of(new Object[]{new GlyphRect(0.0F, 0.0F, 1.0F, 1.0F), new GlyphRect(0.24F, 0.24F, 0.76F, 0.76F)}), null, 26);

    public static final TabGlyph openingMode = SymbolFactoryKt.tabGlyph("Режим отхода", List.of(new Object[]{new GlyphLine(0.05F, 0.5F, 0.95F, 0.5F), new GlyphLine(0.25F, 0.3F, 0.25F, 0.7F), new GlyphLine(0.65F, 0.3F, 0.65F, 0.7F)}), null, null, 28);

    /**
     * Of the tested bits, mask 20 sets only bit 4. The null fills become empty, while the line and
     * both dots, each with radius 0.12, are kept.
     */
    public static final TabGlyph wasteRatio = SymbolFactoryKt.tabGlyph("% отхода", List.of(new GlyphLine(0.2F, 0.8F, 0.8F, 0.2F)), null, List.of(new Object[]{new GlyphPoint(0.3F, 0.3F, 0.12F), new GlyphPoint(0.7F, 0.7F, 0.12F)}), 20);
}
