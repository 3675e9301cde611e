/*
 * Runs one action or value lookup on a captured OrderDetailViewModel, chosen by handler when
 * invoke is called. Most handlers publish a fixed summary singleton. Handlers 4 and 5 check
 * archive rights before emitting a LoadState summary with a FetchListCall. Handler 7 reads the
 * positions of the current order from detailFlow, and 8 launches a price refresh coroutine.
 */
package app.orders.ui;

import app.orders.api.FetchListCall;
import com.welnomex.mobile.feature.orders.data.OrderDetail;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.functions.Function0;

/** Actions and value providers of {@link OrderDetailViewModel}; {@code handler} picks which one runs. */
public final class OrderViewActions implements Function0 {
    public final int handler;
    public final OrderDetailViewModel viewModel;

    public OrderViewActions(OrderDetailViewModel viewModel, int handler) {
        this.handler = handler;
        this.viewModel = viewModel;
    }

    /**
     * Returns Unit for every handler except 7, which returns a List. Callers must not assume the
     * unit value.
     */
    @Override
    public final Object invoke() {
        // Handlers 0, 1, 2, 3 and 6 publish CalculationViewState, Consumer2, HeaderState,
        // LoadState and Cursor respectively. Any value not listed, such as 9 or -1, publishes
        // ActionHandler.
        switch (this.handler) {
            case 0:
                this.viewModel.publishSummary(CalculationViewState.INSTANCE);
                break;
            case 1:
                this.viewModel.publishSummary(Consumer2.INSTANCE);
                break;
            case 2:
                this.viewModel.publishSummary(HeaderState.INSTANCE);
                break;
            case 3:
                this.viewModel.publishSummary(LoadState.INSTANCE);
                break;
            case 4: {
                OrderDetailViewModel viewModel = this.viewModel;
                // Without archive rights, only the permission error is shown; no call is built or
                // emitted.
                if (!viewModel.rights.archive) {
                    viewModel.showPermissionError();
                } else {
                    // Handlers 4 and 5 differ only in the boolean given first to FetchListCall:
                    // true for 4, false for 5.
                    FetchListCall call = new FetchListCall(true, viewModel, null);
                    viewModel.emitSummary(LoadState.INSTANCE, call);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                OrderDetailViewModel viewModel = this.viewModel;
                if (!viewModel.rights.archive) {
                    viewModel.showPermissionError();
                } else {
                    FetchListCall call = new FetchListCall(false, viewModel, null);
                    viewModel.emitSummary(LoadState.INSTANCE, call);
                }
                return Unit.INSTANCE;
            }
            case 6:
                this.viewModel.publishSummary(Cursor.INSTANCE);
                break;
            case 7: {
                // instanceof is false for null, so a null flow value takes the same path as a
                // value of another type.
                Object value = this.viewModel.detailFlow.getValue();
                OrderContent content = value instanceof OrderContent ? (OrderContent)value : null;
                List list = null;
                if (content != null) {
                    OrderDetail order = content.getOrder();
                    if (order != null) {
                        list = order.getPositions();
                    }
                }
                // Falls back to an empty list when the flow value is not an OrderContent, or when its
                // order or positions are null.
                return list == null ? CollectionsKt.emptyList() : list;
            }
            case 8: {
                // The job is started with an empty context and default start. invoke returns Unit
                // without waiting for the job to finish.
                OrderDetailViewModel viewModel = this.viewModel;
                // Launches a new PriceRefreshJob in the view model's scope.
                BuildersKt.launch(viewModel.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PriceRefreshJob(viewModel, null, 1));
                break;
            }
            default:
                this.viewModel.publishSummary(ActionHandler.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
