/*
 * Re-invokes one of two order detail composables with the captured order detail and view model.
 * Index 0 draws the documents header, and any other index draws the order positions section. The
 * changed flags stored at construction are passed on with bit 0 set.
 */
package app.documents.quotation;

import app.flow.Composer;
import app.flow.Updater;
import com.welnomex.mobile.feature.orders.data.OrderDetail;
import ka.Unit;
import za.Function2;

/** Recomposes the order detail header or the order positions section. */
public final class OrderDetailAction implements Function2 {
    /**
     * Flags captured when the lambda was created. They are reused unchanged on every invoke.
     */
    public final int changed;
    public final OrderDetail $detail;
    public final OrderDetailViewModel $viewModel;
    public final int index;

    /**
     * Argument order is detail, view model, flags, index, so index comes last.
     */
    public OrderDetailAction(OrderDetail orderDetail, OrderDetailViewModel orderDetailViewModel, int i, int i2) {
        this.index = i2;
        this.$detail = orderDetail;
        this.$viewModel = orderDetailViewModel;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (index) {
            case 0:
                // OR-ing 1 sets bit 0 before Updater.updateChangedFlags runs. For example, stored
                // flags 6 become 7.
                int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
                OrderDetail orderDetail = this.$detail;
                OrderDetailViewModel orderDetailViewModel = this.$viewModel;
                CommercialOfferScreensKt.DocumentsHeader(orderDetail, orderDetailViewModel, composer, updateChangedFlags);
                break;
            // Every index other than 0 lands here, not just 1.
            default:
                int updateChangedFlags2 = Updater.updateChangedFlags(this.changed | 1);
                OrderDetail orderDetail2 = this.$detail;
                OrderDetailViewModel orderDetailViewModel2 = this.$viewModel;
                CommercialOfferScreensKt.OrderPositionsSection(orderDetail2, orderDetailViewModel2, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
