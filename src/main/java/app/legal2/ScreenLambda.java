package app.legal2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Four register composables are chosen by kind. owner and callback are forwarded as stored, and
 * bit 0 is forced on changed for each call.
 */
public final class ScreenLambda implements Function2 {
    public final int kind;
    public final RegisterUiState owner;
    public final RegisterViewModel callback;
    public final int changed;

    public ScreenLambda(RegisterUiState owner, RegisterViewModel callback, int changed, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        int kind = this.kind;
        Composer composer = (Composer) composerValue;
        ((Integer) flagsValue).intValue();
        switch (kind) {
            case 0: {
                int nextFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RegisterScreensKt.RegisterContent(this.owner, this.callback, composer, nextFlags);
                break;
            }
            case 1: {
                int nextFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RegisterScreensKt.RegisterFields(this.owner, this.callback, composer, nextFlags);
                break;
            }
            case 2: {
                int nextFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RegisterScreensKt.RegisterActions(this.owner, this.callback, composer, nextFlags);
                break;
            }
            // Any kind other than 0 to 2 draws the footer.
            default: {
                int nextFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RegisterScreensKt.RegisterFooter(this.owner, this.callback, composer, nextFlags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
