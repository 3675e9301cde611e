package app.document.ui;

import android.content.Context;

import java.io.File;

import api.result.CustomerScreensKt;

import app.config.LogLevel;

import app.config.Source;

import app.config.SourceConfig;

public final class DocumentCacheCleaner implements CacheClearer {
    public final Context context;

    public DocumentCacheCleaner(Context context) {
        this.context = context;
    }

    @Override
    public final void clear() {
        // Any throwable from deleting the "documents" directory under the cache dir is caught and
        // passed to wrapFailure.
        try {
            va.j_2.E(new File(this.context.getCacheDir(), "documents"));
        } catch (Throwable th) {
            CustomerScreensKt.wrapFailure(th);
        }
        Source source = CalculationMappers.logger;
        String tag = source.name;
        LogLevel logLevel = LogLevel.Debug;
        // Logs only when the configured level is Debug or lower.
        if (((SourceConfig) source.config).level.compareTo(logLevel) <= 0) {
            source.log(logLevel, tag, "Каталог документов вычищен");
        }
    }
}
