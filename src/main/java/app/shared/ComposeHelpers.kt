package app.shared

import android.content.Context

/** The application context under the name the start and the Koin definitions use; app.platform.appContext holds it. */
object ComposeHelpers {
    var appContext: Context?
        get() = app.platform.appContext
        set(value) {
            app.platform.appContext = value
        }
}
