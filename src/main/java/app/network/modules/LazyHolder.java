/*
 * Holds one shared Json instance derived from Json.Default, with builder settings applied by
 * DispatchFunction kind 0.
 */
package app.network.modules;

import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

public abstract class LazyHolder {
    public static final Json TEMPLATE_PRINTER = JsonKt.Json(Json.Default, (Function1) new DispatchFunction(0));
}
