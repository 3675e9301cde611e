/*
 * Producer that derives its result from a stored list, chosen by kind: kinds 0 and 1 read the
 * first element as a TypeSlot, kind 2 passes the list to Url.d, and any other kind returns the
 * list itself.
 */
package serialization;

import functions.Producer;

import io.ktor.http.Url;

import java.util.List;

import typeinfo.TypeSlot;

public final class SupplierAdapter implements Producer {

    public final int kind;

    public final List items;

    public SupplierAdapter(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Needs a non-empty list whose first item is a TypeSlot; an empty list throws
                // IndexOutOfBoundsException.
                return ((TypeSlot) this.items.get(0)).get();
            case 1:
                return ((TypeSlot) this.items.get(0)).get();
            case 2:
                return Url.d(this.items);
            default:
                return this.items;
        }
    }
}
