package app.ui3;

import app.navigation3.RouteSerializerFactory;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;

public abstract class ContentLayouts {
    /** The window size of the screen root; with none provided, a phone of 375 dp. */
    public static final ProvidableCompositionLocal<WelnoMexWindowSize> LocalContentPadding;

    static {
        RouteSerializerFactory routeSerializerFactory = new RouteSerializerFactory(18);
        LocalContentPadding = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), routeSerializerFactory);
    }

    public static final Modifier contentModifier() {
        // The 840 here matches the width cap used in WelnoMexWindowSize.
        return SizeKt.fillMaxWidth(ComposeBridges.widthIn(Modifier.Companion, Float.NaN, 840), 1.0f);
    }
}
