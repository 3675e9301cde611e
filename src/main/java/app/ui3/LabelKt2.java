package app.ui3;

import app.settings.TextLambda;

public abstract class LabelKt2 {
    public static final float textSize = 20;
    public static final float textPadding = 8;

    /**
     * unused carries the change bits and modifierFlags the defaults bits. A 2 in modifierFlags
     * replaces modifier with s1.m_2.b.
     */
    public static final void drawLabel(int unused, int modifierFlags, b1.n_2 composer, String text, s1.p_2 modifier) {
        b1.m0_2 composerImpl = (b1.m0_2) composer;
        composerImpl.a0(723917720);
        int mask = unused;
        if ((unused & 6) == 0) {
            mask |= composerImpl.g(text) ? 4 : 2;
        }
        int modifierDefault = modifierFlags & 2;
        s1.p_2 resolvedModifier = modifier;
        if (modifierDefault != 0) {
            mask |= 48;
        } else if ((unused & 48) == 0) {
            mask |= composerImpl.g(modifier) ? 32 : 16;
        }
        b1.b2_2 endRestartGroup;
        int dirty = mask & 1;
        if (composerImpl.Q(dirty, (mask & 19) != 18)) {
            if (modifierDefault != 0) {
                resolvedModifier = s1.m_2.b;
            }

            // A null text draws nothing and returns early, giving the restart lambda 2 as its last
            // argument instead of 3.
            if (text == null) {
                endRestartGroup = composerImpl.s();
                if (endRestartGroup != null) {
                    endRestartGroup.d = new TextLambda(text, resolvedModifier, unused, modifierFlags, 2);
                }
                return;
            }

            d3.r0_2 style = TextStyles.sectionTitle;
            long color = ((ColorScheme) composerImpl.k(LocalColorScheme.local)).onSurface;
            DatePickerComposables.StyledText(
                    text,
                    style,
                    c0.d_2.z(
                            c0.a2_2.c(resolvedModifier, 1.0F),
                            0.0F,
                            textSize,
                            0.0F,
                            0.0F,
                            13
                    ),
                    color,
                    0,
                    null,
                    false,
                    composerImpl,
                    mask & 14,
                    112
            );
        } else {
            composerImpl.T();
        }

        endRestartGroup = composerImpl.s();
        if (endRestartGroup != null) {
            endRestartGroup.d = new TextLambda(text, resolvedModifier, unused, modifierFlags, 3);
        }
    }

    /**
     * The result depends only on whether text is null. labelSize(null) is 20, and any non-null
     * text, such as "Фасад", gives textPadding (8) whatever its length.
     */
    public static float labelSize(String text) {
        float emptySize = 20;
        if (text == null) {
            return emptySize;
        }
        return textPadding;
    }
}
