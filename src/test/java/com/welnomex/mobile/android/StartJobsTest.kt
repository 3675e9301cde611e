package com.welnomex.mobile.android

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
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

    @After fun tearDown() = stopKoin()

    @Test fun aFreshStartShowsTheSignInScreen() {
        app.waitFor("Вход в Examplia")
        app.waitFor("Зарегистрировать компанию")
    }

    @Test fun signingInLandsOnTheMainTabs() {
        app.signIn()
        app.waitFor("Ещё")
        app.waitFor("Справочники")
    }

    @Test fun aWrongPasswordShowsTheServersError() {
        app.signIn(password = "wrong")
        app.waitFor("Неверная почта или пароль")
    }
}
