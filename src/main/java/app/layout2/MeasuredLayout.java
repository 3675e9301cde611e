/*
 * Holds the result of one measure pass of a line-based lazy layout. It wraps a MeasureResult that
 * supplies size, alignment lines and placement, and it carries the items, the content padding, the
 * orientation and the measured line info. shiftItems applies a small scroll to this result without
 * remeasuring. When the shift keeps the start index within the line and leaves enough room at both
 * ends, it moves each scrollable item's offset and returns a new result; otherwise it returns
 * null.
 */
package app.layout2;

import app.collect.Orientation;
import app.concurrent.CoroutineScope;
import app.formula.CoroutineContext;
import app.formula.OffsetMath;
import app.layout3.MeasureResult;

import collections.ListOps;

import functions.Function1;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class MeasuredLayout implements MeasureResult {
    public final RowHolder lineInfo;
    public final int startIndex;
    public final boolean reverse;
    public final float spacing;
    public final MeasureResult placeable;
    public final float offset;
    public final boolean fromFront;
    public final CoroutineScope lineConfig;
    public final CoroutineContext constraints;
    public final int crossAxis;
    public final Function1 onLayout;
    public final Function1 onMeasure;
    /**
     * Typed Object but built from a List of InternalInfo; every reader here casts it back to List.
     */
    public final Object items;
    public final int beforeContent;
    public final int afterContent;
    /**
     * ItemInfoProvider reports this as the item count.
     */
    public final int crossAxisSize;
    public final Orientation orientation;
    public final int mainAxisSpacing;
    /**
     * Added to the average line size in ItemInfoProvider.getAverageItemSize.
     */
    public final int reverseCount;

    public MeasuredLayout(RowHolder lineInfo, int startIndex, boolean reverse, float spacing, MeasureResult placeable, float offset, boolean fromFront, CoroutineScope lineConfig, CoroutineContext constraints, int crossAxis, Function1 onLayout, Function1 onMeasure, List items, int beforeContent, int afterContent, int crossAxisSize, Orientation orientation, int mainAxisSpacing, int reverseCount) {
        this.lineInfo = lineInfo;
        this.startIndex = startIndex;
        this.reverse = reverse;
        this.spacing = spacing;
        this.placeable = placeable;
        this.offset = offset;
        this.fromFront = fromFront;
        this.lineConfig = lineConfig;
        this.constraints = constraints;
        this.crossAxis = crossAxis;
        this.onLayout = onLayout;
        this.onMeasure = onMeasure;
        this.items = items;
        this.beforeContent = beforeContent;
        this.afterContent = afterContent;
        this.crossAxisSize = crossAxisSize;
        this.orientation = orientation;
        this.mainAxisSpacing = mainAxisSpacing;
        this.reverseCount = reverseCount;
    }

    /**
     * Alignment lines, placement and both dimensions are delegated to the wrapped placeable.
     */
    @Override
    public final Map getAlignmentLines() {
        return this.placeable.getAlignmentLines();
    }

    @Override
    public final void placeChildren() {
        this.placeable.placeChildren();
    }

    @Override
    public final Function1 getPlacementBlock() {
        return this.placeable.getPlacementBlock();
    }

    /** Returns a copy shifted by {@code scrollOffset}, or null when the shift cannot be applied in place. */
    public final MeasuredLayout shiftItems(int scrollOffset, boolean applyOffset) {
        // Returns null when the layout has fromFront set, when there are no items or no line info,
        // or when startIndex - scrollOffset falls outside [0, lineInfo.sizeWithSpacing). Example:
        // startIndex 5 and scrollOffset 3 give 2, which is kept only if sizeWithSpacing exceeds 2.
        if (!this.fromFront) {
            Object items = this.items;
            if (!((List) items).isEmpty()) {
                RowHolder lineInfo = this.lineInfo;
                if (lineInfo != null) {
                    int lineSize = lineInfo.sizeWithSpacing;
                    int newStartIndex = this.startIndex - scrollOffset;
                    if (newStartIndex >= 0 && newStartIndex < lineSize) {
                        InternalInfo firstItem = (InternalInfo) ListOps.first((List) items);
                        InternalInfo lastItem = (InternalInfo) ListOps.last((List) items);
                        // An item marked nonScrollable at either end prevents the in-place shift.
                        if (!firstItem.nonScrollable && !lastItem.nonScrollable) {
                            int afterContent = this.afterContent;
                            int beforeContent = this.beforeContent;
                            Orientation orientation = this.orientation;
                            // For a negative offset, each end must have more than -scrollOffset of
                            // room, measured as offset + sizeWithSpacing - padding. For a positive
                            // offset, padding - offset at each end must exceed scrollOffset.
                            // Example: scrollOffset 10, beforeContent 50, afterContent 40, first
                            // offset 20 and last offset 25 give min(30, 15) = 15 > 10, so the
                            // shift is applied.
                            if (scrollOffset < 0
                                    ? Math.min(OffsetMath.mainAxisOffset(firstItem, orientation) + firstItem.sizeWithSpacing - beforeContent,
                                            OffsetMath.mainAxisOffset(lastItem, orientation) + lastItem.sizeWithSpacing - afterContent) > -scrollOffset
                                    : Math.min(beforeContent - OffsetMath.mainAxisOffset(firstItem, orientation),
                                            afterContent - OffsetMath.mainAxisOffset(lastItem, orientation)) > scrollOffset) {
                                int itemCount = ((Collection) items).size();
                                // Items are changed in place and the same list goes to the new
                                // result, so this result also sees the shifted offsets.
                                for (int index = 0; index < itemCount; index++) {
                                    InternalInfo it = (InternalInfo) ((List) items).get(index);
                                    it.getClass();
                                    if (!it.nonScrollable) {
                                        long pos = it.offset;
                                        // Keeps the high 32 bits and adds scrollOffset to the low
                                        // 32 bits; a low half of 100 with scrollOffset -10 becomes
                                        // 90.
                                        it.offset = (long) (int) (pos >> 32) << 32
                                                | (int) (pos & 0xffffffffL) + scrollOffset & 0xffffffffL;
                                        if (applyOffset) {
                                            int placeablesCount = it.placeables.size();
                                            for (int placeableIndex = 0; placeableIndex < placeablesCount; placeableIndex++) {
                                                // When applyOffset is set, the item's animator is
                                                // queried once per placeable with the item's key;
                                                // the returned value is not used here.
                                                it.animator.getAnimation(placeableIndex, it.key);
                                            }
                                        }
                                    }
                                }
                                // The new result's reverse flag is set if this one had it or if
                                // the scroll is positive, and scrollOffset becomes its spacing
                                // value.
                                boolean isExpanding = this.reverse || scrollOffset > 0;
                                float shift = scrollOffset;
                                return new MeasuredLayout(this.lineInfo, newStartIndex, isExpanding, shift, this.placeable, this.offset, this.fromFront, this.lineConfig, this.constraints, this.crossAxis, this.onLayout, this.onMeasure, (List) items, this.beforeContent, this.afterContent, this.crossAxisSize, this.orientation, this.mainAxisSpacing, this.reverseCount);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    /** Width in the high 32 bits, height in the low 32 bits. */
    public final long getSize() {
        MeasureResult placeable = this.placeable;
        // Example: width 300 and height 200 pack to 300 << 32 | 200; the mask keeps a negative
        // height from filling the high bits.
        return (long) placeable.getWidth() << 32 | placeable.getHeight() & 0xffffffffL;
    }

    @Override
    public final int getHeight() {
        return this.placeable.getHeight();
    }

    @Override
    public final int getWidth() {
        return this.placeable.getWidth();
    }
}
