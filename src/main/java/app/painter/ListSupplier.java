/*
 * Merges one side of a PathGroups into a flat list: kind 0 reads leadingPaths and any other kind
 * reads trailingPaths.
 */
package app.painter;

import java.util.ArrayList;
import java.util.List;

import app.collections.EmptyList;
import app.collections.ListOps;
import app.functions.Function0;

public final class ListSupplier implements Function0 {
    public final int kind;
    public final PathGroups owner;

    public ListSupplier(PathGroups owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PathGroups groups = this.owner;
                List sources = groups.leadingPaths;
                ArrayList result = new ArrayList();
                int count = sources.size();
                for (int index = 0; index < count; index++) {
                    // Each source is a supplier that returns a list, and the lists are appended in
                    // source order; for example, [a] and [b, c] give [a, b, c].
                    ListOps.addAll(result, (List) ((Function0) sources.get(index)).invoke());
                }
                // The owner's list becomes the empty list after merging. This drops its references
                // to the suppliers, so a second call would return an empty list.
                groups.leadingPaths = EmptyList.INSTANCE;
                return result;
            }
            default: {
                PathGroups groups = this.owner;
                List sources = groups.trailingPaths;
                ArrayList result = new ArrayList();
                int count = sources.size();
                for (int index = 0; index < count; index++) {
                    ListOps.addAll(result, (List) ((Function0) sources.get(index)).invoke());
                }
                groups.trailingPaths = EmptyList.INSTANCE;
                return result;
            }
        }
    }
}
