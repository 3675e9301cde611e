/*
 * Composable content chosen by kind over one list of children: kinds 0 and 2 lay the children out
 * side by side in a row, while kinds 1, 3, 4 and any other value hand the whole list to a list
 * composable. The row branches first ask the composer whether to run, then build a full-width row
 * whose height follows the children's minimum intrinsic height, giving every child weight 1.0 and
 * letting it fill that height. The list branches call their target with changed flags built from
 * 1.
 */
package app.sketch;

import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.billing.ui.ClaimLineListKt;
import app.ui3.ComposeBridges;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.orders.ui.OrderComposablesKt;

import java.util.ArrayList;

public final class WeightedRowContent implements Function2 {

    public final int kind;
    public final ArrayList children;

    /**
     * Kind comes first here; the other constructor takes the list first and kind last.
     */
    public WeightedRowContent(int i, ArrayList arrayList) {
        this.kind = i;
        this.children = arrayList;
    }

    // The middle argument is not used.
    public WeightedRowContent(ArrayList arrayList, int ignored, int kind) {
        this.kind = kind;
        this.children = arrayList;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Unit unit = Unit.INSTANCE;
        ArrayList arrayList = this.children;
        switch (i) {
            case 0: {
                Composer composer = (Composer) p1;
                // Needs p2 to be an Integer; the list branches only need a Number.
                int changed = (Integer) p2;
                // With the force bit clear and bit 1 set (changed & 3 == 2) the composer may skip
                // the row; changed = 3 or 0 makes it run.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                Modifier fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                IntrinsicSize minSize = IntrinsicSize.Min;
                // Min intrinsic height makes the row as tall as its tallest child's minimum
                // height, so fillMaxHeight on each child gives all children that same height.
                Modifier sized = IntrinsicKt.height(fillWidth, minSize);
                ComposeBridges.row(composer, sized, ComposeBridges.spacedBy(1f), Alignment.Companion.getTop(), (scope, rc, rch) -> {
                int size = arrayList.size();
                // An empty list yields an empty row; children are drawn in list order.
                for (int index = 0; index < size; index++) {
                    Object obj = arrayList.get(index);
                    // The weight used below is fixed at 1.0f and must stay greater than zero, or
                    // this reports the error.
                    // Each child must be a FillTileModel, or a ClassCastException is thrown.
                    Layouts.Card((FillTileModel) obj, ComposeBridges.fillMaxHeight(ComposeBridges.weight(scope, modifierCompanion, 1.0f)), rc, 0);
                }
                    return Unit.INSTANCE;
                });
                return unit;
            }
            case 1:
                ((Number) p2).intValue();
                // updateChangedFlags(1) passes only the force bit, so the list composable runs
                // rather than skipping.
                Layouts.ItemList(arrayList, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 2: {
                Composer composer2 = (Composer) p1;
                int changed = (Integer) p2;
                if (!composer2.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer2.skipToGroupEnd();
                    return unit;
                }
                Modifier fillWidth2 = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                IntrinsicSize minSize2 = IntrinsicSize.Min;
                Modifier sized2 = IntrinsicKt.height(fillWidth2, minSize2);
                ComposeBridges.row(composer2, sized2, ComposeBridges.spacedBy(1f), Alignment.Companion.getTop(), (scope, rc, rch) -> {
                int size2 = arrayList.size();
                for (int index = 0; index < size2; index++) {
                    Object obj2 = arrayList.get(index);
                    // Each child must be an ItemRowModel, or a ClassCastException is thrown.
                    ButtonsKt.ItemRow((ItemRowModel) obj2, ComposeBridges.fillMaxHeight(ComposeBridges.weight(scope, modifierCompanion, 1.0f)), rc, 0);
                }
                    return Unit.INSTANCE;
                });
                return unit;
            }
            case 3:
                ((Number) p2).intValue();
                ButtonsKt.ItemList(arrayList, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 4:
                ((Number) p2).intValue();
                OrderComposablesKt.renderItems(arrayList, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            // Every kind above 4, or below 0, ends up here.
            default:
                ((Number) p2).intValue();
                ClaimLineListKt.ClaimLines(arrayList, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
        }
    }
}
