/*
 * Reads and writes a property value for an owner object and its metadata.
 */
package app.property;

import app.ui.util.PropertyMeta;

public interface ValueDelegate {
    Object getValue(Object thisRef, PropertyMeta property);

    void setValue(Object thisRef, PropertyMeta property, Object value);
}
