/*
 * Draws a TabGlyph through SwatchGlyphs.drawGlyph, tinted with the stored color and sized to the
 * scope's shorter side. The glyph inset is converted from dp to pixels inside the scope.
 */
package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class PatternDrawAction(offset: Long, width: Float, count: Int) : Function1<DrawScope, Unit> {
    private val color: Long
    private val strokeWidth: Float
    private val kind: Int

   init {
      this.color = offset;
      this.strokeWidth = width;
      this.kind = count;
   }

   override fun invoke(drawScope: DrawScope) {
      val glyph: TabGlyph;
      // Any nonzero kind picks the default tiles; only zero picks the spinner icon.
      if (this.kind != 0) {
         glyph = TileDefaults.DefaultTiles;
      } else {
         glyph = SpinnerIcons.spinnerIcon;
      }

      val tint = Color(this.color.toULong())
      val outer = this.strokeWidth
      with(SwatchGlyphs) {
         drawScope.drawGlyph(
            glyph,
            tint,
            drawScope.size.minDimension,
            with(drawScope) { SwatchGlyphs.glyphInset.toPx() },
            outer
         )
      }
   }
}
