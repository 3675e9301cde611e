/*
 * Stores one glyph draw call so that invoke can redo it with a fresh composer: DrawTabGlyph for a
 * TabGlyph, or DrawIconGlyph for an IconGlyph. The constructor used fixes kind, and invoke
 * switches on kind to cast glyph back to the matching type before calling the drawer.
 */
package app.ui3;

import app.icons.IconGlyph;
import app.icons.IconGlyphKt;

public final class GlyphRestartLambda implements za.p_2 {
    // 0 redraws a TabGlyph, 1 an IconGlyph.
    public final int kind;
    /**
     * Declared as Object because it holds either glyph type; kind says which cast in invoke is
     * valid.
     */
    public final Object glyph;
    public final long color;
    public final float size;
    public final int changed;

    public GlyphRestartLambda(TabGlyph glyph, long color, float size, int changed) {
        kind = 0;
        this.glyph = glyph;
        this.color = color;
        this.size = size;
        this.changed = changed;
    }

    public GlyphRestartLambda(IconGlyph glyph, long color, float size, int changed) {
        kind = 1;
        this.glyph = glyph;
        this.color = color;
        this.size = size;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object object) {
        switch (kind) {
            case 0:
                {
                    TabGlyph tabGlyph = (TabGlyph) glyph;
                    b1.n_2 composerArg = (b1.n_2) composer;
                    // Bit 1 is set on the stored changed, and the result goes through b1.u_2.H;
                    // the two branches treat the flags the same way.
                    int updatedChanged = b1.u_2.H(changed | 1);
                    GlyphIconsKt.DrawTabGlyph(tabGlyph, color, size, composerArg, updatedChanged);
                    break;
                }
            // Any kind other than 0 is treated as an IconGlyph, and only the second constructor
            // sets it to 1.
            default:
                {
                    IconGlyph iconGlyph = (IconGlyph) glyph;
                    b1.n_2 composerArg = (b1.n_2) composer;
                    int updatedChanged = b1.u_2.H(changed | 1);
                    IconGlyphKt.DrawIconGlyph(iconGlyph, color, size, composerArg, updatedChanged);
                    break;
                }
        }
        return ka.z_2.a;
    }
}
