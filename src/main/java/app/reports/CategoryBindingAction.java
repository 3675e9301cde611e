/*
 * Draws a folder picker in one of two ways, chosen by which constructor built the instance.
 * classId 0 draws a CurrencyChoice button for each SelectedFolder entry and marks the one
 * identical to $selected. classId 1 passes the selection and callback to CommonUtils.FolderPicker.
 * In case 0, each button's callback is a CallbackDispatcher tied to one folder, and it is rebuilt
 * only when the composer's checks require it.
 */
package app.reports;

import app.calculation2.CallbackDispatcher;
import app.folders.SelectedFolder;
import app.formula.CommonUtils;
import app.ui3.ActionButtonsKt;

public final class CategoryBindingAction implements za.p_2 {
    public final int $classId;
    public final SelectedFolder $selected;
    public final za.l_2 $onCategorySelected;

    public CategoryBindingAction(SelectedFolder selected, za.l_2 onCategorySelected) {
        this.$classId = 0;
        this.$selected = selected;
        this.$onCategorySelected = onCategorySelected;
    }

    /**
     * The int parameter only selects this overload, which sets classId 1; its value is not stored.
     */
    public CategoryBindingAction(SelectedFolder selected, za.l_2 onCategorySelected, int marker) {
        this.$classId = 1;
        this.$selected = selected;
        this.$onCategorySelected = onCategorySelected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$classId) {
            case 0:
                {
                    b1.n_2 $composer = (b1.n_2) obj;
                    int intValue = (Integer) obj2;
                    // The Integer decides the flags: 2 gives shouldCompose false and flag 0, 3
                    // gives true and 1, and 0 gives true and 0.
                    boolean shouldCompose = (intValue & 3) != 2;
                    int flag = intValue & 1;
                    b1.m0_2 composerImpl = (b1.m0_2) $composer;
                    if (composerImpl.Q(flag, shouldCompose)) {
                        // Entries are visited in declaration order. The == test compares enum
                        // identity, so a null $selected marks no button.
                        for (SelectedFolder folder : (Iterable<SelectedFolder>) SelectedFolder.entries) {
                            String label = folder.label;
                            boolean isSelected = folder == this.$selected;
                            za.l_2 onCategorySelected = this.$onCategorySelected;
                            // The non-short-circuit | makes both g and e run every time, even when
                            // the first already returns true.
                            boolean invalid = composerImpl.g(onCategorySelected) | composerImpl.e(folder.ordinal());
                            Object callback = composerImpl.N();
                            // A new CallbackDispatcher is built and passed to j0 only when a check
                            // reports a change or N() returns b1.m_2.a. Otherwise the object from
                            // N() is reused.
                            if (invalid || callback == b1.m_2.a) {
                                callback = new CallbackDispatcher(1, onCategorySelected, folder);
                                composerImpl.j0(callback);
                            }
                            ActionButtonsKt.CurrencyChoice(0, $composer, label, null, (za.a_2) callback, isSelected);
                        }
                    } else {
                        // When Q returns false, no buttons are drawn and T is called instead.
                        composerImpl.T();
                    }
                    return ka.z_2.a;
                }
            default:
                {
                    b1.n_2 $composer = (b1.n_2) obj;
                    ((Integer) obj2).getClass();
                    // The FolderPicker branch passes the constant 1 to b1.u_2.H, since this class
                    // has no stored flag field.
                    int changed = b1.u_2.H(1);
                    CommonUtils.FolderPicker(this.$selected, this.$onCategorySelected, $composer, changed);
                    return ka.z_2.a;
                }
        }
    }
}
