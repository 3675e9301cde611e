package app.ui3;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Library functions Kotlin explicit-composer code can't call itself (published-internal @Composable ones),
 * one static each (GUIDE.md "Explicit-composer code"). Each part appends its own under a "// part" line.
 */
public final class ComposeCalls {
    private ComposeCalls() {
    }

    // production-inventory-reports

    /** foundation's Column measure policy, remembered in [composer]. */
    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical vertical, Alignment.Horizontal horizontal,
            Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(vertical, horizontal, composer, changed);
    }
}
