/*
 * Launches MainActivity fresh for each test and checks what the start shows: the sign-in form and
 * its hints, a wrong password, the tabs after sign-in, and a login taken over from another device.
 * Through ShellSteps.restart it also checks that a saved login and a stored theme carry over a
 * process restart. The status-bar appearance, read from the window, serves as the sign of the
 * theme.
 */
package com.welnomex.mobile.android

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.core.view.WindowCompat
import app.prefs.PreferenceStore
import app.theme.ThemeHolder
import app.ui3.ThemeMode
import backend.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The start (job 1) and sign-in (job 2) from MainActivity against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { AppDriver.startBackend() }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app by lazy { AppDriver(rule) }
    private val steps by lazy { ShellSteps(app) }
    private val owner get() = app.backend.store.userByEmail(AppDriver.EMAIL)!!

    @Before fun fresh() = StandInBackend.shared.reset()

    @After fun tearDown() {
        steps.close()
        stopKoin()
    }

    @Test fun aFreshStartShowsTheSignInScreen() {
        app.waitFor("Вход в Examplia")
        app.waitFor("Зарегистрировать компанию")
    }

    @Test fun signingInLandsOnTheMainTabs() {
        app.signIn()
        app.waitFor("Ещё")
        app.waitFor("Справочники")
    }

    @Test fun aSavedLoginStartsStraightOnTheTabsAfterARefresh() {
        app.signIn()
        app.waitFor("Справочники")
        val session = app.backend.store.activeSessions(owner).single()
        // The refresh token is kept before the restart so it can be compared with the session's
        // previousRefresh afterwards.
        val issued = session.refresh
        steps.restart()
        app.waitFor("Справочники")
        assertFalse(app.shows("Вход в Examplia"))
        // The restore renewed the saved pair with the server.
        assertEquals(issued, session.previousRefresh)
    }

    @Test fun theStoredThemeIsTheThemeOfTheStart() {
        app.waitFor("Вход в Examplia")
        assertTrue(lightBars())
        // The dark mode key is written straight into the preferences under the theme holder's key,
        // and the restart then shows whether the start applies it.
        GlobalContext.get().get<PreferenceStore>().putString(ThemeHolder.THEME_KEY, ThemeMode.DARK.key)
        steps.restart()
        app.waitFor("Вход в Examplia")
        assertFalse(lightBars())
    }

    @Test fun theLoginFormSaysWhatIsMissing() {
        app.waitFor("Введите почту и пароль, чтобы войти")
        app.type("Эл. почта", AppDriver.EMAIL)
        app.waitFor("Введите пароль, чтобы войти")
        app.type("Пароль", AppDriver.PASSWORD)
        // A lone space in the e-mail field counts as a missing e-mail, so the hint names only the
        // e-mail.
        app.type("Эл. почта", " ")
        app.waitFor("Введите почту, чтобы войти")
    }

    @Test fun aWrongPasswordShowsTheServersError() {
        app.signIn(password = "wrong")
        app.waitFor("Неверная почта или пароль")
    }

    @Test fun aLoginHeldByAnotherDeviceIsTakenOver() {
        // Unforced, this login succeeds only because no session is active yet; it opens the single
        // session held by the other device.
        steps.signInElsewhere(force = false)
        val other = app.backend.store.activeSessions(owner).single()
        app.signIn()
        app.waitFor("Справочники")
        // The app's own sign-in took the login over, so the other device's session is no longer
        // active.
        assertEquals("SUPERSEDED", other.state)
    }

    private fun lightBars(): Boolean = steps.activity().let { activity ->
        var light = false
        // The insets controller is read inside runOnIdle, once Compose has settled, and the result
        // leaves the lambda through the local var.
        rule.runOnIdle { light = WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars }
        light
    }
}
