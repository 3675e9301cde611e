/*
 * Fits a product drawing into a work area measured in millimetres. computeLayout takes band widths
 * from RenderDimensionBandsLambda and has solveBands scale and centre the product. It then
 * measures the diagram with layoutDiagram and widens the bands while the measured shelves keep
 * growing. Short areas get a bare placement with no bands.
 */
package sketch

import app.geometry.Axis

object SketchLayout {
    /**
     * Returns null only when the first banded fit fails; a failed refit keeps the previous
     * placement.
     */
    fun computeLayout(geometry: SketchGeometry, widthMm: Double, heightMm: Double, fontSp: Double, scale: Double = 1.0, reservedHeightMm: Double, reserveTwoLevels: Boolean = true): WorkFieldPlan? {
        val sigColsLevels = geometry.input.widthMm
        val sigRowsLevels = geometry.input.heightMm
        val sigColsFrame = geometry.layout.splits.filter { it.axis == Axis.COLS }.map { it.spansMm }
        val sigRowsFrame = geometry.layout.splits.filter { it.axis == Axis.ROWS }.map { it.spansMm }
        val fieldRows = geometry.dimensions.fieldRows
        val input = Input(sigColsLevels.toDouble(), sigRowsLevels.toDouble(), ArrayList(sigColsFrame), ArrayList(sigRowsFrame), fontSp, ArrayList(fieldRows))
        // E.g. heightMm 300 with 100 reserved leaves 200, which is above the 180 cutoff, so bands
        // are used.
        val availableHeight = (heightMm - reservedHeightMm).coerceAtLeast(0.0)
        // При малой доступной высоте размерные полосы не выводятся.
        if (availableHeight <= 180.0) return solveBands(widthMm, availableHeight, input, DimensionBands.ZERO, scale)?.let { WorkFieldPlan(it, WorkFieldDimensions.EMPTY, true) }
        val fieldsFor = RenderDimensionBandsLambda(input, reserveTwoLevels)
        var product = solveBands(widthMm, availableHeight, input, fieldsFor(0.0, 0.0), scale) ?: return null
        var sizeMaxTop = 0.0
        var sizeMaxSide = 0.0
        // До 6 итераций: полосы расширяются под фактические размеры,
        // после чего размещение пересчитывается.
        repeat(6) {
            val chart = layoutDiagram(input, product)
            // The maxima only grow, so a refit happens only when a shelf exceeds every earlier
            // measurement.
            if (chart.shelfDp > sizeMaxTop || chart.sideShelfDp > sizeMaxSide) {
                sizeMaxTop = maxOf(sizeMaxTop, chart.shelfDp)
                sizeMaxSide = maxOf(sizeMaxSide, chart.sideShelfDp)
                product = solveBands(widthMm, availableHeight, input, fieldsFor(sizeMaxTop, sizeMaxSide), scale) ?: product
            }
        }
        // The diagram is measured again because the last refit inside the loop has not been
        // measured yet.
        val dims = layoutDiagram(input, product)
        return WorkFieldPlan(product, dims, false)
    }

    /**
     * The scale is the smaller axis ratio times scale; e.g. availW 176 and availH 276 for a 1000 ×
     * 2000 mm product give min(0.176, 0.138) = 0.138.
     */
    fun solveBands(bigR: Double, availableHeight: Double, input: Input, bands: DimensionBands, scale: Double): ProductPlacement? {
        val sigColsLevels = input.widthMm
        val sigRowsLevels = input.heightMm
        val insetTop = bands.top
        val insetLeft = bands.left
        val insetRight = bands.right
        // Non-positive sizes return null before any division.
        if (sigColsLevels <= 0 || sigRowsLevels <= 0) return null
        val left = 12.0
        val right = 12.0
        val top = 12.0
        val bottom = 12.0
        val availW = (bigR - (left + right)) - insetLeft - insetRight
        val availH = (availableHeight - (top + bottom)) - insetTop - 0.0
        if (availW <= 0 || availH <= 0) return null
        val baseScale = minOf(availW / sigColsLevels, availH / sigRowsLevels)
        // Авто-подгонка = коэффициент масштаба × базовый
        // (центрировка — разбиением остатка боков, без осевой привязки).
        val effective = baseScale * scale
        val renderW = sigColsLevels * effective
        val renderH = sigRowsLevels * effective
        val contentW = insetLeft + renderW + insetRight
        val contentH = insetTop + renderH + 0.0
        // Leftover space is split evenly and then shifted by the leading inset; with scale above 1
        // the leftover can go negative.
        return ProductPlacement(left + (((bigR - (left + right)) - contentW) / 2) + insetLeft,
            top + (((availableHeight - (top + bottom)) - contentH) / 2) + insetTop, renderW, renderH, effective)
    }
}
