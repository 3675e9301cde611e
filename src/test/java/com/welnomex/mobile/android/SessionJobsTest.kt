/*
 * Signs in against the backend and ends the session by each path the app offers. After each path
 * it checks the screen the app shows and the session or tenant record in the backend's store.
 * ShellSteps supplies the process restart, the second device's login and the clicks inside
 * dialogs. In tearDown its close runs before stopKoin.
 */
package com.welnomex.mobile.android

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.session.SessionStore
import backend.LEGAL_VERSION
import backend.StandInBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Leaving the account from MainActivity against the stand-in backend: log out and the sign-out notices (job 7),
 * account deletion (job 8), and the owner's consent to a new edition of the company's documents.
 */
@RunWith(RobolectricTestRunner::class)
class SessionJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { AppDriver.startBackend() }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app by lazy { AppDriver(rule) }
    private val steps by lazy { ShellSteps(app) }
    private val store get() = app.backend.store
    /**
     * The owner is looked up again on each read, because the store is reset before every test.
     */
    private val owner get() = store.userByEmail(AppDriver.EMAIL)!!

    @Before fun fresh() = StandInBackend.shared.reset()

    @After fun tearDown() {
        steps.close()
        stopKoin()
    }

    private fun signedIn() {
        app.signIn()
        app.waitFor("Справочники")
    }

    @Test fun theOwnerAcceptsANewEditionOfTheCompanyDocuments() {
        // Clearing the accepted version makes the owner's company owe consent to the current
        // edition at the next sign-in.
        owner.tenant.legalAcceptedVersion = null
        app.signIn()
        app.waitFor("Документы компании обновились")
        app.click("Я ознакомился с документами и принимаю их")
        app.click("Принять и продолжить")
        val end = System.currentTimeMillis() + 15_000
        // No screen text marks the end of the acceptance call, so the store is polled every 20 ms
        // for up to 15 seconds. The assert then reports whatever value was last seen.
        while (owner.tenant.legalAcceptedVersion != LEGAL_VERSION && System.currentTimeMillis() < end) Thread.sleep(20)
        assertEquals(LEGAL_VERSION, owner.tenant.legalAcceptedVersion)
    }

    @Test fun loggingOutEndsTheSessionOnTheServer() {
        signedIn()
        // single() also fails the test unless signing in left exactly one active session for the
        // owner.
        val session = store.activeSessions(owner).single()
        app.click("Ещё")
        app.click("Выйти")
        app.waitFor("Вход в Examplia")
        assertEquals("REVOKED", session.state)
    }

    @Test fun aLoginTakenOverElsewhereSignsOutWithTheNotice() {
        signedIn()
        // A forced login made outside the app marks every active session of the owner SUPERSEDED
        // in the store, including the app's own.
        steps.signInElsewhere(force = true)
        // The next call of the app meets the superseded session.
        app.click("Заказы")
        app.waitFor("Выполнен вход с другого устройства, войдите заново")
    }

    @Test fun anUnreadableSavedLoginSignsOutWithTheNotice() {
        signedIn()
        // commit() writes the saved session blob synchronously, so the restart below reads the
        // replaced value.
        GlobalContext.get().get<SessionStore>().prefs().edit().putString(SessionStore.BLOB_KEY, "bm90IGEgc2Vzc2lvbg==").commit()
        steps.restart()
        app.waitFor("Сохранённый вход на этом устройстве недействителен, войдите заново")
    }

    @Test fun theAccountIsDeletedAfterThePreviewAndSignedOutWithTheNotice() {
        signedIn()
        app.click("Ещё")
        app.click("Удалить аккаунт")
        app.waitFor("Будут удалены компания «Окна Плюс» и все её данные")
        steps.clickInDialog("Продолжить")
        app.type("Пароль", AppDriver.PASSWORD)
        steps.clickInDialog("Удалить аккаунт")
        app.waitFor("Запрос принят. Удаление до")
        app.waitFor("Вопросы — support@company.example")
        assertTrue(owner.tenant.deletionRequest != null)
    }
}
