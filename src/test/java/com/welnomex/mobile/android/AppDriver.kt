package com.welnomex.mobile.android

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.rules.ActivityScenarioRule
import api.result.ApiConfig
import app.session.DeviceKeyStore
import backend.StandInBackend

/**
 * Walks the app started from MainActivity against the stand-in backend as a person would (type into a labelled
 * field, click a text, wait for a text); the job tests of every part and AppLauncher use it.
 * The backend has to run before the Application reads its setting: call [startBackend] in a @BeforeClass.
 */
class AppDriver(val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity>) {
    companion object {
        const val EMAIL = "owner@example.com"
        const val PASSWORD = "secret"

        /**
         * The stand-in backend of this test JVM, and the app's base-URL setting pointed at it (a test run outside
         * Robolectric loads its own copy of the backend class, whose shared server may have taken the setting first).
         * The host's keystore stand-in goes in first, so that a sign-in is saved on the device as on a phone.
         */
        fun startBackend(): StandInBackend = StandInBackend.shared.also {
            DeviceKeyStore.install()
            System.setProperty(ApiConfig.BASE_URL_PROPERTY, it.baseUrl)
        }
    }

    val backend: StandInBackend get() = StandInBackend.shared

    /** Waits until [text] shows (as part of a text), in real time, since the backend answers on its own thread. */
    fun waitFor(text: String, timeoutMs: Long = 15_000) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!shows(text)) {
            if (System.currentTimeMillis() > end) {
                println(screen())
                throw AssertionError("«$text» did not show in $timeoutMs ms")
            }
            Thread.sleep(20)
        }
    }

    fun shows(text: String): Boolean {
        rule.waitForIdle()
        return rule.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** Replaces the text of the field labelled [label]. */
    fun type(label: String, value: String) {
        node(hasSetTextAction(), label).performTextReplacement(value)
        rule.waitForIdle()
    }

    /**
     * Clicks the clickable node that shows [text], scrolled into view first where it sits in a scrolling list;
     * without one, taps the middle of the node so described (a drawing that takes touches, such as the sketch board).
     */
    fun click(text: String) {
        val described = rule.onAllNodes(hasContentDescription(text))
        if (rule.onAllNodes(hasClickAction() and hasText(text, substring = true)).fetchSemanticsNodes().isEmpty() && described.fetchSemanticsNodes().isNotEmpty()) {
            described[0].also { runCatching { it.performScrollTo() } }.performTouchInput { click(center) }
        } else node(hasClickAction(), text).also { runCatching { it.performScrollTo() } }.performClick()
        rule.waitForIdle()
    }

    fun back() = rule.runOnIdle { (rule.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed() }

    /** Signs in on the login screen; the caller waits for what it expects next. */
    fun signIn(email: String = EMAIL, password: String = PASSWORD) {
        waitFor("Вход в Examplia")
        type("Эл. почта", email)
        type("Пароль", password)
        click("Войти")
    }

    /** The screen's text tree, with the trees of open dialogs and sheets. */
    fun screen(): String = rule.onAllNodes(isRoot(), useUnmergedTree = true).printToString(maxDepth = 60)

    private fun node(kind: androidx.compose.ui.test.SemanticsMatcher, text: String): SemanticsNodeInteraction {
        val exact = rule.onAllNodes(kind and hasText(text))
        return if (exact.fetchSemanticsNodes().isNotEmpty()) exact[0] else rule.onAllNodes(kind and hasText(text, substring = true))[0]
    }
}
