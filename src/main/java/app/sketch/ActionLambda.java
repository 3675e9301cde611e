/*
 * Re-runs one of two composables with stored arguments: invoke takes the Composer as its first
 * argument and picks its target from kind, which each constructor fixes. Kind 0 calls
 * ConstructorCanvas.constructorScreen with the stored view model, modifier and weight; any other
 * kind calls Previews.ScaleBar with the stored IntroFrame, weight and modifier. Every field is set
 * once in a constructor and only read afterwards.
 */
package app.sketch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.intro.IntroFrame;
import app.intro.Previews;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {

    public final int kind;
    public final Object target;
    public final Modifier modifier;
    public final float weight;
    public final int flags;

    // kind=0: target=ProductConfiguratorViewModel
    public ActionLambda(ProductConfiguratorViewModel productConfiguratorViewModel, Modifier modifier, float weight, int i) {
        this.kind = 0;
        this.target = productConfiguratorViewModel;
        this.modifier = modifier;
        this.weight = weight;
        this.flags = i;
    }

    // kind=1: target=IntroFrame
    public ActionLambda(IntroFrame introFrame, float weight, Modifier modifier, int i) {
        // The argument order differs from the kind 0 constructor: weight comes before modifier
        // here.
        this.kind = 1;
        this.target = introFrame;
        this.weight = weight;
        this.modifier = modifier;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0: {
                ProductConfiguratorViewModel productConfiguratorViewModel = (ProductConfiguratorViewModel) this.target;
                // In both branches, ORing in 1 sets the force bit, so the call made through
                // updateChangedFlags runs instead of skipping.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ConstructorCanvas.constructorScreen(productConfiguratorViewModel, this.modifier, this.weight, (Composer) p1, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                IntroFrame introFrame = (IntroFrame) this.target;
                ((Number) p2).intValue();
                Previews.ScaleBar(introFrame, this.weight, this.modifier, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
