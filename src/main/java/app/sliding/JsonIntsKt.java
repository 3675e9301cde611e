/*
 * Turns optional integers into null when they are unusable. positiveOrNull passes only values
 * above zero, so 0 or -3 give null. readIntField returns null for a missing, non-primitive or
 * unparsable field.
 */
package app.sliding;

public final class JsonIntsKt {
    public static final Integer positiveOrNull(JsonIntsKt receiver, Integer integer) {
        // A null receiver throws NullPointerException here.
        receiver.getClass();
        Integer result = null;
        if (integer != null && integer.intValue() > 0) {
            result = integer;
        }
        return result;
    }

    public static Integer readIntField(String key, kotlinx.serialization.json.JsonObject obj) {
        Object obj2 = obj.get(key);
        kotlinx.serialization.json.JsonPrimitive jsonPrimitive2 = obj2 instanceof kotlinx.serialization.json.JsonPrimitive ? (kotlinx.serialization.json.JsonPrimitive) obj2 : null;
        if (jsonPrimitive2 != null) {
            String content = jsonPrimitive2.getContent();
            if (content != null) {
                return kotlin.text.StringsKt.toIntOrNull(content);
            }
        }
        return null;
    }
}
