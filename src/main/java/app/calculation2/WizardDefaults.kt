@file:Suppress("UNCHECKED_CAST")

package app.calculation2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Shape

/** The wizard's composition locals (DependencyProvider case 0 is the default of [wizardShape]). */
object WizardComposables {
    @JvmField
    val wizardShape: ProvidableCompositionLocal<Shape?> = compositionLocalOf(defaultFactory = DependencyProvider(0) as () -> Shape?)
}

/** The form rows' sizes, in dp (DependencyProvider case 5 reads them). */
object FormDefaults {
    @JvmField
    val rowHeight: Float = app.calculation2.rowHeight.value
}

/** What the constructor's action row shows: nothing or the layout mode. */
enum class IndicatorScope { NONE, LAYOUT }
