/*
 * Holds one value of any type, including null.
 */
package app.painter;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
