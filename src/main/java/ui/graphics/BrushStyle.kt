/*
 * Pairs a ShaderPaintBrush with an alpha as a PaintStyle value, with equality and hashing over
 * both fields.
 */
package ui.graphics

import ui.paint.PaintBrush
import ui.paint.PaintDefaults
import ui.paint.ShaderPaintBrush

/**
 * Immutable style pairing a brush with an alpha value.
 */
class BrushStyle(
    val value: ShaderPaintBrush,
    override val alpha: Float,
) : PaintStyle {

    override val unspecifiedSize: Long get() = PaintDefaults.UNSPECIFIED

    override val brush: PaintBrush get() = value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BrushStyle) return false

        if (value != other.value) return false
        // compareTo, unlike ==, treats NaN as equal to NaN and 0.0f as different from -0.0f, which
        // agrees with Float.hashCode.
        if (alpha.compareTo(other.alpha) != 0) return false

        return true
    }

    override fun hashCode(): Int =
        31 * value.hashCode() + alpha.hashCode()

    override fun toString(): String =
        "BrushStyle(value=$value, alpha=$alpha)"
}
