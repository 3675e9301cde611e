/*
 * Draws an OpeningGlyph into a Compose DrawScope: its frame, its strokes and, when enabled, a
 * diagonal strike. Everything is scaled to the scope's shorter side, and every shape uses one
 * color.
 */
package app.ui3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke

class GlyphDrawAction : Function1<Any?, Any> {
   private val mode: Int
   private val payload: Any
   /**
    * Holds the packed color, not a position. Each shape converts it to a Color through toULong.
    */
   private val offset: Long
   private val enabled: Boolean

   constructor(glyph: OpeningGlyph, color: Long, enabled: Boolean) {
      this.mode = 0;
      this.payload = glyph;
      this.offset = color;
      this.enabled = enabled;
   }


   /**
    * arg is cast without a check, so a scope of the wrong type throws ClassCastException.
    */
   override fun invoke(arg: Any?): Any {
      run {
         val glyph: OpeningGlyph = this.payload as OpeningGlyph;
         val drawScope: DrawScope = arg as DrawScope;
         // The shorter side keeps the glyph square. For example, a 120x80 scope gives a scale of
         // 2, so grid coordinate 10 lands at 20 px.
         val minDimension: Float = drawScope.size.minDimension;
         // Glyph coordinates are laid out on a 40x40 grid
         val scale: Float = minDimension / 40.0F;
         val frame: OpeningFrame = glyph.frame;
         drawScope.drawRect(
            Color(this.offset.toULong()),
            Offset(frame.x * scale, frame.y * scale),
            Size(frame.w * scale, frame.h * scale),
            style = Stroke(frame.strokeWidth * scale)
         );

         for (stroke in glyph.strokes) {
            // Dashed strokes get a 3-on, 2.5-off dash in grid units, scaled like the coordinates.
            // All strokes use butt caps.
            drawScope.drawLine(
               Color(this.offset.toULong()),
               Offset(stroke.x1 * scale, stroke.y1 * scale),
               Offset(stroke.x2 * scale, stroke.y2 * scale),
               stroke.width * scale,
               StrokeCap.Butt,
               if (stroke.dashed) PathEffect.dashPathEffect(floatArrayOf(3.0F * scale, 2.5F * scale)) else null
            );
         }

         if (this.enabled) {
            // Diagonal strike-through across the whole glyph
            val halfLength: Float = 1.0F * minDimension / 2.0F;
            // The strike runs across the full width. With minDimension 80, halfLength is 40 and
            // rise is about 17.8, so the line runs from (0, 57.8) to (80, 22.2).
            val rise: Float = 0.4452F * halfLength;
            val center: Float = minDimension / 2.0F;
            drawScope.drawLine(
               Color(this.offset.toULong()),
               Offset(center - halfLength, center + rise),
               Offset(halfLength + center, center - rise),
               scale
            );
         }

         return Unit;
      }
   }
}
