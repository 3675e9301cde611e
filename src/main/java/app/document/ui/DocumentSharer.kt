/*
 * Shares a local file with other apps. FileProvider turns the file into a content URI, a send
 * intent carries that URI, and the intent is shown inside a system chooser with read access
 * granted to the receiver.
 */
package app.document.ui

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

class DocumentSharer(
    val context: Context,
) {
    fun shareFile(file: File, mimeType: String?) {
        // This authority must match a FileProvider declared for the app. getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured roots.
        val authority = context.packageName + ".documents"
        // The provider maps the file under the longest configured root that contains it.
        val uri = FileProvider.getUriForFile(context, authority, file)

        // Without the read grant, the receiving app cannot open the content URI.
        val send = android.content.Intent(android.content.Intent.ACTION_SEND)
            .setType(mimeType)
            .putExtra(android.content.Intent.EXTRA_STREAM, uri)
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The grant flag is added to the chooser intent as well as the inner send intent.
        val chooser = android.content.Intent.createChooser(
            send,
            "\u041e\u0442\u043f\u0440\u0430\u0432\u0438\u0442\u044c \u0434\u043e\u043a\u0443\u043c\u0435\u043d\u0442",
        )
            .addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(chooser)
    }

}
