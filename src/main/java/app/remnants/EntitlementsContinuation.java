/*
 * Resume frame for MovementsViewModel.access$loadEntitlements, with an InventoryEntitlements slot
 * beside the resumed value and label. Resuming re-enters that method with this frame.
 */
package app.remnants;

import com.welnomex.mobile.feature.inventory.data.InventoryEntitlements;

public final class EntitlementsContinuation extends qa.c_2 {
    public InventoryEntitlements entitlements;
    public Object result;
    public int labelState;
    public final MovementsViewModel owner;

    public EntitlementsContinuation(MovementsViewModel owner, qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        // result is set before re-entry, so the value is already on this object when the owner's
        // method receives it.
        this.result = data;
        // помечает возобновление для машины состояний
        labelState |= 0x80000000;
        return MovementsViewModel.access$loadEntitlements(owner, this);
    }
}
