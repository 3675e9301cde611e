package app.geometry

/**
 * Geometry of one layout. Product size and body top also appear in millimetres.
 */
data class LayoutGeometryResult(
    val cells: List<LayoutCellRect>,
    val imposts: List<ImpostBand>,
    val bodyTop: Double,
    // splits — раскладка каждого блока/импоста внутри контейнера.
    val splits: List<SplitSpans>,
    // Размеры изделия и верх тела в мм.
    val widthMm: Double,
    val heightMm: Double,
    val bodyTopMm: Double,
)
