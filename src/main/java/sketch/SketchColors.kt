package sketch

/** Цвета эскиза: цвет рамы, подпись внутреннего цвета и признак текстуры дерева. */
data class SketchColors(
    val frameColorHex: String?,
    val colorInteriorLabel: String?,
    val woodgrain: Boolean
) {
    /**
     * Default has no frame colour, no interior label and no woodgrain.
     */
    companion object { val DEFAULT = SketchColors(null, null, false) }
}
