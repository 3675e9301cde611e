/*
 * Singleton save function that ignores its first argument, unpacks the long from a PackedValue and
 * passes it to Brushes.toSaved, except for the raw value 16.
 */
package app.mapping;

import functions.BinaryFunction;

import values.Brushes;

import values.PackedValue;

public final class TextUnitSaver implements BinaryFunction {
    public static final TextUnitSaver instance = new TextUnitSaver();

    @Override
    public final Object invoke(Object obj, Object packed) {
        long j = ((PackedValue) packed).value;
        // A raw value of 16 is saved as false
        if (j == 16L) {
            return Boolean.FALSE;
        }
        return Brushes.toSaved(j);
    }
}
