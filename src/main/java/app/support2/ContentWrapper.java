/*
 * Composable callback that redraws the status block for a title and TicketStatus together with
 * their select, dismiss and confirm handlers. All inputs are captured by the constructor. invoke
 * ignores its Integer argument and calls showStatusBlock with the stored changed mask, ORed with 1
 * and normalized by updateChangedFlags.
 */
package app.support2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import api.result.CustomerScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    public final int $r8$classId;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final Function1 $onSelect;
    public final int $$changed;
    public final String $title;
    public final TicketStatus $status;

    /**
     * The fourth argument becomes $onDismiss and the fifth $onConfirm, and invoke hands them on in
     * that same order, after $onSelect.
     */
    public ContentWrapper(String str, TicketStatus ticketStatus, Function1 function1, Function0 function0, Function0 function02, int i, int i2) {
        this.$r8$classId = i2;
        this.$title = str;
        this.$status = ticketStatus;
        this.$onSelect = function1;
        this.$onDismiss = function0;
        this.$onConfirm = function02;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int changedInstance = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int i = this.$r8$classId;
        Function0 function0 = this.$onConfirm;
        Function0 function02 = this.$onDismiss;
        Function1 function1 = this.$onSelect;
        TicketStatus ticketStatus = this.$status;
        String str = this.$title;
        // Case 0 and the default make the identical call, so every $r8$classId value gives the
        // same result.
        switch (i) {
            case 0:
                CustomerScreensKt.showStatusBlock(str, ticketStatus, function1, function02, function0, composer, changedInstance);
                return Unit.INSTANCE;
            default:
                CustomerScreensKt.showStatusBlock(str, ticketStatus, function1, function02, function0, composer, changedInstance);
                return Unit.INSTANCE;
        }
    }
}
