/*
 * ViewModelProvider factory whose kind, set at construction, picks what it builds: kind 0 yields a
 * new ClearableViewModel on each create call, and any other kind a new i1_2 built with true.
 */
package app.viewmodel;

import androidx.fragment.app.i1_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class FactoryByKind implements ViewModelProvider.Factory {
    public final int kind;

    public FactoryByKind(int kind) {
        this.kind = kind;
    }

    @Override
    public final ViewModel create(Class cls) {
        switch (kind) {
            case 0:
                return new ClearableViewModel();
            default:
                return new i1_2(true);
        }
    }
}
