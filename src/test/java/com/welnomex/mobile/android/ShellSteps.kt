package com.welnomex.mobile.android

import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import api.result.ApiConfig
import app.di2.KoinSetup
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/**
 * Steps of the shell's job tests beyond [AppDriver]: the app started again over the same device storage (as
 * after the process ended), a link handed to the app, a sign-in from another device, a click inside a dialog.
 */
class ShellSteps(private val app: AppDriver) {
    private var restarted: ActivityScenario<MainActivity>? = null

    /** The app's process starts again, as WelnoMexApplication starts it, and MainActivity opens with [intent]. */
    fun restart(intent: Intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)) {
        giveBackLaunchIntent()
        (restarted ?: app.rule.activityRule.scenario).close()
        stopKoin()
        startKoin { modules(KoinSetup.modules(ApiConfig.production)) }
        restarted = ActivityScenario.launch(intent)
    }

    /** The activity now shown. */
    fun activity(): MainActivity {
        var shown: MainActivity? = null
        (restarted ?: app.rule.activityRule.scenario).onActivity { shown = it }
        return shown!!
    }

    /** Ends what [restart] and [newIntent] began. */
    fun close() {
        giveBackLaunchIntent()
        restarted?.close()
    }

    private var launchIntent: Intent? = null

    /** ActivityScenario knows its activity by the launch intent, which onNewIntent replaced (each link in turn). */
    private fun giveBackLaunchIntent() {
        launchIntent?.let { activity().intent = it }
        launchIntent = null
    }

    /** A VIEW intent for MainActivity with [link] as its data, as the system sends a tapped link. */
    fun linkIntent(link: String): Intent =
        Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)

    /** The system hands [intent] to the running MainActivity (a link tapped while the app is open). */
    fun newIntent(intent: Intent) {
        val onNewIntent = android.app.Activity::class.java.getDeclaredMethod("onNewIntent", Intent::class.java)
        onNewIntent.isAccessible = true
        val activity = activity()
        if (launchIntent == null) launchIntent = activity.intent
        onNewIntent.invoke(activity, intent)
        app.rule.waitForIdle()
    }

    /** Another device signs in to the account, taking the login over (the login screen's forced login). */
    fun signInElsewhere(force: Boolean) {
        val request = HttpRequest.newBuilder(URI.create(app.backend.baseUrl + "api/v1/auth/login" + if (force) "?force=true" else ""))
            .header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString("""{"email":"${AppDriver.EMAIL}","password":"${AppDriver.PASSWORD}"}"""))
            .build()
        val status = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).statusCode()
        check(status == 200) { "the other device's sign-in got $status" }
    }

    /** Clicks [text] inside the open dialog. */
    fun clickInDialog(text: String) {
        val inDialog: SemanticsMatcher = hasClickAction() and hasText(text) and hasAnyAncestor(isDialog())
        app.rule.onAllNodes(inDialog)[0].performClick()
        app.rule.waitForIdle()
    }
}
