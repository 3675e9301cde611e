/*
 * ViewModel that empties its entries container when it is cleared; FACTORY builds it through
 * FactoryByKind kind 0.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import r.v0_2;

public class ClearableViewModel extends ViewModel {
    public static final FactoryByKind FACTORY = new FactoryByKind(0);
    public final v0_2 entries = new v0_2(0);

    @Override
    public final void onCleared() {
        super.onCleared();
        v0_2 entries = this.entries;
        // Any remaining entry is rejected with a ClassCastException.
        if (entries.f() > 0) {
            entries.g(0).getClass();
            throw new ClassCastException();
        }
        int size = entries.l;
        Object[] values = entries.k;
        // Nulls each slot of k below l so the array holds no references, then sets l to 0 and i to
        // false.
        for (int i = 0; i < size; i++) {
            values[i] = null;
        }
        entries.l = 0;
        entries.i = false;
    }
}
