/*
 * Declares a paired add and remove method for a listener of type a_2 tied to trim-memory events.
 */
package app.config.listeners;

import e4.a_2;

public interface TrimMemoryOwner {
    void addOnTrimMemoryListener(a_2 listener);

    void removeOnTrimMemoryListener(a_2 listener);
}
