package app.geometry

/**
 * Geometry of one layout. Product size and body top also appear in millimetres.
 */
internal data class LayoutGeometryResult(
    val cells: List<Cell>,
    val imposts: List<Impost>,
    val bodyTop: Double,
    // splits — раскладка каждого блока/импоста внутри контейнера.
    val splits: List<SplitSpans>,
    // Размеры изделия и верх тела в мм.
    val widthMm: Double,
    val heightMm: Double,
    val bodyTopMm: Double,
)
