/*
 * Binds a registered result callback to a lifecycle. On ON_START it stores the contract and
 * callback under the key in the registry's callbacks. It then delivers any result that arrived
 * while no callback was registered: first a stored raw value, then a parcelled result from the
 * bundle. ON_STOP drops the callback entry, and ON_DESTROY unregisters the key from the registry.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.actions.UiHelpers;

import contract.ResultContract;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateObserver implements LifecycleEventObserver {
    public final ActionHandlerTag registry;
    public final String key;
    public final DoorSashRole callback;
    public final ResultContract contract;

    public SavedStateObserver(ActionHandlerTag registry, String key, DoorSashRole callback, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ActionHandlerTag tag = this.registry;
        Map entries = tag.callbacks;
        Lifecycle.Event startEvent = Lifecycle.Event.ON_START;
        String key = this.key;
        if (startEvent == event) {
            Bundle bundle = tag.pendingResults;
            LinkedHashMap pendingValues = tag.pendingValues;
            ResultContract contract;
            DoorSashRole callback;
            entries.put(key, new ComposerKeyTag(contract = this.contract, callback = this.callback));
            // The pending value is removed before the callback runs, so it is delivered only once;
            // if a bundle result also exists, the callback fires a second time.
            if (pendingValues.containsKey(key)) {
                Object value = pendingValues.get(key);
                pendingValues.remove(key);
                callback.onResult(value);
            }
            ErrorMessage result = (ErrorMessage) UiHelpers.getParcelableCompat(key, bundle);
            if (result != null) {
                // Removing the bundle entry before delivery stops the same result from being
                // replayed on the next ON_START; the contract turns the code and data into the
                // value passed on.
                bundle.remove(key);
                int code = result.code;
                callback.onResult(contract.parseResult(result.data, code));
            }
        } else {
            if (Lifecycle.Event.ON_STOP == event) {
                entries.remove(key);
                return;
            }
            if (Lifecycle.Event.ON_DESTROY == event) {
                tag.unregister(key);
            }
        }
    }
}
