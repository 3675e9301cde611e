/*
 * Opens a document's file, either as raw bytes or as a PDF that can be paged. openDocument returns
 * either an Opened wrapping a LayoutWalker or a FailureStatus. Both results come back as Any, so
 * callers must check the type.
 */
package app.document.ui

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import app.geometry.LayoutWalker
import java.io.File
import java.io.IOException

class PdfLoader(
    private val document: DocumentFile,
) {
    // Reads the file at the document's path; any failure yields null
    operator fun invoke(): Any? =
        runCatching { File(document.path).readBytes() }.getOrNull()

    /**
     * Once the walker is built, it takes ownership of both the descriptor and the renderer.
     */
    fun openDocument(): Any {
        val file = File(document.path)
        // A missing path or a directory counts as UNREADABLE, and no open is attempted.
        if (!file.isFile) return FailureStatus(ErrorKind.UNREADABLE)
        return try {
            val pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            // If PdfRenderer rejects the descriptor, it is closed here so it does not leak. The
            // throwable is then rethrown so the outer catch can classify it.
            val renderer = try {
                PdfRenderer(pfd)
            } catch (t: Throwable) {
                pfd.close()
                throw t
            }
            Opened(LayoutWalker(renderer, pfd))
        } catch (t: Throwable) {
            // IOException or SecurityException gives DAMAGED. Any other throwable, including
            // errors from the renderer, gives UNREADABLE.
            FailureStatus(
                if (t is IOException || t is SecurityException) ErrorKind.DAMAGED
                else ErrorKind.UNREADABLE,
            )
        }
    }
}
