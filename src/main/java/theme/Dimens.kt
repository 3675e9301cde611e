package theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Sizes the catalog screens draw with. */
object Dimens {
    /** A hairline's thickness, the step of the double divider's offsets. */
    val hairline: Dp = 1.dp
}
