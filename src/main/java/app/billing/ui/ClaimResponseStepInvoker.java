/*
 * Packages a call that renders a PaymentClaimResponse with a BillingBlocks as a function of a
 * Composer and a boxed int. Mode 0 calls StockUiKt.claimDetails, and any other mode calls
 * OrderComposables.showPaymentClaim. Both pass the stored response and paymentContext unchanged,
 * along with the stored changedFlags with bit 1 set, through updateChangedFlags.
 */
package app.billing.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.billing.model.BillingBlocks;
import app.formula.OrderComposables;
import app.formula.StockUiKt;
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClaimResponseStepInvoker implements Function2 {
    public final int mode;

    public final PaymentClaimResponse response;
    public final BillingBlocks paymentContext;
    public final int changedFlags;

    public ClaimResponseStepInvoker(PaymentClaimResponse paymentClaimResponse, BillingBlocks paymentContext, int changedFlags, int mode) {
        this.mode = mode;
        this.response = paymentClaimResponse;
        this.paymentContext = paymentContext;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object valueObj) {
        switch (this.mode) {
            case 0: {
                final Composer composer = (Composer) composerObj;
                ((Number) valueObj).intValue();
                StockUiKt.claimDetails(this.response, this.paymentContext, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Every mode other than 0, negatives included, lands here, so showPaymentClaim is the
            // fallback callee.
            default: {
                final Composer composer2 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                OrderComposables.showPaymentClaim(this.response, this.paymentContext, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
