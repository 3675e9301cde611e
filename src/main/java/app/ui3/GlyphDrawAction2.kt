package app.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * kind is set only by the secondary constructors, 0 for a RelationKey and 1 for a MutableState, so
 * the casts below match.
 */
class GlyphDrawAction2 private constructor(
    private val kind: Int,
    private val position: Color,
    private val source: Any,
) : (DrawScope) -> Unit {

    override fun invoke(drawScope: DrawScope) {
        when (kind) {
            0 -> {
                val source = source as RelationKey
                // This when expression has no else, so a new RelationKey value needs a branch
                // here.
                val arg = when (source) {
                    RelationKey.Sill -> CalculationApis.sill
                    RelationKey.Drip -> CalculationApis.drip
                    RelationKey.Mesh -> CalculationApis.mesh
                    RelationKey.Threshold -> CalculationApis.threshold
                    RelationKey.Qty -> CalculationApis.quantity
                    RelationKey.Connector -> CalculationApis.connector
                    RelationKey.Panel -> CalculationApis.sandwichPanel
                    RelationKey.Orientation -> CalculationApis.openingDirection
                    RelationKey.RailCount -> CalculationApis.railCount
                    RelationKey.Reinforced -> CalculationApis.reinforcedFrame
                    RelationKey.AppMode -> CalculationApis.openingMode
                    RelationKey.Waste -> CalculationApis.wasteRatio
                }
                val size = drawScope.size
                val size2 = with(drawScope) { SwatchGlyphs.glyphInset.toPx() }
                // 20f equals SwatchGlyphs.unitDp, so these glyphs scale like drawGlyphWithColor's.
                with(SwatchGlyphs) { drawScope.drawGlyph(arg, position, size.minDimension, size2, 20f) }
            }
            else -> {
                val source = source as State<Boolean>
                // Requires a ContentDrawScope; drawing content first leaves the focus ring on top.
                val contentScope = drawScope as ContentDrawScope
                contentScope.drawContent()
                if (source.value) FieldComponents.drawFocusRing(contentScope, position)
            }
        }
    }

    constructor(source: RelationKey, position: Color) : this(0, position, source)

    constructor(position: Color, source: MutableState<Boolean>) : this(1, position, source)
}
