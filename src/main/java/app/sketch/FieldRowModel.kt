package app.sketch

/** Модель строки поля. */
data class FieldRowModel(
    val index: Int,
    val number: Int?,
    val fills: ArrayList<*>,
    val heightMm: Int?,
    val decrease: RowAdjustment?,
    val increase: RowAdjustment?,
    val canRemove: Boolean,
    val remove: ChitParams,
    val axisBelow: String?
)
