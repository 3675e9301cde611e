/*
 * Adapts the source's latest MeasuredLayout to the ItemLayoutInfo interface. Every getter except
 * getSlotCount reads source.getLayoutInfo() afresh, so values follow the most recent measure pass;
 * getSlotCount reads the source's scroll position instead. getAverageItemSize groups the items
 * into lines, averages the line sizes and returns how many such lines fit in the viewport. It
 * returns 0 when there are no items and at least 1 otherwise.
 */
package app.layout2;

import app.collect.Orientation;
import app.ui.AppUtils;

import collections.ListOps;

import itemlayout.ItemLayoutInfo;

import java.util.Collection;
import java.util.List;

public final class ItemInfoProvider implements ItemLayoutInfo {
    public final ConnectionTag source;

    public ItemInfoProvider(ConnectionTag source) {
        this.source = source;
    }

    @Override
    public final int getItemCount() {
        // Reports the layout's crossAxisSize field as the item count.
        return this.source.getLayoutInfo().crossAxisSize;
    }

    @Override
    public final int getFirstVisibleIndex() {
        // Takes the index of the last entry in the items list.
        return ((InternalInfo) ListOps.last((List) this.source.getLayoutInfo().items)).index;
    }

    @Override
    public final boolean hasVisibleItems() {
        return !((Collection) this.source.getLayoutInfo().items).isEmpty();
    }

    @Override
    public final int getAverageItemSize() {
        ConnectionTag source = this.source;
        boolean empty = ((List) source.getLayoutInfo().items).isEmpty();
        int averageLineSize = 0;
        if (empty) {
            return 0;
        }
        MeasuredLayout layout = source.getLayoutInfo();
        Orientation orientation = layout.orientation;
        Orientation vertical = Orientation.Vertical;
        // getSize packs width in the high half and height in the low half, so a vertical layout
        // uses the low 32 bits (height) and a horizontal one the high 32 bits (width).
        int viewportSize = (int) (orientation == vertical ? layout.getSize() & 0xffffffffL : layout.getSize() >> 32);
        MeasuredLayout info = source.getLayoutInfo();
        boolean isVertical = info.orientation == vertical;
        Object items = info.items;
        if (!((List) items).isEmpty()) {
            int index = 0;
            int totalSize = 0;
            int lineCount = 0;
            while (index < ((List) items).size()) {
                // getPanelOffset gives the line number for the item at index; -1 means the item
                // belongs to no line, and it is skipped without counting a line.
                int line = AppUtils.getPanelOffset(isVertical, info, index);
                if (line == -1) {
                    index++;
                    continue;
                }
                int lineSize = 0;
                // Consecutive items that share a line number form one line, and the line's size is
                // the largest of its items' sizes along the main axis.
                for (; index < ((List) items).size() && AppUtils.getPanelOffset(isVertical, info, index) == line; index++) {
                    long itemSize;
                    if (isVertical) {
                        // InternalInfo.size uses the same packing as the layout size: the low half
                        // for vertical layouts and the high half otherwise.
                        itemSize = ((InternalInfo) ((List) items).get(index)).size & 0xffffffffL;
                    } else {
                        itemSize = ((InternalInfo) ((List) items).get(index)).size >> 32;
                    }
                    lineSize = Math.max(lineSize, (int) itemSize);
                }
                totalSize += lineSize;
                lineCount++;
            }
            // Example: lines of 40 and 60 with reverseCount 10 give 100 / 2 + 10 = 60.
            averageLineSize = totalSize / lineCount + info.reverseCount;
        }
        if (averageLineSize != 0) {
            // Example: a viewport of 300 with an average of 60 gives 5; a viewport smaller than
            // one line gives 0 and falls through to return 1.
            int count = viewportSize / averageLineSize;
            if (count >= 1) {
                return count;
            }
        }
        return 1;
    }

    @Override
    public final int getSlotCount() {
        return this.source.scrollPosition.index.getIntValue();
    }
}
