package app.layout;

import collections.EmptyList2;
import kotlinx.serialization.json.c_2;

public abstract class JsonConfig {
    /**
     * One shared instance, built from an empty list when the class first loads.
     */
    public static final c_2 json = new c_2(EmptyList2.INSTANCE);
}
