/*
 * Restart callback registered by DoorIcons2.drawDoorIcon. It stores that call's door type, offset,
 * modifier, size and enabled flag, and invoke replays the call with the composer passed as its
 * first argument.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DoorLambda implements Function2 {
    public final OpeningIcon i;
    /**
     * Holds the offset long passed as drawDoorIcon's second argument.
     */
    public final long modifier;
    /**
     * Holds the Modifier passed as the third argument.
     */
    public final Modifier isVisible;
    public final float viewportSize;
    /**
     * Holds the enabled flag passed as the fifth argument.
     */
    public final boolean isEditMode;

    public DoorLambda(OpeningIcon doorType, long offset, Modifier mod, float f, boolean enabled, int changedFlags) {
        this.i = doorType;
        this.modifier = offset;
        this.isVisible = mod;
        this.viewportSize = f;
        this.isEditMode = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer ComposerImpl = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are built from the constant 1 alone.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        DoorIcons2.drawDoorIcon(i, modifier, isVisible, viewportSize, isEditMode, ComposerImpl, flags);
        return Unit.INSTANCE;
    }
}
