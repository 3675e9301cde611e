package app.sketch;

import app.billing.model.BillingBlocks;
import app.calculation2.TileComponents;
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse;
import formula.OrderComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.sliding.PositionTile;

import java.util.ArrayList;
import java.util.List;

/**
 * Item content callback shared by four lists. The kind decides how the item list and the handler
 * are cast, so kind, element type and handler type must always be chosen together.
 */
public final class ListItemLambda implements Function4 {

    public final int kind;
    public final List items;
    public final Object handler;

    public ListItemLambda(int kind, Object handler, List items) {
        this.kind = kind;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        int i = this.kind;
        List list = this.items;
        // Only kinds 0, 1 and 2 have their own case. Every other kind falls to the default branch,
        // which reads PositionTile items and a Function1 handler.
        switch (i) {
            case 0: {
                e0.c_2 lazyItemScope = (e0.c_2) p1;
                int index = ((Number) p2).intValue();
                b1.n_2 composer = (b1.n_2) p3;
                int changed = ((Number) p4).intValue();
                // If no bit of mask 6 is set, the p1 bits are filled in: 4 when g(p1) returns
                // true, otherwise 2. The same pattern then fills mask 48 for the index with 32 or
                // 16.
                int scopeBits = 2;
                if ((changed & 6) == 0) {
                    if (((b1.m0_2) composer).g(lazyItemScope)) {
                        scopeBits = 4;
                    }
                    changed |= scopeBits;
                }
                if ((changed & 48) == 0) {
                    changed |= ((b1.m0_2) composer).e(index) ? 32 : 16;
                }
                // Example: changed 0, with g and e both false, becomes 2 | 16 = 18. 18 & 147 = 18,
                // not 146, so true is passed. The value is false only when bits 2, 16 and 128 are
                // set and bit 1 is clear.
                if (!((b1.m0_2) composer).Q(changed & 1, (changed & 147) != 146)) {
                    ((b1.m0_2) composer).T();
                    return Unit.INSTANCE;
                }
                // Kind 0 casts the list to ArrayList, so any other List type throws here. The
                // index must be within the list size.
                FieldRowModel fieldRowModel = (FieldRowModel) ((ArrayList) list).get(index);
                ((b1.m0_2) composer).Z(-2122302144);
                BoardComposables.drawTotalsSection(fieldRowModel, (SketchEditorActions) this.handler, composer, 0);
                ((b1.m0_2) composer).q(false);
                return Unit.INSTANCE;
            }
            case 1: {
                f0.i_2 itemScope = (f0.i_2) p1;
                int index = ((Number) p2).intValue();
                b1.n_2 composer2 = (b1.n_2) p3;
                int changed = ((Number) p4).intValue();
                int scopeBits = 2;
                if ((changed & 6) == 0) {
                    if (((b1.m0_2) composer2).g(itemScope)) {
                        scopeBits = 4;
                    }
                    changed |= scopeBits;
                }
                if ((changed & 48) == 0) {
                    changed |= ((b1.m0_2) composer2).e(index) ? 32 : 16;
                }
                if (!((b1.m0_2) composer2).Q(changed & 1, (changed & 147) != 146)) {
                    ((b1.m0_2) composer2).T();
                    return Unit.INSTANCE;
                }
                // The element is handed on uncast, so the handler alone decides which element
                // types it accepts.
                Object obj = list.get(index);
                ((b1.m0_2) composer2).Z(1531158859);
                ((m1.d_2) this.handler).invoke(obj, composer2, 0);
                ((b1.m0_2) composer2).q(false);
                return Unit.INSTANCE;
            }
            case 2: {
                e0.c_2 lazyItemScope2 = (e0.c_2) p1;
                int index = ((Number) p2).intValue();
                b1.n_2 composer3 = (b1.n_2) p3;
                int changed = ((Number) p4).intValue();
                int scopeBits = 2;
                if ((changed & 6) == 0) {
                    if (((b1.m0_2) composer3).g(lazyItemScope2)) {
                        scopeBits = 4;
                    }
                    changed |= scopeBits;
                }
                if ((changed & 48) == 0) {
                    changed |= ((b1.m0_2) composer3).e(index) ? 32 : 16;
                }
                if (!((b1.m0_2) composer3).Q(changed & 1, (changed & 147) != 146)) {
                    ((b1.m0_2) composer3).T();
                    return Unit.INSTANCE;
                }
                PaymentClaimResponse showPaymentClaim = (PaymentClaimResponse) list.get(index);
                ((b1.m0_2) composer3).Z(-1783139469);
                // Each kind passes its own last argument: 0 here in kind 0, $stable in this kind,
                // and 8 in the default branch.
                int stableFlags = PaymentClaimResponse.$stable;
                OrderComposables.showPaymentClaim(showPaymentClaim, (BillingBlocks) this.handler, composer3, stableFlags);
                ((b1.m0_2) composer3).q(false);
                return Unit.INSTANCE;
            }
            default: {
                e0.c_2 lazyItemScope3 = (e0.c_2) p1;
                int index = ((Number) p2).intValue();
                b1.n_2 composer4 = (b1.n_2) p3;
                int changed = ((Number) p4).intValue();
                int scopeBits = 2;
                if ((changed & 6) == 0) {
                    if (((b1.m0_2) composer4).g(lazyItemScope3)) {
                        scopeBits = 4;
                    }
                    changed |= scopeBits;
                }
                if ((changed & 48) == 0) {
                    changed |= ((b1.m0_2) composer4).e(index) ? 32 : 16;
                }
                if (!((b1.m0_2) composer4).Q(changed & 1, (changed & 147) != 146)) {
                    ((b1.m0_2) composer4).T();
                    return Unit.INSTANCE;
                }
                // An element that is not a PositionTile throws ClassCastException here.
                PositionTile positionTile = (PositionTile) list.get(index);
                ((b1.m0_2) composer4).Z(-1330226195);
                TileComponents.TileCard(positionTile, (Function1) this.handler, composer4, 8);
                ((b1.m0_2) composer4).q(false);
                return Unit.INSTANCE;
            }
        }
    }
}
