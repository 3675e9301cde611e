package sketch


/**
 * Ширины размерных полос (сверху, слева, справа) для [input].
 * Аргументы — уже занятые размерами высота верхней полосы и ширина боковой.
 */
class RenderDimensionBandsLambda(
    private val input: Input,
    private val reserveTwoLevels: Boolean
) : (Double, Double) -> DimensionBands {
    override fun invoke(top: Double, side: Double): DimensionBands {
        val levels = clusterGroups(input.colsLevels).size + 1
        val fontSp = input.fontSp
        // Twenty per level, with at least two levels when reserveTwoLevels is set; one level with
        // the reservation gives 40.
        val topBand = (maxOf(levels, if (reserveTwoLevels) 2 else 1) - 1) * 20.0 + 20.0
        val step = 2.0
        // ceil(v/step)*step/step equals ceil(v/2); for fontSp 12: (5*2 + 36)/2 = 23.
        val labelHeight = Math.ceil((Math.rint(fontSp * 0.4166666666666667) * step + 5 * 0.6 * fontSp) / step) * step / step
        val leftBand = labelHeight + ((maxOf(1, 1) - 1) * 20.0 + 30.0)
        val rightBand = maxOf(labelHeight, side) + rowOffsets(input).max()
        return DimensionBands((fontSp + 4.0) / step + topBand + top, leftBand, rightBand)
    }
}
