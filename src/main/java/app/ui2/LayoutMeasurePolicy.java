/*
 * Provides two shared measure policies, chosen by kind. Kind 0 measures every child with the
 * incoming constraints and places the results through a PlacementBlock; kind 1 measures nothing
 * and uses the shared EmptyMeasureBlock. Both report the maximum width and height of the
 * constraints as their own size, whatever the children measure.
 */
package app.ui2;

import app.formula.Constraints;
import app.mapping3.ValueMapper;
import collections.EmptyMap;
import java.util.ArrayList;
import java.util.List;
import app.layout3.Measurable;
import app.layout3.MeasurePolicy;
import app.layout3.MeasureResult;
import app.layout3.MeasureScope;

public final class LayoutMeasurePolicy implements MeasurePolicy {
    public static final ValueMapper EmptyMeasureBlock;
    public static final LayoutMeasurePolicy ChildrenMeasurePolicy;
    public static final LayoutMeasurePolicy EmptyMeasurePolicy;
    public final int kind;

    static {
        ChildrenMeasurePolicy = new LayoutMeasurePolicy(0);
        EmptyMeasurePolicy = new LayoutMeasurePolicy(1);
        EmptyMeasureBlock = new ValueMapper(24);
    }

    @Override
    public final MeasureResult measure(final MeasureScope measureScope, final List list, final long n) {
        switch (this.kind) {
            case 0: {
                final List list2 = list;
                // The list is pre-sized to the child count; an empty child list still yields a
                // full-size layout with nothing placed.
                final ArrayList list3 = new ArrayList(list2.size());
                final int size = list2.size();
                for (int i = 0; i < size; ++i) {
                    // Each child gets the same packed constraints n, so no child's size limits
                    // another.
                    list3.add(((Measurable)list2.get(i)).measure(n));
                }
                return measureScope.layout(Constraints.maxWidth(n), Constraints.maxHeight(n), EmptyMap.INSTANCE, new PlacementBlock(0, list3));
            }
            default: {
                return measureScope.layout(Constraints.maxWidth(n), Constraints.maxHeight(n), EmptyMap.INSTANCE, LayoutMeasurePolicy.EmptyMeasureBlock);
            }
        }
    }

    public LayoutMeasurePolicy(final int kind) {
        this.kind = kind;
    }
}
