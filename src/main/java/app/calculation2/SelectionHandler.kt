package app.calculation2

/**
 * Handles a pick on the system or color sheet: reports it to [callbacks] and
 * answers the sheet with [selection] updated by the picked id.
 */
class SelectionHandler(private val callbacks: MaterialsActions, private val dispatcher: PassportSheetCallbacks, private val selection: MaterialsSelection, private val kind: Int) : (String?) -> Unit {
    override fun invoke(id: String?) {
        // Kind 0 is the system sheet; every other value is treated as the color sheet.
        when (kind) {
            0 -> {
                callbacks.onSystem(id)
                // The answer carries the given selection with only the picked id replaced.
                dispatcher.answered(SetCodeRef.SYSTEM, selection.copy(lanviTixId = id))
            }

            else -> {
                callbacks.onColor(id)
                dispatcher.answered(SetCodeRef.COLOR, selection.copy(colorId = id))
            }
        }
    }
}
