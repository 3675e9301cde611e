/*
 * Drives MainActivity's signed-out screens through AppDriver and ShellSteps against a backend
 * started once for the class, then checks the backend's store to confirm each flow took effect.
 * Each test resets the shared backend first. Teardown closes the shell steps, clears
 * SharedStateHolder and stops Koin, so every test's activity starts without state left from the
 * last one. The reset-link tests put a token straight into the store. They then hand the link to
 * the app either as a cold-start intent or as a new intent to the running activity, and both paths
 * finish in setNewPassword.
 */
package com.welnomex.mobile.android

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.navigation3.SharedStateHolder
import backend.LEGAL_VERSION
import backend.StandInBackend
import backend.User
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The signed-out jobs from MainActivity against the stand-in backend: forgot password (job 3), reset from a link
 * (job 4), e-mail verification by code (job 5) and company registration with legal consent (job 6).
 */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { AppDriver.startBackend() }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app by lazy { AppDriver(rule) }
    private val steps by lazy { ShellSteps(app) }
    private val store get() = app.backend.store
    /**
     * A getter, not a stored value, so each read looks the owner up again in the store as it is
     * after the latest reset; the `!!` fails the test if no user has AppDriver.EMAIL.
     */
    private val owner get() = store.userByEmail(AppDriver.EMAIL)!!

    /**
     * The backend is started only once per class, so it is reset before each test to keep one
     * test's users, mails and tokens out of the next.
     */
    @Before fun fresh() = StandInBackend.shared.reset()

    @After fun tearDown() {
        steps.close()
        // Cleared together with Koin so the next test's activity does not pick up the value this
        // activity left in the holder.
        SharedStateHolder.mutableState.value = null
        stopKoin()
    }

    /** A reset link the backend issued for the owner, as its letter carries it. */
    private fun resetLink(): String {
        // The token is mapped to the owner in resetTokens, which is how the backend knows whose
        // password the link may change; the URL carries it as the token query parameter.
        val token = store.token()
        store.resetTokens[token] = owner
        return "https://portal.example/reset-password?token=$token"
    }

    private fun setNewPassword() {
        app.waitFor("Сменить пароль")
        // A link already carries its token, so this screen must not also ask for a link or a code.
        assertTrue(!app.shows("Ссылка или код из письма"))
        app.type("Новый пароль", "Window2025")
        app.click("Сменить пароль")
        app.waitFor("Пароль изменён. Войдите с новым паролем")
        // The password is read back from the store, which proves the form's request reached the
        // backend.
        assertEquals("Window2025", owner.password)
    }

    @Test fun aResetRequestLeadsToTheCodeScreenAndBackReturns() {
        app.waitFor("Забыли пароль?")
        app.click("Забыли пароль?")
        app.type("Эл. почта", AppDriver.EMAIL)
        app.click("Отправить письмо")
        app.waitFor("Мы отправили код на ${AppDriver.EMAIL}")
        // The last sent letter's subject shows that the request made the backend send a reset
        // letter.
        assertEquals("Восстановление пароля", store.mails.last().subject)
        app.back()
        app.waitFor("Отправить письмо")
    }

    @Test fun aResetLinkOpensTheNewPasswordFormAtAColdStart() {
        steps.restart(steps.linkIntent(resetLink()))
        setNewPassword()
    }

    @Test fun aResetLinkReachingTheRunningAppOpensTheNewPasswordForm() {
        app.waitFor("Вход в Examplia")
        steps.newIntent(steps.linkIntent(resetLink()))
        setNewPassword()
    }

    @Test fun anAddressIsVerifiedByTheResentCode() {
        // The user is put straight into the store, unverified and with a known code, so signing in
        // with it lands on the not-confirmed screen.
        val user = User(store.newId("usr"), "new@example.com", "Secret12", "Иван", null, "SALES_MANAGER", owner.tenant, store.now())
        user.emailVerified = false
        user.verificationCode = "111111"
        store.users += user
        app.signIn(user.email, user.password)
        app.waitFor("Аккаунт не подтвержден")
        app.click("Забыли пароль?")
        app.type("Эл. почта", user.email)
        app.click("Отправить письмо")
        app.waitFor("Мы отправили код на ${user.email}")
        app.click("Отправить код ещё раз")
        app.waitFor("Новый код отправлен")
        val code = user.verificationCode!!
        // Resending must replace the code. The code read after the resend is the new one, and that
        // is the one typed below.
        assertTrue(code != "111111")
        app.type("Код", code)
        app.click("Подтвердить")
        app.waitFor("Почта подтверждена")
        assertTrue(user.emailVerified)
    }

    @Test fun aCompanyIsRegisteredWithTheLegalConsent() {
        app.waitFor("Зарегистрировать компанию")
        app.click("Зарегистрировать компанию")
        app.waitFor("Принимаю условия")
        app.type("Название компании", "Двери Юг")
        app.type("Ваше имя", "Мария")
        app.type("Эл. почта", "maria@example.com")
        app.type("Пароль", "Doors2025")
        app.click("Принимаю условия и даю согласие на обработку данных")
        app.click("Зарегистрировать компанию")
        app.waitFor("Мы отправили код на maria@example.com")
        // The new tenant is found through the user registered with the entered address.
        val tenant = store.userByEmail("maria@example.com")!!.tenant
        assertEquals("Двери Юг", tenant.companyName)
        assertEquals(LEGAL_VERSION, tenant.legalAcceptedVersion)
    }
}
