/*
 * Builds one InternalInfo per item index for a line-based lazy layout. createItem looks up the
 * item's key and content type from the provider and measures the item's placeables through the
 * inherited measure. It derives the item's extent from the packed constraints it was given. It
 * then bundles these with the layout direction, both spacings, the constraints hint and the
 * state's item animator.
 */
package app.layout2;

import app.flow.PassportItemRow;
import app.formula.Constraints;
import app.formula.LayoutDirection;

import itemlayout.HeaderState;
import itemlayout.ItemAnimator;

import preconditions.Preconditions;

import java.util.List;

public final class ItemFactory extends PassportItemRow {
    public final HeaderState measureScope;
    public final ConnectionTag state;
    public final int spacing;
    public final int crossAxisSpacing;
    public final long constraintsHint;
    public final ActionHandlerTag provider;
    public final HeaderState layoutScope;
    public final int itemCount;

    public ItemFactory(ActionHandlerTag provider, HeaderState measureScope, int itemCount, ConnectionTag state, int spacing, int crossAxisSpacing, long constraintsHint) {
        super(1);
        this.measureScope = measureScope;
        this.state = state;
        this.spacing = spacing;
        this.crossAxisSpacing = crossAxisSpacing;
        this.constraintsHint = constraintsHint;
        this.provider = provider;
        // layoutScope is the same object as measureScope; createItem measures through it and reads
        // the layout direction from the other reference.
        this.layoutScope = measureScope;
        this.itemCount = itemCount;
    }

    /**
     * crossAxisSize is a packed Constraints value that must have a fixed width or a fixed height;
     * if it has neither, Preconditions.fail is called.
     */
    public final InternalInfo createItem(int index, int mainAxis, int crossAxis, int slot, long crossAxisSize) {
        ActionHandlerTag provider = this.provider;
        Object key = provider.getKey(index);
        Object contentType = provider.itemContent.getContentType(index);
        List placeables = measure(this.layoutScope, index, crossAxisSize);
        int extent;
        // A fixed width takes priority: when both width and height are fixed, the extent is the
        // min width, and only otherwise is a fixed height required and its min height used.
        if (Constraints.hasFixedWidth(crossAxisSize)) {
            extent = Constraints.minWidth(crossAxisSize);
        } else {
            if (!Constraints.hasFixedHeight(crossAxisSize)) {
                Preconditions.fail("does not have fixed height");
            }
            extent = Constraints.minHeight(crossAxisSize);
        }
        LayoutDirection layoutDirection = this.measureScope.scope.getLayoutDirection();
        ItemAnimator itemAnimator = this.state.itemAnimator;
        int crossAxisSpacing = this.crossAxisSpacing;
        long constraintsHint = this.constraintsHint;
        int spacing = this.spacing;
        return new InternalInfo(index, key, extent, slot, layoutDirection, spacing, crossAxisSpacing, placeables, constraintsHint, contentType, itemAnimator, crossAxisSize, mainAxis, crossAxis);
    }
}
