/*
 * Adapts a Telegram settings section call to Function2. invoke takes a Composer in p1 and a
 * non-null Integer in p2, derives changed bits from the stored flags, and passes the stored owner
 * and helper on. Modes 0, 1 and 2 render TelegramSection; mode 3 and every other value render
 * TelegramUnbindSection.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwitchAction implements Function2 {
    public final int mode;

    public final CompanyProfileUiState owner;

    public final SettingsViewModel helper;

    public final int flags;

    public SwitchAction(CompanyProfileUiState owner, SettingsViewModel helper, int flags, int mode) {
        this.mode = mode;

        this.owner = owner;
        this.helper = helper;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.mode;

        // Casting here, before the switch, means a wrong p1 or a null p2 throws whatever the mode.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is forced on before updateChangedFlags, whatever flags holds; for example, flags 4 becomes
        // H(5).
        int changedBits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        switch (mode) {
            case 0: {
                TenantSettingsScreens.TelegramSection(owner, helper, composer, changedBits);
                break;
            }
            case 1: {
                TenantSettingsScreens.TelegramSection(owner, helper, composer, changedBits);
                break;
            }
            case 2: {
                TenantSettingsScreens.TelegramSection(owner, helper, composer, changedBits);
                break;
            }
            case 3: {
                TenantSettingsScreens.TelegramUnbindSection(owner, helper, composer, changedBits);
                break;
            }
            // Reached for any mode outside 0 to 3, for example 4 or -1. It calls the same function
            // as mode 3.
            default: {
                TenantSettingsScreens.TelegramUnbindSection(owner, helper, composer, changedBits);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}
