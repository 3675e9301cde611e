/*
 * Holds one static CompositionLocal, built from a SerializerFactory given the argument 20.
 */
package app.painter2;

import app.flow.CompositionLocal;
import app.serializers.SerializerFactory;

public abstract class ImageCacheHolder {
    public static final CompositionLocal cache = new CompositionLocal(new SerializerFactory(20));
}
