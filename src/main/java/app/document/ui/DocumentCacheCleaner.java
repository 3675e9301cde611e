/*
 * Empties the "documents" folder under the app's cache directory, deleting nested files as well,
 * and then logs a debug line through Kermit.
 */
package app.document.ui;

import android.content.Context;

import java.io.File;

import co.touchlab.kermit.Logger;

import co.touchlab.kermit.Severity;

import kotlin.ResultKt;

import kotlin.io.FilesKt;

public final class DocumentCacheCleaner implements CacheClearer {
    public final Context context;

    public DocumentCacheCleaner(Context context) {
        this.context = context;
    }

    @Override
    public final File documentsDir() {
        return new File(this.context.getCacheDir(), "documents");
    }

    @Override
    public final void clear() {
        // A throwable from the deletion is caught and turned into a failure value that is not
        // kept, so clear() does not throw from here and still reaches the log step.
        try {
            FilesKt.deleteRecursively(documentsDir());
        } catch (Throwable th) {
            ResultKt.createFailure(th);
        }
        Logger source = Logger.Companion;
        String tag = source.getTag();
        Severity logLevel = Severity.Debug;
        // The message is logged only when Kermit's minimum severity is Debug or lower.
        if (source.getConfig().getMinSeverity().compareTo(logLevel) <= 0) {
            source.processLog(logLevel, tag, null, "Каталог документов вычищен");
        }
    }
}
