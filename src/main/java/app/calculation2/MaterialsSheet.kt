package app.calculation2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import app.orders.ui.OrderPayment
import app.ui3.LocalAppColors
import app.ui3.LocalAppDimens
import app.ui3.Text
import app.ui3.TextStyles

/**
 * Composables and helpers for the materials sheet card.
 */
object MaterialsSheet {

  /** Width × height in mm, followed by the shape label or the area. */
  @Composable
  fun RowScope.DimensionsLabel(
    width: Int,
    height: Int,
    shape: String?,
  ) {
    val c = LocalAppColors.current
    val size = "$width × $height"
    // Non-rectangular products carry their shape label instead of
    // the w × h area that only rectangles compute.
    val shapeLabel = localizedShapeName(shape)
    // For example, 1200 × 800 with "ARCH" gives "1200 × 800 · арка"; with "RECT" or null it stays
    // "1200 × 800".
    val prefix = shapeLabel?.let { "$size · $it" } ?: size
    Text(
      text = prefix,
      style = TextStyles.titleLarge,
      color = c.ink,
      maxLines = 1,
      modifier = Modifier.weight(1f),
    )
    Text(
      text = "мм",
      style = TextStyles.labelLarge,
      color = c.graphite,
    )
    // Area appears only when the shape has no label, which means "RECT" or null. Unknown shapes
    // come back unchanged and so also hide the area.
    val area =
      if (localizedShapeName(shape) != null) null
      else OrderPayment.formatSize(width, height)
    // Return early so the "м²" unit never shows without an area value.
    if (area == null) return
    Text(
      text = area,
      style = TextStyles.footnote,
      color = c.ink,
      modifier = Modifier.padding(start = 12.dp),
    )
    Text(
      text = "м²",
      style = TextStyles.captionMedium,
      color = c.graphite,
      modifier = Modifier.padding(start = 2.dp),
    )
  }

  /** Sheet W×H: the dimensions label, or a neutral dash when unset. */
  @Composable
  fun SheetDimensions(
    width: Int?,
    height: Int?,
    shape: String?,
  ) {
    val c = LocalAppColors.current
    Row(
      modifier =
        Modifier.fillMaxWidth()
          .height(DefaultSize)
          .background(c.surface, RectangleShape)
          .padding(horizontal = 12.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Both sides must be set; if only one is set, the placeholder is shown.
      if (width != null && height != null) {
        DimensionsLabel(width, height, shape)
      } else {
        EmptySizePlaceholder()
      }
    }
  }

  /** Bordered card: the sheet dimensions, a divider and the chip rows. */
  @Composable
  fun SheetCard(
    width: Int?,
    height: Int?,
    shape: String?,
    chips: SheetChips,
    onChip: (String) -> Unit,
    modifier: Modifier,
    onChipAction: (String) -> Unit,
  ) {
    val c = LocalAppColors.current
    Column(
      modifier = modifier.fillMaxWidth().border(1.dp, c.outline, RectangleShape),
    ) {
      SheetDimensions(width, height, shape)
      // A 1 dp divider between the dimensions row and the chips.
      Box(Modifier.fillMaxWidth().height(1.dp).background(c.outline, RectangleShape))
      ChipRows(chips.system, chips.color, chips.glazing, onChip, null, onChipAction)
    }
  }

  /** Fills the height left over after [usedHeight] with a "sizes not set" message. */
  @Composable
  fun MissingSizesMessage(modifier: Modifier = Modifier, usedHeight: Dp) {
    val c = LocalAppColors.current
    Box(
      modifier =
        modifier.fillMaxWidth()
          .height((LocalAppDimens.current.contentHeight - usedHeight).coerceAtLeast(0.dp))
          .background(c.surface, RectangleShape)
          .border(1.dp, c.outline, RectangleShape),
      contentAlignment = Alignment.Center,
    ) {
      Text(
        "Размеры не заданы",
        style = TextStyles.labelLarge,
        color = c.graphite,
      )
    }
  }

  /** Neutral stand-in shown while a sheet's dimensions are unset. */
  @Composable
  fun RowScope.EmptySizePlaceholder() {
    Text(
      "— × —",
      style = TextStyles.titleLarge,
      color = LocalAppColors.current.graphite,
      maxLines = 1,
      modifier = Modifier.weight(1f),
    )
  }

  /** Height of the sheet dimensions row. */
  val DefaultSize: Dp = 52.dp

  /** Localized label for the product's shape, or null for rectangles;
   *  unknown shapes are returned unchanged. */
  fun localizedShapeName(shape: String?): String? =
    when (shape) {
      "ARCH" -> "арка"
      "TRAPEZOID" -> "трапеция"
      "RTRAPEZOID" -> "право-трапеция"
      "TRIANGLE" -> "треугольник"
      "CIRCLE" -> "круг"
      "RECT" -> null // rectangle — no shape label appended
      else -> shape
    }
}
