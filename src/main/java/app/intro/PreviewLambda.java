package app.intro;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.frame.LoaderIndicators;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One class serves several restart callbacks. kind picks which function invoke calls, and every
 * branch returns Unit.
 */
public final class PreviewLambda implements Function2<Composer, Integer, Unit> {
    public final int kind;

    /**
     * This constructor always sets kind to 0 and drops changed.
     */
    public PreviewLambda(Modifier content, int changed) {
        this.kind = 0;
        this.content = content;
    }
    public final Modifier content;

    /**
     * The middle int is never read; only content and kind are kept.
     */
    public PreviewLambda(Modifier content, int dummy, int kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Unit invoke(Composer c, Integer changed) {
        switch (this.kind) {
            case 1:
                LoaderIndicators.drawLineIndicator(this.content, c, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 2:
                LoaderIndicators.drawLoadingWindow(this.content, c, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            // Kind 0 and any kind without its own case (the selrevio divider this class once
            // restarted restarts itself) replay the preview.
            default:
                Previews.BoxPreview(this.content, c, RecomposeScopeImplKt.updateChangedFlags(55));
                return Unit.INSTANCE;
        }
    }
}
