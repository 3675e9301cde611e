/*
 * Two-argument callback that passes its captured list, title, hint and two ActionDispatcher2
 * values to WasteSectionsKt.showSelector, with the first argument as composer. Both kind branches
 * make the identical call.
 */
package app.calculation2;

import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PairedListContent implements Function2 {
    public final int $kind;
    /**
     * Only the reference is stored, so later changes to the list are what showSelector sees on the
     * next call.
     */
    public final ArrayList $items;
    public final String $title;
    public final String $hint;
    public final ActionDispatcher2 $left;
    public final ActionDispatcher2 $right;

    /**
     * changed is not kept; every call passes H(1) regardless of it.
     */
    public PairedListContent(ArrayList items, String title, String hint, ActionDispatcher2 left, ActionDispatcher2 right, int changed, int kind) {
        this.$kind = kind;
        this.$items = items;
        this.$title = title;
        this.$hint = hint;
        this.$left = left;
        this.$right = right;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                // The second argument is cast to Integer only and otherwise ignored.
                b1.n_2 composer = (b1.n_2) obj;
                ((Integer) obj2).getClass();
                WasteSectionsKt.showSelector(this.$items, this.$title, this.$hint, this.$left, this.$right, composer, b1.u_2.H(1));
                return Unit.INSTANCE;
            default:
                b1.n_2 composer2 = (b1.n_2) obj;
                ((Integer) obj2).getClass();
                WasteSectionsKt.showSelector(this.$items, this.$title, this.$hint, this.$left, this.$right, composer2, b1.u_2.H(1));
                return Unit.INSTANCE;
        }
    }
}
