/*
 * Adapts a composable call to the two-argument Function2 shape. invoke takes a Composer and an
 * Integer, forces bit 0 into the stored flags, and passes the stored key, owner and helper on.
 * Modes 0 and 1 render RenameStatusSection; any other mode renders RenameRequestForm.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KeyedAction implements Function2 {
    public final int mode;

    public final String key;

    public final CompanyProfileUiState owner;

    public final SettingsViewModel helper;

    public final int flags;

    public KeyedAction(String key, CompanyProfileUiState owner, SettingsViewModel helper, int flags, int mode) {
        this.mode = mode;

        this.key = key;
        this.owner = owner;
        this.helper = helper;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.mode;

        // A non-Composer p1 or a null or non-Integer p2 throws here, before any screen function
        // runs. The Integer's value itself is never used.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is set before updateChangedFlags, whatever flags holds.
        int changedBits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        switch (mode) {
            case 0: {
                TenantSettingsScreens.RenameStatusSection(key, owner, helper, composer, changedBits);
                break;
            }
            case 1: {
                TenantSettingsScreens.RenameStatusSection(key, owner, helper, composer, changedBits);
                break;
            }
            // Any mode but 0 or 1, for example 2 or -1, lands here.
            default: {
                TenantSettingsScreens.RenameRequestForm(key, owner, helper, composer, changedBits);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
