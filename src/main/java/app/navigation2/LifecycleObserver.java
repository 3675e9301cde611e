/*
 * Reacts to lifecycle events in one of two modes chosen by kind. Kind 0 records the host's new
 * state on a RouteController and pushes it into each entry on its back stack. Any other kind sets
 * a started flag on a StartAware target at ON_START and clears it at ON_STOP.
 */
package app.navigation2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Iterator;

import app.navigation.RouteEntry;
import collections.ListOps;
import observers.StartAware;

public final class LifecycleObserver implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The target's type must match kind, because each branch casts it: kind 0 needs a
        // RouteController, every other kind needs a StartAware.
        switch (this.kind) {
            case 0:
                RouteController route = (RouteController) this.target;
                route.lifecycleState = event.getTargetState();
                // The state is recorded even when no graph is set, but the entries are only
                // updated once a graph exists.
                if (route.graph != null) {
                    // push the new host state to every entry on a copy of the back stack
                    Iterator it = ListOps.toArrayList(route.backStack).iterator();
                    while (it.hasNext()) {
                        EntryLifecycle lifecycle = ((RouteEntry) it.next()).lifecycle;
                        lifecycle.entry.hostState = event.getTargetState();
                        lifecycle.hostState = event.getTargetState();
                        lifecycle.update();
                    }
                    return;
                }
                return;
            default:
                // Events other than ON_START and ON_STOP leave started unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    ((StartAware) this.target).started = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    ((StartAware) this.target).started = false;
                }
                return;
        }
    }
}
