/*
 * Keeps resources in an insertion-ordered map, either empty or built from a ResourceSet's map.
 */
package app.painter;

import java.util.LinkedHashMap;

import app.collections.CollectionFactory;

public final class ResourceMap {
    public final LinkedHashMap entries;

    public ResourceMap() {
        this.entries = new LinkedHashMap();
    }

    public ResourceMap(ResourceSet resources) {
        this.entries = CollectionFactory.toLinkedHashMap(resources.map);
    }
}
