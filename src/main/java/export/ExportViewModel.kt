package export

import files.FileSaver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

// The export CallbackDispatcher's kinds 18 and 19 save and share through, and ActionDispatcher's kinds 18 and 19
// name the file through, written from those cases.

/** A prepared file that is saved or shared in [scope]. */
interface ExportViewModel {
    val scope: CoroutineScope
    suspend fun save(saver: FileSaver)
    suspend fun share(sharer: FileSharer)
    val fileName: ExportField
}

/** The file name field; [edited] once the user typed in it. */
interface ExportField {
    var edited: Boolean
    val state: StateFlow<String>
}

/** Where an exported file is shared to. */
interface FileSharer
