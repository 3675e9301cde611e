/*
 * A shared singleton DoorSashRole whose convert ignores its input and always returns null.
 */
package app.core;

import app.data.InputData;

public final class NullResult extends DoorSashRole {
    public static final NullResult INSTANCE = new NullResult();

    @Override
    public final Object convert(InputData input) {
        return null;
    }
}
