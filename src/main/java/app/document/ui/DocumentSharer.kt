package app.document.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

class DocumentSharer(
    val context: Context,
) {
    fun shareFile(file: File, mimeType: String?) {
        val authority = context.packageName + ".documents"
        val config = FileProvider.c(context, authority)
        val canonical = try {
            file.canonicalPath
        } catch (e: IOException) {
            throw IllegalArgumentException("Failed to resolve canonical path for $file")
        }

        // Build the content URI under the longest configured root that contains the file.
        var match: Map.Entry<String, File>? = null
        for (root in config.b.entries) {
            val rootPath = root.value.path
            // The added slash stops root /a/docs matching /a/docs2/x.pdf; a file equal to a root
            // never matches.
            if (FileProvider.a(canonical).startsWith(FileProvider.a(rootPath) + "/")) {
                // Several roots may contain the file; the longest, most specific one wins.
                if (match == null || rootPath.length > match.value.path.length) {
                    match = root
                }
            }
        }
        if (match == null) {
            throw IllegalArgumentException(
                "Failed to find configured root that contains $canonical"
            )
        }
        val rootDir = match.value.path
        // Strips the root and its separator: root /a/b with /a/b/c/d.pdf leaves c/d.pdf.
        val encodedPath = if (rootDir.endsWith("/")) {
            canonical.substring(rootDir.length)
        } else {
            canonical.substring(rootDir.length + 1)
        }
        val uri = Uri.Builder()
            .scheme("content")
            .authority(config.a)
            .encodedPath(Uri.encode(match.key) + '/' + Uri.encode(encodedPath, "/"))
            .build()

        val send = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType(mimeType)
            .putExtra(android.content.Intent.EXTRA_STREAM, uri)
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)

        val chooser = android.content.Intent.createChooser(
            send,
            "\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442",
        )
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(chooser)
    }

}
