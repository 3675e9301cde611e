/*
 * Binds app-wide singletons that need the Android application context: the session store, a
 * private SharedPreferences-backed preference store, and a theme holder fed from the graph.
 */
package app.di.root

import android.content.Context
import app.platform.appContext
import app.prefs.PreferenceStore
import app.prefs.PrefsEditorWrapper
import app.session.SessionStore
import app.theme.ThemeHolder
import org.koin.dsl.module

/** Definitions that need the application context. */
object AppKoinModule {
    val appModule = module {
        single {
            // Singles are created lazily, so a missing context fails here on first lookup rather
            // than when the module is declared.
            val context = appContext
                ?: throw IllegalStateException("initAndroidPlatform(context) не вызван до создания графа Koin")
            SessionStore(context)
        }

        single<PreferenceStore> {
            val context = appContext
                ?: throw IllegalStateException("initAndroidPlatform(context) не вызван до создания графа Koin")
            PrefsEditorWrapper(context.getSharedPreferences("welnomex_app_settings", Context.MODE_PRIVATE))
        }

        single { ThemeHolder(get()) }
    }
}
