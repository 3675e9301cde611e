package app.sketch

/**
 * The cell window's division panel: the split choices and why splitting (or dividing inside) is blocked, the
 * removal of the division with its note, the cell width and further choices.
 */
data class CellDivisionModel(
    val splits: List<ActionChoice>,
    val splitBlockedReason: String?,
    val insideBlockedReason: String?,
    val remove: ActionChoice?,
    val removeNote: String?,
    val width: CellWidthModel?,
    val extra: List<ActionChoice>,
)

/** The cell window's fields panel: the field rows and whether one more field may be added. */
data class CellFieldsModel(val rows: ArrayList<FieldRowModel>, val canAdd: Boolean)
