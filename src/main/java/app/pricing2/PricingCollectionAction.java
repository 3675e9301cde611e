package app.pricing2;

import androidx.compose.runtime.MutableState;
import app.paging.PagingHost;
import androidx.compose.foundation.lazy.LazyListState;
import kotlin.ranges.RangesKt;
import java.util.Collection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Small callbacks over an int: an event, a listener call, a page load, or a lazy list target index. */
public final class PricingCollectionAction implements Function0 {
    /**
     * The field named index holds the int payload, and kind picks the branch.
     */
    public final int index;
    public final Object $state$delegate;
    public final int kind;

    /**
     * This constructor always makes kind 1, which calls the function held in the state with i.
     */
    public PricingCollectionAction(int i, MutableState mutableState) {
        this.kind = 1;
        this.index = i;
        this.$state$delegate = mutableState;
    }

    public PricingCollectionAction(Object obj, int i, int i2) {
        this.kind = i2;
        this.$state$delegate = obj;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The payload is boxed and unboxed again. The event carries it together with the
                // fixed second value 5.
                Object obj = this.index;
                ((PricingRulesViewModel) this.$state$delegate).updateEditor(new ConditionRemoved(((Number) obj).intValue()));
                return Unit.INSTANCE;
            case 1:
                ((Function1) ((MutableState) this.$state$delegate).getValue()).invoke(Integer.valueOf(this.index));
                return Unit.INSTANCE;
            case 2:
                // This is the only branch that returns something other than Unit: it returns the
                // result of loadPage.
                return ((PagingHost) this.$state$delegate).pager.source.loadPage(this.index);
            default:
                // Keeps a positive target while the list shows items and is idle; otherwise falls back
                // to the first visible item + 1, clamped to [1, max(target, 1)].
                LazyListState lazyListState = (LazyListState) this.$state$delegate;
                boolean isEmpty = ((Collection) lazyListState.getLayoutInfo().getVisibleItemsInfo()).isEmpty();
                int firstVisible = lazyListState.getFirstVisibleItemIndex();
                int target = this.index;
                // For example, target 4 on an idle list with items stays 4. While scrolling with
                // first visible index 9, it gives min(10, 4) = 4. Target 0 gives 1.
                return isEmpty || lazyListState.isScrollInProgress() || target <= 0 ? RangesKt.coerceIn(firstVisible + 1, 1, Math.max(target, 1)) : target;
        }
    }
}
