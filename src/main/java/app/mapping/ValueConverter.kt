package app.mapping

import ui.values.Brushes
import ui.values.ColorValue

/**
 * Maps `false` to the default color and an [Int] to the corresponding color.
 */
object ValueConverter : (Any?) -> Any? {

  override fun invoke(p1: Any?): Any? {
    val any = p1;
    // Only false maps to the default. Any other non-Int, including true, throws
    // ClassCastException.
    return ColorValue(if (p1 == false) ColorValue.Default else Brushes.colorOf(any as Int))
  }
}
