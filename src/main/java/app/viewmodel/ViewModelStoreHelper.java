package app.viewmodel;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.v_2;

public abstract class ViewModelStoreHelper {
    /**
     * Pairs an owner with its ViewModelStore in a StoreHolder; the owner must implement
     * ViewModelStoreOwner or the cast throws.
     */
    public static StoreHolder toStoreHolder(v_2 owner) {
        return new StoreHolder(owner, ((ViewModelStoreOwner) owner).getViewModelStore());
    }
}
