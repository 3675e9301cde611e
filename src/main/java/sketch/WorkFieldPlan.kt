package sketch

/**
 * Результат размещения: позиция изделия [product], размерные полосы
 * [dimensions] и признак [bare] — размещение без размерных полос.
 */
data class WorkFieldPlan(val product: ProductPlacement, val dimensions: WorkFieldDimensions, val bare: Boolean)
