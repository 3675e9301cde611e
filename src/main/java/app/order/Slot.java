/*
 * A mutable holder pairing a StateSetter callback with a value; both fields start null.
 */
package app.order;

import account.StateSetter;

public final class Slot {
    public StateSetter callback;
    public Object value;
}
