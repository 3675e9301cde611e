// Cases 0 and 2 of src/main/java/app/pricing2/PricingCollectionAction.java, moved out unchanged (not compiled). Case 0
// sends IntEvent(index, 5) to an onEvent that no view model has (PricingRulesViewModel takes its editor's edits through
// updateEditor, and no file declares IntEvent); case 2 pages through PagingHost, which no file declares either.
import app.paging.PagingHost;
import e0.IntEvent;

            case 0:
                // The payload is boxed and unboxed again. The event carries it together with the
                // fixed second value 5.
                Object obj = this.index;
                ((PricingRulesViewModel) this.$state$delegate).onEvent(new IntEvent(((Number) obj).intValue(), 5));
                return Unit.INSTANCE;
            case 2:
                // This is the only branch that returns something other than Unit: it returns the
                // result of loadPage.
                return ((PagingHost) this.$state$delegate).pager.source.loadPage(this.index);
