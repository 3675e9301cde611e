/*
 * Stores a color, a modifier, a changed value and a selector. When invoked with two arguments, it
 * calls one of six SwatchGlyphs draw methods chosen by the selector and then returns ka.z_2.a.
 */
package app.ui3;

public final class NavItemContent implements za.p_2 {
    public final int classId;
    public final long color;
    public final s1.p_2 modifier;
    public final int changed;

    /**
     * The constructor takes the selector last, though it is the first field assigned.
     */
    public NavItemContent(long color, s1.p_2 modifier, int changed, int classId) {
        this.classId = classId;
        this.color = color;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        long color = this.color;
        s1.p_2 modifier = this.modifier;
        int changed = this.changed;
        // The first argument is cast to b1.n_2. The second is cast to Integer, but its value is
        // never read; a null there throws NullPointerException at getClass.
        b1.n_2 composer = (b1.n_2) obj;
        ((Integer) obj2).getClass();
        // classId 0 draws F, 1 draws B, 2 draws A, 3 draws E and 4 draws C; any other value,
        // negative ones included, draws D.
        switch (i) {
            case 0: {
                // The stored changed value has its lowest bit set before it goes through b1.u_2.H,
                // and every branch repeats this same step.
                int flags = b1.u_2.H(changed | 1);
                SwatchGlyphs.drawGlyphF(color, modifier, composer, flags);
                break;
            }
            case 1: {
                int flags = b1.u_2.H(changed | 1);
                SwatchGlyphs.drawGlyphB(color, modifier, composer, flags);
                break;
            }
            case 2: {
                int flags = b1.u_2.H(changed | 1);
                SwatchGlyphs.drawGlyphA(color, modifier, composer, flags);
                break;
            }
            case 3: {
                int flags = b1.u_2.H(changed | 1);
                SwatchGlyphs.drawGlyphE(color, modifier, composer, flags);
                break;
            }
            case 4: {
                int flags = b1.u_2.H(changed | 1);
                SwatchGlyphs.drawGlyphC(color, modifier, composer, flags);
                break;
            }
            default: {
                int flags = b1.u_2.H(changed | 1);
                SwatchGlyphs.drawGlyphD(color, modifier, composer, flags);
                break;
            }
        }
        // The same value is returned whichever glyph was drawn.
        return ka.z_2.a;
    }
}
