/*
 * Looks up the list element at the int it is given, discards it and returns null for every
 * variant. A non-Number argument throws ClassCastException, and an index outside 0 to size minus
 * one throws IndexOutOfBoundsException.
 */
package app.sketch;

import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

public final class ListItemAccessor implements Function1 {
    public final int variant;
    public final ArrayList list;

    public ListItemAccessor(int i, ArrayList arrayList) {
        this.variant = i;
        this.list = arrayList;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                this.list.get(((Number) obj).intValue());
                break;
            default:
                this.list.get(((Number) obj).intValue());
                break;
        }
        return null;
    }
}
