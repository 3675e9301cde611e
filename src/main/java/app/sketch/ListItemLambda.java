/*
 * Supplies per-item content for lazy lists and one lazy grid: each invoke receives the item scope,
 * the item index, the Composer and the changed flags. It first records in those flags whether
 * scope and index changed, then lets the composer skip the item if nothing did; otherwise it reads
 * items.get(index) and passes it with handler to a composable chosen by kind, inside a replace
 * group. handler's type depends on kind and is cast without checks, so a mismatch throws
 * ClassCastException when the item is drawn.
 */
package app.sketch;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.runtime.Composer;
import app.billing.model.BillingBlocks;
import app.calculation2.TileComponents;
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse;
import app.formula.OrderComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import app.sliding.PositionTile;

import java.util.ArrayList;
import java.util.List;

public final class ListItemLambda implements Function4 {

    /**
     * 0 draws FieldRowModel items, 1 draws grid items through a Function3, 2 draws payment claims;
     * any other value falls to the PositionTile branch.
     */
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
        switch (i) {
            case 0: {
                LazyItemScope lazyItemScope = (LazyItemScope) p1;
                int index = ((Number) p2).intValue();
                Composer composer = (Composer) p3;
                int changed = ((Number) p4).intValue();
                // 2 marks the scope as unchanged and 4 as changed; either is only added when the
                // caller left the scope bits (mask 6) clear.
                int scopeBits = 2;
                if ((changed & 6) == 0) {
                    if (composer.changed(lazyItemScope)) {
                        scopeBits = 4;
                    }
                    changed |= scopeBits;
                }
                // Same for the index in mask 48: 16 for unchanged, 32 for changed.
                if ((changed & 48) == 0) {
                    changed |= composer.changed(index) ? 32 : 16;
                }
                // The item may be skipped only when the masked flags equal 146 (128 + 16 + 2):
                // force bit clear, scope and index unchanged, and bit 128 set by the caller.
                // Example: incoming 128 with nothing changed gives 128|2|16 = 146, so the item may
                // be skipped; incoming 0 gives 18, so it runs.
                if (!composer.shouldExecute((changed & 147) != 146, changed & 1)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // This branch needs items to be an ArrayList; in every branch an index outside
                // 0..size-1 throws IndexOutOfBoundsException.
                FieldRowModel fieldRowModel = (FieldRowModel) ((ArrayList) list).get(index);
                // Each branch uses its own fixed group key, so the composer keeps their content
                // apart.
                composer.startReplaceGroup(-2122302144);
                BoardComposables.drawTotalsSection(fieldRowModel, (SketchEditorActions) this.handler, composer, 0);
                composer.endReplaceGroup();
                return Unit.INSTANCE;
            }
            case 1: {
                LazyGridItemScope itemScope = (LazyGridItemScope) p1;
                int index = ((Number) p2).intValue();
                Composer composer2 = (Composer) p3;
                int changed = ((Number) p4).intValue();
                int scopeBits = 2;
                if ((changed & 6) == 0) {
                    if (composer2.changed(itemScope)) {
                        scopeBits = 4;
                    }
                    changed |= scopeBits;
                }
                if ((changed & 48) == 0) {
                    changed |= composer2.changed(index) ? 32 : 16;
                }
                if (!composer2.shouldExecute((changed & 147) != 146, changed & 1)) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // The grid branch works on any List and hands the raw item to the Function3
                // handler with changed flags 0.
                Object obj = list.get(index);
                composer2.startReplaceGroup(1531158859);
                ((Function3) this.handler).invoke(obj, composer2, 0);
                composer2.endReplaceGroup();
                return Unit.INSTANCE;
            }
            case 2: {
                LazyItemScope lazyItemScope2 = (LazyItemScope) p1;
                int index = ((Number) p2).intValue();
                Composer composer3 = (Composer) p3;
                int changed = ((Number) p4).intValue();
                int scopeBits = 2;
                if ((changed & 6) == 0) {
                    if (composer3.changed(lazyItemScope2)) {
                        scopeBits = 4;
                    }
                    changed |= scopeBits;
                }
                if ((changed & 48) == 0) {
                    changed |= composer3.changed(index) ? 32 : 16;
                }
                if (!composer3.shouldExecute((changed & 147) != 146, changed & 1)) {
                    composer3.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                PaymentClaimResponse showPaymentClaim = (PaymentClaimResponse) list.get(index);
                composer3.startReplaceGroup(-1783139469);
                // Passes the $stable value of PaymentClaimResponse as the changed flags instead of
                // 0.
                int stableFlags = PaymentClaimResponse.$stable;
                OrderComposables.showPaymentClaim(showPaymentClaim, (BillingBlocks) this.handler, composer3, stableFlags);
                composer3.endReplaceGroup();
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope lazyItemScope3 = (LazyItemScope) p1;
                int index = ((Number) p2).intValue();
                Composer composer4 = (Composer) p3;
                int changed = ((Number) p4).intValue();
                int scopeBits = 2;
                if ((changed & 6) == 0) {
                    if (composer4.changed(lazyItemScope3)) {
                        scopeBits = 4;
                    }
                    changed |= scopeBits;
                }
                if ((changed & 48) == 0) {
                    changed |= composer4.changed(index) ? 32 : 16;
                }
                if (!composer4.shouldExecute((changed & 147) != 146, changed & 1)) {
                    composer4.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                PositionTile positionTile = (PositionTile) list.get(index);
                composer4.startReplaceGroup(-1330226195);
                // Calls the composable on the TileComponents singleton with changed flags 8.
                TileComponents.INSTANCE.TileCard(positionTile, (Function1) this.handler, composer4, 8);
                composer4.endReplaceGroup();
                return Unit.INSTANCE;
            }
        }
    }
}
