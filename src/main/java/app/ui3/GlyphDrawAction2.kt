/*
 * Wraps one of two drawing behaviours in a reusable DrawScope callback. Kind 0 draws the catalog
 * glyph for a RelationKey. Kind 1 draws the wrapped content, then a focus ring while a boolean
 * state is true. The secondary constructors choose the kind and unpack a Long colour into a Color.
 */
package app.ui3

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope

/** The parameter tabs that have a glyph in [GlyphCatalog]. Keep in step with the branches below. */
enum class RelationKey { Sill, Drip, Mesh, Threshold, Qty, Connector, Panel, Orientation, RailCount, Reinforced, AppMode, Waste }

/**
 * kind selects the branch in invoke, and source holds a RelationKey for kind 0 or a Boolean state
 * for kind 1; the casts in invoke rely on the constructors keeping that pairing.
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
                val arg = when (source) {
                    RelationKey.Sill -> GlyphCatalog.sill
                    RelationKey.Drip -> GlyphCatalog.drip
                    RelationKey.Mesh -> GlyphCatalog.mesh
                    RelationKey.Threshold -> GlyphCatalog.threshold
                    RelationKey.Qty -> GlyphCatalog.quantity
                    RelationKey.Connector -> GlyphCatalog.connector
                    RelationKey.Panel -> GlyphCatalog.sandwichPanel
                    RelationKey.Orientation -> GlyphCatalog.openingDirection
                    RelationKey.RailCount -> GlyphCatalog.railCount
                    RelationKey.Reinforced -> GlyphCatalog.reinforcedFrame
                    RelationKey.AppMode -> GlyphCatalog.openingMode
                    RelationKey.Waste -> GlyphCatalog.wasteRatio
                }
                val size = drawScope.size
                val size2 = with(drawScope) { SwatchGlyphs.glyphInset.toPx() }
                // The glyph square is the smaller side, so a 48×40 px area lays it out in a 40 px
                // square; 20 is the outer box in dp units that boxDp is scaled against.
                with(SwatchGlyphs) { drawScope.drawGlyph(arg, position, size.minDimension, size2, 20f) }
            }
            else -> {
                val source = source as State<Boolean>
                // Kind 1 must be invoked from a content-drawing scope such as drawWithContent, or
                // this cast fails.
                val contentScope = drawScope as ContentDrawScope
                contentScope.drawContent()
                // The state is read while drawing, so Compose redraws when it changes.
                if (source.value) contentScope.drawFocusRing(position.value.toLong())
            }
        }
    }

    constructor(source: RelationKey, position: Long) : this(0, Color(position.toULong()), source)

    constructor(position: Long, source: MutableState<Boolean>) : this(1, Color(position.toULong()), source)
}
