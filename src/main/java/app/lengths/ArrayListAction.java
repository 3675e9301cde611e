/*
 * Calls LengthsScreens.LengthsContent with a stored view model, item list and title. The b1.n_2
 * argument is cast once before the switch, and both branches make the same call.
 */
package app.lengths;

import java.util.ArrayList;

public final class ArrayListAction implements za.p_2 {
    public final int $classId;
    public final OrderPrintViewModel $viewModel;
    public final ArrayList $items;
    public final String $title;

    public ArrayListAction(OrderPrintViewModel viewModel, ArrayList items, String title, int changed, int classId) {
        this.$classId = classId;
        this.$viewModel = viewModel;
        this.$items = items;
        this.$title = title;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int classId = this.$classId;
        b1.n_2 $composer = (b1.n_2) obj;
        ((Integer) obj2).getClass();
        switch (classId) {
            case 0:
                {
                    // The flags come from the constant 9, not from any field, so every call passes
                    // the same value to b1.u_2.H.
                    int changed = b1.u_2.H(9);
                    LengthsScreens.LengthsContent(this.$viewModel, this.$items, this.$title, $composer, changed);
                    break;
                }
            default:
                {
                    int changed = b1.u_2.H(9);
                    LengthsScreens.LengthsContent(this.$viewModel, this.$items, this.$title, $composer, changed);
                    break;
                }
        }
        return ka.z_2.a;
    }
}
