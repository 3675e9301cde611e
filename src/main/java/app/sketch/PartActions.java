/*
 * Packs one of four composable calls into a callback that takes a Composer and an int. It stores
 * one object and two ints whose meaning depends on the variant. invoke casts the object to the
 * target's type, forwards it and returns Unit.
 */
package app.sketch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.document.ui.DocumentScreenKt;
import app.geometry.LayoutWalker;
import app.ui3.ComponentsKt;
import app.ui3.SectionLayouts;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PartActions implements Function2 {
    public final int variant;
    public final int firstInt;
    public final Object value;
    public final int secondInt;

    /**
     * Fixed to variant 0: the first int is renderNumberField's leading argument and the second int
     * its changed mask.
     */
    public PartActions(int i, int i2, Function1 function1) {
        this.variant = 0;
        this.firstInt = i;
        this.value = function1;
        this.secondInt = i2;
    }

    /**
     * Fixed to variant 3: the last int is not stored, and the other two ints go to showPageItem
     * without masking.
     */
    public PartActions(LayoutWalker layoutWalker, int i, int i2, int i3) {
        this.variant = 3;
        this.value = layoutWalker;
        this.firstInt = i;
        this.secondInt = i2;
    }

    public PartActions(Object obj, int i, int i2, int i3) {
        this.variant = i3;
        this.value = obj;
        this.firstInt = i;
        this.secondInt = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Function1 function1 = (Function1) this.value;
                ((Number) obj2).intValue();
                BoardComposables.renderNumberField(this.firstInt, function1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                break;
            case 1:
                List list = (List) this.value;
                ((Number) obj2).intValue();
                SectionLayouts.drawItemRow(list, this.firstInt, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                break;
            case 2:
                Modifier modifier = (Modifier) this.value;
                ((Number) obj2).intValue();
                // In this branch firstInt is the changed mask and secondInt is passed untouched
                // after it, the reverse of variants 0 and 1.
                ComponentsKt.Banner(modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                break;
            default:
                LayoutWalker layoutWalker = (LayoutWalker) this.value;
                ((Number) obj2).intValue();
                // The mask here is built from 1 alone, so none of the stored ints reach
                // updateChangedFlags.
                DocumentScreenKt.showPageItem(layoutWalker, this.firstInt, this.secondInt, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
