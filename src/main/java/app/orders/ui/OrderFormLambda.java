/*
 * Captures every argument of OrderDetailComposablesKt.RecalculateDialog. When invoked with a
 * Composer and a non-null Integer, it calls that function with the stored values in field order
 * plus the composer. The flags sent on are changedFlags with bit 0 set, passed through b1.u_2.H,
 * so a stored 4 goes in as 5.
 */
package app.orders.ui;

import app.flow.Composer;
import com.welnomex.mobile.core.money.CurrencyMeta;
import ka.Unit;
import za.Function0;
import za.Function2;

public final class OrderFormLambda implements Function2 {
    public final CurrencyMeta meta;
    public final boolean flagA;
    public final boolean flagB;
    public final Function0 onSave;
    public final Function0 onCancel;
    public final Function0 onDelete;
    public final OrderActionsUiState repository;
    public final int changedFlags;

    public OrderFormLambda(OrderActionsUiState repository, CurrencyMeta meta, boolean flagA, boolean flagB, Function0 onSave, Function0 onCancel, Function0 onDelete, int changedFlags) {
        this.repository = repository;
        this.meta = meta;
        this.flagA = flagA;
        this.flagB = flagB;
        this.onSave = onSave;
        this.onCancel = onCancel;
        this.onDelete = onDelete;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = b1.u_2.H(changedFlags | 1);
        OrderDetailComposablesKt.RecalculateDialog(repository, meta, flagA, flagB, onSave, onCancel, onDelete, composer, flags);
        return Unit.a;
    }
}
