/*
 * Measures one line of a span-based lazy layout. measureLine fetches the line's first item index
 * and spans from the LineSpanProvider and walks the spans left to right, keeping a running lane
 * start. For each span it asks measureLane for constraints covering that span's lanes and has the
 * ItemFactory create the item. The items are wrapped in a RowHolder together with the shared sizes
 * holder.
 */
package app.layout2;

import app.flow.TaggedHolder;
import app.formula.Checks;
import app.formula.SizeUtils;
import app.navigation2.LineSpanProvider;

import lines.LineInfo;

import java.util.List;

public final class LaneMeasures {
    public final TaggedHolder sizes;
    public final TaggedHolder cachedSizes;
    public final int laneCount;
    public final int spanCount;
    public final ItemFactory itemFactory;
    public final LineSpanProvider cache;

    public LaneMeasures(TaggedHolder sizes, int laneCount, int spanCount, ItemFactory itemFactory, LineSpanProvider cache) {
        this.sizes = sizes;
        this.cachedSizes = sizes;
        this.laneCount = laneCount;
        this.spanCount = spanCount;
        this.itemFactory = itemFactory;
        this.cache = cache;
    }

    /**
     * lineIndex is the first lane and startIndex the span; both index the primary and secondary
     * int arrays of the sizes holder. Span 1 reads primary[lineIndex] directly; a wider span uses
     * the lane at lineIndex + span - 1. Example: primary {10,10,10}, secondary {0,12,24}, first
     * lane 0, span 3 gives 24 + 10 - 0 = 34. A negative result is clamped to 0, and the width is
     * passed as both of SizeUtils.create's first two arguments.
     */
    public final long measureLane(int lineIndex, int startIndex) {
        TaggedHolder holder = this.cachedSizes;
        int[] primary = (int[]) holder.primary;
        int width;
        if (startIndex == 1) {
            width = primary[lineIndex];
        } else {
            int lastIndex = startIndex + lineIndex - 1;
            int[] secondary = (int[]) holder.secondary;
            width = secondary[lastIndex] + primary[lastIndex] - secondary[lineIndex];
        }
        if (width < 0) {
            width = 0;
        }
        if (width < 0) {
            Checks.fail("width must be >= 0");
        }
        return SizeUtils.create(width, width, 0, Integer.MAX_VALUE);
    }

    public final RowHolder measureLine(int lineIndex) {
        LineInfo info = cache.getLine(lineIndex);
        int startCheckIndex = info.firstIndex;
        List spans = info.spans;
        int size = spans.size();
        // mainAxisOffset is 0 for an empty line or one where firstIndex + size equals laneCount,
        // and spanCount otherwise; the same value goes to every item and to the RowHolder.
        int mainAxisOffset = (size == 0 || (startCheckIndex + size == laneCount)) ? 0 : spanCount;
        InternalInfo[] items = new InternalInfo[size];
        int currentStartIndex = 0;

        for (int currentIndex = 0; currentIndex < size; ++currentIndex) {
            DoorSashRole spanInfo = (DoorSashRole) spans.get(currentIndex);
            // Only the low 32 bits of packedValue are used as this item's span.
            int span = (int) spanInfo.packedValue;
            long lineMainAxisSize = measureLane(currentStartIndex, span);
            items[currentIndex] = itemFactory.createItem((startCheckIndex + currentIndex), currentStartIndex, span, mainAxisOffset, lineMainAxisSize);
            // Advancing by the span makes each item start where the previous one ended: spans 1
            // and 2 give lane starts 0 and 1.
            currentStartIndex += span;
        }

        return new RowHolder(lineIndex, items, sizes, (List) info.spans, mainAxisOffset);
    }
}
