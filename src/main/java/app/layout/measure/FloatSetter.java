/*
 * A two-argument callback that casts its first argument to Float and passes it to target.h, then
 * returns ka.z_2.a. The second argument is also cast to Float and dereferenced, so it must be a
 * non-null Float. kind chooses a switch branch, but both branches do the same thing.
 */
package app.layout.measure;

import app.flow.n1_2;

import za.p_2;

public final class FloatSetter
        implements p_2 {
    public final int kind;
    public final n1_2 target;

    public FloatSetter(n1_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int i = kind;
        ka.z_2 unit = ka.z_2.a;
        n1_2 state = target;
        float f = (Float) o1;
        ((Float) o2).getClass();
        switch (i) {
            case 0:
                float f2 = ListRowsKt.ITEM_HEIGHT;
                state.h(f);
                return unit;
        }

        float f2 = ListRowsKt.ITEM_HEIGHT;
        state.h(f);
        return unit;
    }
}
