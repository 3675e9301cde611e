package app.ui3;

import java.util.ArrayList;

public abstract class SpinnerIcons {
    public static final float iconSize;
    public static final TabGlyph spinnerIcon;

    static {
        iconSize = 24;
        // Each index steps 45 degrees. Index 2 gives cos 0 and sin 1, a spoke from (0.5, 0.74) to
        // (0.5, 0.97).
        ArrayList<GlyphLine> arrayList = new ArrayList<>(8);
        // eight spokes, 45 degrees apart
        for (int index = 0; index < 8; index++) {
            double d = (double) (((float) index) * 0.7853982f);
            float cos = (float) Math.cos(d);
            float sin = (float) Math.sin(d);
            // Spokes run from radius 0.24 to 0.47 around the centre (0.5, 0.5), so they stay
            // inside the unit square.
            arrayList.add(new GlyphLine((cos * 0.24f) + 0.5f, (sin * 0.24f) + 0.5f, (cos * 0.47f) + 0.5f, (sin * 0.47f) + 0.5f));
        }
        spinnerIcon = new TabGlyph("Ещё параметры", arrayList, java.util.Collections.emptyList(), 18.0f, false, java.util.List.of(new GlyphPoint(0.5f, 0.5f, 0.09f)), java.util.List.of(new ArcShape(0.19999999f, 0.19999999f, 0.8f, 0.8f, 0.0f, 360.0f)));
    }

    public static final void drawSpinner(long color, s1.p_2 modifier, float size, b1.n_2 composer, int changed) {
        b1.m0_2 composerImpl = (b1.m0_2) composer;
        composerImpl.a0(-1763096253);
        // The 4 or 2 set here is what the colorChanged test below checks.
        int flags = (composerImpl.f(color) ? 4 : 2) | changed | 0x1b0;
        s1.p_2 resultModifier;
        if (composerImpl.Q(flags & 1, (flags & 0x93) != 146)) {
            s1.m_2 companion = s1.m_2.b;
            // In this branch size becomes iconSize (24), and that value is what the restart
            // callback captures.
            size = iconSize;
            s1.p_2 sizedModifier = c0.a2_2.h(companion, size);
            boolean colorChanged = (flags & 0xe) == 4;
            Object remembered = composerImpl.N();
            // A new IdleContent is built only when the color bits equal 4 or the slot still holds
            // b1.m_2.a. Otherwise the stored one is reused.
            if (colorChanged || remembered == b1.m_2.a) {
                remembered = new IdleContent(color, size, 0);
                composerImpl.j0(remembered);
            }
            w.n_2.a(sizedModifier, (za.l_2) remembered, composerImpl, 0);
            resultModifier = companion;
        } else {
            composerImpl.T();
            resultModifier = modifier;
        }
        b1.b2_2 endRestartGroup = composerImpl.s();
        if (endRestartGroup != null) {
            // classId 0 makes the callback call drawSpinner again.
            endRestartGroup.d = new SpinnerContent(color, resultModifier, size, changed, 0);
        }
    }
}
