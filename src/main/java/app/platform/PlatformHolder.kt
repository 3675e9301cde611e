package app.platform

import android.content.Context

/** Gives the application context to code that gets its dependencies from Koin. */
class PlatformHolder {
    val context: Context? get() = appContext
}

/** The platform holder under the name its Koin definition (app/di2/DefinitionLambda 0) builds it by. */
typealias PlatformHelper = PlatformHolder
