package app.ui.compose;

import app.shared.ComposeHelpers;
import e0.LazyListState;
import za.Function0;

/**
 * Returns the index of the item that mostly fills the view.
 */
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
        int next = rememberLazyListState.scrollPosition.scrollOffset.getIntValue() > this.threshold / 2 ? 1 : 0;
        // Clamped to 0..count-1 so stepping past a half-scrolled item never passes the last index.
        return ComposeHelpers.coerceInInt(rememberLazyListState.scrollPosition.index.getIntValue() + next, 0, this.count - 1);
    }
}
