package app.navigation3;

import app.ui3.Glyph;

/**
 * Cached composable body that draws a glyph for the packed value it receives.
 */
public final class CardContentLambda implements za.q {
    /**
     * Shared single instance that ComposeCacheHolder wraps; it has no fields, so sharing it is
     * harmless.
     */
    public static final CardContentLambda INSTANCE = new CardContentLambda();

    @Override
    public final Object invoke(Object displayState, Object composer, Object i) {
        long entityId = ((z1.s_2) displayState).a;
        b1.n_2 composer2 = (b1.n_2) composer;
        int iUpdateChangedFlags = ((Number) i).intValue();
        // If mask 6 is clear, the caller sent no info for entityId, so bit 4 or bit 2 is set from
        // f's result.
        if ((iUpdateChangedFlags & 6) == 0) {
            iUpdateChangedFlags |= ((b1.m0_2) composer2).f(entityId) ? 4 : 2;
        }
        // Flags masked by 0x13 equal to 18 give false. For example 22 also gives false, while 20
        // gives true.
        boolean dirty = (iUpdateChangedFlags & 0x13) != 18;
        int safeOp = iUpdateChangedFlags & 1;
        b1.m0_2 composerImplStartRestartGroup = (b1.m0_2) composer2;
        if (composerImplStartRestartGroup.Q(safeOp, dirty)) {
            Glyph.drawGlyphF(entityId, null, composer2, iUpdateChangedFlags & 0xe);
        } else {
            composerImplStartRestartGroup.T();
        }
        return ka.z_2.a;
    }
}
