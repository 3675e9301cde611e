/*
 * Groups three point lists with leading and trailing lists of path suppliers. The two Lazy fields
 * wrap ListSupplier instances that merge those lists and then empty them.
 */
package app.painter;

import app.base.Lazy;
import app.helpers.UiHelpers;

import java.util.List;

public final class PathGroups {
    public final List startPoints;
    public final List midPoints;
    public final List endPoints;
    /**
     * Left non-final because ListSupplier replaces it after merging.
     */
    public List leadingPaths;
    public List trailingPaths;
    public final Lazy leadingPathSet;
    public final Lazy trailingPathSet;

    public PathGroups(List startPoints, List midPoints, List endPoints, List leadingPaths, List trailingPaths) {
        this.startPoints = startPoints;
        this.midPoints = midPoints;
        this.endPoints = endPoints;
        this.leadingPaths = leadingPaths;
        this.trailingPaths = trailingPaths;
        this.leadingPathSet = UiHelpers.lazyOf(new ListSupplier(this, 0));
        this.trailingPathSet = UiHelpers.lazyOf(new ListSupplier(this, 1));
    }
}
