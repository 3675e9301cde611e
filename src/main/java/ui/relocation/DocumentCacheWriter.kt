/*
 * Stores a byte array as a file in the documents subfolder of the app cache and returns a
 * DocumentFile describing it, or null when any step throws. The name is sanitized, the resolved
 * target is checked to lie directly in that folder, and only the byte count is logged.
 */
package ui.relocation

import android.content.Context
import co.touchlab.kermit.Severity as LogLevel
import app.document.ui.DocumentFile
import app.document.ui.DocumentLog
import app.document.ui.sanitizeFileName
import java.io.File
import java.io.FileOutputStream

/** Writes a document into the app cache's documents folder (the folder DocumentCacheCleaner empties). */
object DocumentCacheWriter {

    fun writeDocument(
        context: Context,
        fileName: String,
        content: ByteArray,
        mimeType: String,
    ): DocumentFile? {
        return try {
            val cacheDir = File(context.cacheDir, "documents")
            cacheDir.mkdirs()
            val safeName = sanitizeFileName(fileName)
            val target = File(cacheDir, safeName)
            val cacheRoot = cacheDir.canonicalFile
            // Canonical paths resolve '..' and symbolic links, so a name that lands anywhere but
            // directly in documents throws here and the caller gets null.
            if (target.canonicalFile.parentFile != cacheRoot) {
                error("Документ вне каталога documents")
            }
            // An existing file with the same name is truncated and overwritten.
            FileOutputStream(target).use { it.write(content) }
            val logger = DocumentLog.logger
            val tag = logger.tag
            if (logger.config.minSeverity <= LogLevel.Debug) {
                logger.log(LogLevel.Debug, tag, null, "Документ положен в кэш: ${content.size} Б")
            }
            DocumentFile(
                fileName = safeName,
                path = target.absolutePath,
                mimeType = mimeType,
            )
        } catch (e: Throwable) {
            val logger = DocumentLog.logger
            val tag = logger.tag
            if (logger.config.minSeverity <= LogLevel.Warn) {
                logger.log(LogLevel.Warn, tag, null, "Не удалось положить документ в кэш (${e::class.simpleName})")
            }
            null
        }
    }
}
