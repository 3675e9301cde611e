package app.orders.markup

import android.content.Context
import app.document.ui.CacheClearer
import app.document.ui.DocumentCacheCleaner
import app.document.ui.DocumentFile
import app.document.ui.DocumentSharer
import app.document.ui.ErrorStatus
import app.document.ui.OpenDocument
import app.document.ui.SendStatus
import app.document.ui.SentStatus
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import ui.relocation.DocumentCacheWriter

/**
 * The PDF a screen downloaded: written into the documents folder of [documentCache], opened in the viewer
 * ([openedDocument]) and handed to another app ([sendFiles]); [failureText] words a failure to hand it on.
 */
class OrderSheetController(
    private val documentCache: CacheClearer,
    private val failureText: (Throwable) -> String,
) {
    private val opened = MutableStateFlow<OpenDocument?>(null)
    val openedDocument: StateFlow<OpenDocument?> = opened.asStateFlow()

    private val sent = MutableStateFlow<SendStatus?>(null)
    val sendStatus: StateFlow<SendStatus?> = sent.asStateFlow()

    /**
     * Writes [bytes] as [fileName] into the documents folder and opens it under [title]; false when the file
     * could not be written (no room on the phone).
     */
    suspend fun uploadDocument(fileName: String, mimeType: String, bytes: ByteArray, title: String): Boolean =
        withContext(Dispatchers.IO) {
            // The app's cache writes through DocumentCacheWriter (its Context's cache folder); another folder directly.
            val context = (documentCache as? DocumentCacheCleaner)?.context
            val document = if (context != null) DocumentCacheWriter.writeDocument(context, fileName, bytes, mimeType) else try {
                val dir = documentCache.documentsDir()
                dir.mkdirs()
                val file = File(dir, fileName)
                file.writeBytes(bytes)
                DocumentFile(fileName, file.path, mimeType)
            } catch (e: IOException) {
                null
            }
            if (document != null) {
                sent.value = null
                opened.value = OpenDocument(document, title, null)
            }
            document != null
        }

    /** Hands the open document to another app through the share sheet. */
    fun sendFiles(context: Context) {
        val document = opened.value ?: return
        sent.value = try {
            DocumentSharer(context).shareFile(File(document.file.path), document.file.mimeType)
            SentStatus.instance
        } catch (e: RuntimeException) {
            ErrorStatus(failureText(e))
        }
    }

    /** Closes the viewer; the file stays in the folder until it is replaced or the cache is cleared. */
    fun close() {
        opened.value = null
    }

    /** Removes the open document's file and closes the viewer. */
    fun deleteCachedFile() {
        opened.value?.let { File(it.file.path).delete() }
        opened.value = null
    }
}
