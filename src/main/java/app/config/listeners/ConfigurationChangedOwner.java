/*
 * Declares a paired add and remove method for a listener of type a_2 tied to configuration
 * changes.
 */
package app.config.listeners;

import e4.a_2;

public interface ConfigurationChangedOwner {
    void addOnConfigurationChangedListener(a_2 listener);

    void removeOnConfigurationChangedListener(a_2 listener);
}
