package app.platform

import android.content.Context

/** Gives the application context to code that gets its dependencies from Koin. */
class PlatformHolder {
    val context: Context? get() = appContext
}
