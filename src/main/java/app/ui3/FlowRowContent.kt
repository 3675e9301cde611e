/*
 * Renders a styled title followed by a labeled caption built from the subtitle, its style and
 * color, and the caption text, or skips to the group end when no update is needed.
 */
package app.ui3

import app.mapping.ColorValue
import app.ui.compose.FlowRowScopeValue

class FlowRowContent(
    val title: String,
    val titleStyle: ColorValue,
    val titleColor: Long,
    val subtitle: String,
    val subtitleStyle: ColorValue,
    val subtitleColor: Long,
    val caption: String,
) : (FlowRowScopeValue, b1.n_2, Int) -> Unit {

    override fun invoke(scope: FlowRowScopeValue, composer: b1.n_2, intValue: Int) {
        // Only bits 0 and 4 count: 16 gives false, while 0, 1 and 17 give true.
        val hasChanges = (intValue and 17) != 16
        val lowBit = intValue and 1
        val shouldCompose = (composer as b1.m0_2).shouldExecute(lowBit, hasChanges)
        if (shouldCompose) {
            title.StyledText(titleStyle, null, titleColor, 0, null, false, composer, 0, 116)
            LabeledCaption(subtitle, subtitleStyle, subtitleColor, caption, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
