/*
 * Calls LengthsScreens.DocumentStatus with a stored LinkedHashMap of documents. Both branches of
 * the classId switch make the same call.
 */
package app.lengths;

import java.util.LinkedHashMap;

public final class LinkedMapAction implements za.p_2 {
    public final int $classId;
    public final LinkedHashMap $documents;

    public LinkedMapAction(LinkedHashMap documents, int changed, int classId) {
        this.$classId = classId;
        this.$documents = documents;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$classId;
        b1.n_2 $composer = (b1.n_2) obj;
        ((Integer) obj2).getClass();
        switch (classId) {
            case 0:
                {
                    // The flags are the constant 1 on every call, not a value stored in the
                    // instance.
                    int changed = b1.u_2.H(1);
                    LengthsScreens.DocumentStatus(this.$documents, $composer, changed);
                    break;
                }
            default:
                {
                    int changed = b1.u_2.H(1);
                    LengthsScreens.DocumentStatus(this.$documents, $composer, changed);
                    break;
                }
        }
        return ka.z_2.a;
    }
}
