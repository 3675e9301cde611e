package app.geometry;

import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/** Devuelve el contenido de un campo string, o null si falta, es null o no es string. */
public final class JsonStrings {
    public static final String extractString(String key, JsonObject json) {
        JsonPrimitive primitive;
        // A missing key gives null, which fails the instanceof check and yields null.
        Object element = json.get(key);
        String result = null;
        if (element instanceof JsonPrimitive) {
            primitive = (JsonPrimitive) element;
        } else {
            primitive = null;
        }
        // Only string primitives pass. {"k":"5"} gives "5", while {"k":5}, {"k":true} and
        // {"k":null} give null.
        if (primitive != null && !(primitive instanceof JsonNull) && primitive.isString()) {
            result = primitive.getContent();
        }
        return result;
    }
}
