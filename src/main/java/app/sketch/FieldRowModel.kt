package app.sketch

/** Модель строки поля. */
data class FieldRowModel(
    val index: Int,
    val number: Int?,
    val fills: List<FieldChoice>,
    val heightMm: Int?,
    val decrease: FieldHeight?,
    val increase: FieldHeight?,
    val canRemove: Boolean,
    val remove: FieldRemove,
    val axisBelow: String?
)
