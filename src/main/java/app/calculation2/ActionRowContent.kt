package app.calculation2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp

/**
 * Content of the constructor action row: the layout-mode button, selected
 * while [layoutState] is [IndicatorScope.LAYOUT].
 */
fun actionRowContent(layoutState: MutableState<IndicatorScope>): @Composable RowScope.() -> Unit = {
    PreconstructionStages(
        selected = layoutState.value == IndicatorScope.LAYOUT,
        modifier = Modifier.padding(start = 2.dp),
        onClick = { layoutState.value = IndicatorScope.LAYOUT },
    )
}

/** Transformation callback that always forwards to the latest handler in [handler]. */
fun forwardingTransform(handler: State<(Float, Offset, Float) -> Unit>): (Float, Offset, Float) -> Unit =
    { zoom, pan, rotation -> handler.value(zoom, pan, rotation) }

/** The constructor action row's layout-mode button: the layout-grid glyph, accented while [selected]. */
@Composable
fun PreconstructionStages(selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    val colors = app.ui3.LocalColorScheme.current
    androidx.compose.foundation.layout.Box(modifier.clickable(onClick = onClick).padding(8.dp)) {
        app.ui3.LayoutGridIcon(if (selected) colors.accent else colors.graphite, null, 24f)
    }
}
