/*
 * Holds a volatile RowHolder and a set of listeners. The copy-on-write set gives each iteration a
 * snapshot and keeps equal listeners only once.
 */
package core.listeners;

import rows.RowHolder;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry {
    public volatile RowHolder listener;
    public final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
}
