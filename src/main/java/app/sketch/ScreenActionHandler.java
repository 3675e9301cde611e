/*
 * Composable callback that renders one of six BoardComposables parts for a stored cell window
 * model and editor actions. The variant chooses the part. The stored changed mask, with its low
 * bit set and passed through updateChangedFlags, goes along with the Composer taken from the first
 * argument. Every branch returns Unit.
 */
package app.sketch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenActionHandler implements Function2 {
    public final int variant;
    public final CellWindowModel model;
    public final SketchEditorActions actions;
    /**
     * Changed mask for the forwarded call, supplied as the third constructor argument.
     */
    public final int changed;

    /**
     * The third argument is the mask and the fourth is the variant. Swapping them both picks a
     * different part and sends the wrong flags.
     */
    public ScreenActionHandler(CellWindowModel cellWindowModel, SketchEditorActions sketchEditorActions, int i, int i2) {
        this.variant = i2;
        this.model = cellWindowModel;
        this.actions = sketchEditorActions;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Variants 0 and 1 draw the primary footer, 2 and 3 the secondary footer, 4 calls
        // renderItemList, 5 renderOptionList and 6 drawItemList. Any other value, for example 9,
        // calls renderPageList.
        switch (this.variant) {
            case 0:
                CellWindowModel cellWindowModel = this.model;
                int i = this.changed;
                ((Number) obj2).intValue();
                // model and actions come from final fields, so every invoke on one instance
                // renders the same model.
                BoardComposables.drawPrimaryFooter(cellWindowModel, this.actions, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                break;
            case 1:
                CellWindowModel cellWindowModel2 = this.model;
                int i2 = this.changed;
                ((Number) obj2).intValue();
                BoardComposables.drawPrimaryFooter(cellWindowModel2, this.actions, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i2 | 1));
                break;
            case 2:
                CellWindowModel cellWindowModel3 = this.model;
                int i3 = this.changed;
                ((Number) obj2).intValue();
                BoardComposables.drawSecondaryFooter(cellWindowModel3, this.actions, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i3 | 1));
                break;
            case 3:
                CellWindowModel cellWindowModel4 = this.model;
                int i4 = this.changed;
                ((Number) obj2).intValue();
                BoardComposables.drawSecondaryFooter(cellWindowModel4, this.actions, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i4 | 1));
                break;
            case 4:
                CellWindowModel cellWindowModel5 = this.model;
                int i5 = this.changed;
                ((Number) obj2).intValue();
                BoardComposables.renderItemList(cellWindowModel5, this.actions, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i5 | 1));
                break;
            case 5:
                CellWindowModel cellWindowModel6 = this.model;
                int i6 = this.changed;
                ((Number) obj2).intValue();
                BoardComposables.renderOptionList(cellWindowModel6, this.actions, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i6 | 1));
                break;
            case 6:
                CellWindowModel cellWindowModel7 = this.model;
                int i7 = this.changed;
                ((Number) obj2).intValue();
                BoardComposables.drawItemList(cellWindowModel7, this.actions, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i7 | 1));
                break;
            default:
                CellWindowModel cellWindowModel8 = this.model;
                int i8 = this.changed;
                ((Number) obj2).intValue();
                BoardComposables.renderPageList(cellWindowModel8, this.actions, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i8 | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
