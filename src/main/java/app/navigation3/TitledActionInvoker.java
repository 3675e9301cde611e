package app.navigation3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui3.RelationKey;
import app.ui3.SymbolFactoryKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart block that replays a tab glyph (SymbolFactoryKt.drawSymbol) with its tag, colour and
 * modifier.
 */
public final class TitledActionInvoker implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final Object first;
    public final long third;
    public final Object cachedLambda;
    public final int changedFlags;

    /**
     * The caller picks the kind. For kind 0, unease must be a cached lambda and title a String;
     * for kind 1, unease is a modifier and title a TextLabel.
     */
    public TitledActionInvoker(Object title, long placeholder, Object unease, int bitmap, int kind) {
        this.kind = kind;
        this.first = title;
        this.third = placeholder;
        this.cachedLambda = unease;
        this.changedFlags = bitmap;
    }

    /**
     * Always kind 2. value is the second string, and placeholder is the long.
     */
    public TitledActionInvoker(String title, String value, long placeholder, int bitmap) {
        this.kind = 2;
        this.first = title;
        this.cachedLambda = value;
        this.third = placeholder;
        this.changedFlags = bitmap;
    }

    @Override
    public final Unit invoke(Composer font, Integer value) {
        Object index = this.first;
        // The casts rely on the kind-1 constructor, or they throw ClassCastException.
        Object inlineContent = this.cachedLambda;
        Composer composer = font;
        Unit unit = Unit.INSTANCE;
        int flags = this.changedFlags;
        // Kind 1 replays SymbolFactoryKt.drawSymbol; the other kinds restarted composables that now
        // restart themselves (ExtrasSheetContent.drawLabelValue is Kotlin source) or that no file declares.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        SymbolFactoryKt.drawSymbol((RelationKey) index, this.third, (Modifier) inlineContent, composer, changed);
        return unit;
    }
}
