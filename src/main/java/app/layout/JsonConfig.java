/*
 * Holds one shared empty JsonObject in a static field.
 */
package app.layout;

import kotlin.collections.MapsKt;
import kotlinx.serialization.json.JsonObject;

public abstract class JsonConfig {
    public static final JsonObject json = new JsonObject(MapsKt.emptyMap());
}
