/*
 * Returns which item a scrolled list counts as showing, moving to the next item past half of
 * threshold and clamping to the item range.
 */
package app.ui.compose;

import kotlin.ranges.RangesKt;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.jvm.functions.Function0;

public final class PagerIndexCalculator implements Function0 {
    public final LazyListState pagerState;
    public final float threshold;
    public final int count;

    public PagerIndexCalculator(LazyListState rememberLazyListState, float threshold, int count) {
        this.pagerState = rememberLazyListState;
        this.threshold = threshold;
        this.count = count;
    }

    @Override
    public final Object invoke() {
        LazyListState rememberLazyListState = this.pagerState;
        // Move on to the next item once more than half of the current one has scrolled away
        int next = rememberLazyListState.getFirstVisibleItemScrollOffset() > this.threshold / 2 ? 1 : 0;
        // E.g. index 3, offset 160, threshold 300: 160 > 150 gives 4, then clamped to 0..count-1;
        // count 0 makes coerceIn throw IllegalArgumentException.
        return RangesKt.coerceIn(rememberLazyListState.getFirstVisibleItemIndex() + next, 0, this.count - 1);
    }
}
