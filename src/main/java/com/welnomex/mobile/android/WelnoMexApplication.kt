/*
 * Sets up the process at startup: stores the application context in ComposeHelpers, picks Kermit
 * log verbosity from the flags it reads, logs the production backend URL, and starts Koin with
 * modules built from that config.
 */
package com.welnomex.mobile.android

import android.app.Application
import api.result.ApiConfig
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import app.di2.KoinSetup
import org.koin.core.context.startKoin
import app.shared.ComposeHelpers

class WelnoMexApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ComposeHelpers.appContext = applicationContext

        val config = ApiConfig.production
        // This reads the context stored above. If the context or its info is null, the value is 0,
        // so logging falls back to Warn.
        val isDebuggable = ( ComposeHelpers.appContext?.getApplicationInfo()?.flags ?: 0) and  0x2 != 0

        Logger.setMinSeverity(if (isDebuggable) Severity.Verbose else  Severity.Warn)
        Logger.withTag("WelnoMex").i("Бэкенд: ${config.baseUrl}")

        startKoin {
            modules(KoinSetup.modules(config))
        }
    }
}
