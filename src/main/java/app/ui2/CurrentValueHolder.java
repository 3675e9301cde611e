/*
 * Pairs a fixed initial AnnotatedString with a mutable current one that starts as the same object
 * and can be replaced later.
 */
package app.ui2;

import app.mapping.AnnotatedString;

public final class CurrentValueHolder {
    public final AnnotatedString initialValue;
    public AnnotatedString currentValue;

    public CurrentValueHolder(final AnnotatedString initialValue) {
        this.initialValue = initialValue;
        this.currentValue = initialValue;
    }
}
