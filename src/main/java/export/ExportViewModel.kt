package export

import files.FileSaver
import kotlinx.coroutines.CoroutineScope

// The export CallbackDispatcher's kinds 18 and 19 save and share through, written from those cases.

/** A prepared file that is saved or shared in [scope]. */
interface ExportViewModel {
    val scope: CoroutineScope
    suspend fun save(saver: FileSaver)
    suspend fun share(sharer: FileSharer)
}

/** Where an exported file is shared to. */
interface FileSharer
