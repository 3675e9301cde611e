/*
 * Drives MainActivity under Robolectric through AppDriver after signing in. From the tabs it opens
 * the order screen and returns with that screen's back arrow. It then opens the team screen
 * through the More tab and returns with the system back, checking at each step whether the tabs or
 * the titled screen are showing.
 */
package com.welnomex.mobile.android

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import backend.StandInBackend
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The main tabs, the create-order button and titled sub-screens with back (job 9), from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class NavigationJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { AppDriver.startBackend() }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app by lazy { AppDriver(rule) }

    @Before fun fresh() = StandInBackend.shared.reset()

    /**
     * startKoin fails while a Koin context is still running, so each test stops the context before
     * the next launch starts its own.
     */
    @After fun tearDown() = stopKoin()

    @Test fun theTabsTheCreateOrderButtonAndTitledScreensWithBack() {
        app.signIn()
        app.waitFor("Справочники")
        app.click("Заказ")
        app.waitFor("Расчёты")
        // A titled screen hides the tabs; its back arrow returns to them.
        check(!app.shows("Главная"))
        app.click("\u2039")
        app.waitFor("Главная")
        app.click("Ещё")
        app.click("Команда")
        app.waitFor("Сотрудники")
        // On the team screen the back arrow shows and the tabs do not; the test then leaves with
        // the system back rather than the arrow.
        check(app.shows("\u2039") && !app.shows("Справочники"))
        app.back()
        app.waitFor("Справочники")
        app.waitFor("Настройки компании")
    }
}
