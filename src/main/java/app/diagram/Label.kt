/*
 * Text element centred on its anchor point, optionally turned vertical, sized and coloured by its
 * role.
 */
package app.diagram

internal data class Label(
    val x: Double,
    val y: Double,
    val text: String,
    val fontMm: Double,
    val role: JointKind,
    val vertical: Boolean,
    val boxWidthMm: Double? = null,
    val boxHeightMm: Double? = null,
) : Element
