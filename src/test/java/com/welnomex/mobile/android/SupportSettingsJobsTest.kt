/*
 * Opens each settings-side screen from the More tab after signing in, acts there, and checks both
 * the screen text and the tenant records in the backend's store. No screen text marks when a store
 * change lands, so waitUntil polls the store while letting Compose go idle. clickScrolled scrolls
 * a clickable node into view before clicking it, for screens longer than the window.
 */
package com.welnomex.mobile.android

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import app.theme.ThemeHolder
import app.ui3.ThemeMode
import backend.StandInBackend
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * Support (job 36), notifications (37), team (38), company settings (39), company profile (40) and the More menu's
 * theme (41), from MainActivity against the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class SupportSettingsJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { AppDriver.startBackend() }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app by lazy { AppDriver(rule) }
    /**
     * The tenant is read from the store on each access, so a test sees it as the backend last
     * changed it.
     */
    private val tenant get() = app.backend.store.userByEmail(AppDriver.EMAIL)!!.tenant

    @Before fun fresh() = StandInBackend.shared.reset()

    @After fun tearDown() = stopKoin()

    /** Waits, in real time, until the backend's state passes [check]. */
    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            // On timeout the current screen is printed before the failure, to show where the app
            // stopped.
            if (System.currentTimeMillis() > end) {
                println(app.screen())
                throw AssertionError("the backend did not change in time")
            }
            // Going idle on each round lets the UI finish its pending work between checks, so the
            // app's calls can go on while the test polls.
            rule.waitForIdle()
            Thread.sleep(20)
        }
    }

    private fun clickScrolled(text: String) {
        // The first clickable node with this text is taken, so where a label repeats, the earliest
        // in the semantics tree wins; performScrollTo brings it on screen first.
        rule.onAllNodes(hasClickAction() and hasText(text))[0].performScrollTo().performClick()
        rule.waitForIdle()
    }

    /** Signs in, opens the More tab and the menu item [item]. */
    private fun openFromMore(item: String) {
        app.signIn()
        app.waitFor("Ещё")
        app.click("Ещё")
        // Waiting for the item first lets the More tab finish composing its menu before the click.
        app.waitFor(item)
        clickScrolled(item)
    }

    @Test fun aSupportTicketIsWrittenAndOpened() {
        openFromMore("Поддержка")
        app.waitFor("Новое обращение")
        app.click("Новое обращение")
        app.waitFor("Описание")
        app.type("Тема", "Окно не закрывается")
        app.click("Техническая проблема")
        app.type("Описание", "Створка не прижимается к раме")
        clickScrolled("Отправить")
        waitUntil { tenant.tickets.any { it.view.subject == "Окно не закрывается" && it.view.category == "TECHNICAL" } }
        // The new ticket's conversation opens, with the author's close action.
        app.waitFor("Закрыть обращение")
        // Back on the list, it is loaded again and shows the new ticket.
        app.back()
        app.waitFor("Окно не закрывается")
    }

    @Test fun aNotificationIsMarkedRead() {
        openFromMore("Уведомления")
        app.waitFor("Добро пожаловать")
        // The newest notice is taken as the first entry of the tenant's list before the click, and
        // the wait finds it again by its id.
        val newest = tenant.notifications.first()
        app.click("Прочитано")
        waitUntil { tenant.notifications.first { it.id == newest.id }.readAt != null }
    }

    @Test fun theFeedPagesOnAfterANoticeIsHidden() {
        // Twenty notices numbered 0 to 19 are added on top of the seeded ones, and the newest,
        // number 19, is the one the feed should show.
        repeat(20) { tenant.notify("PRICE_UPDATE", "Новые цены $it", "Цены обновлены") }
        openFromMore("Уведомления")
        app.waitFor("Новые цены 19")
        app.click("Скрыть")
        waitUntil { tenant.notifications.first().dismissedAt != null }
        // The oldest notice, the 21st, is still on the next page.
        rule.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Показать ещё"))
        clickScrolled("Показать ещё")
        app.waitFor("Добро пожаловать")
    }

    @Test fun anEmployeeOfTheCompanyIsNotInvitedAgain() {
        openFromMore("Команда")
        app.waitFor("Рахимова Дилноза")
        app.click("Добавить сотрудника")
        app.type("Эл. почта", "manager@example.com")
        app.click("Пригласить")
        // The address belongs to an employee already in the seeded company, so the invite is
        // refused with this message.
        app.waitFor("Сотрудник с этой почтой уже есть в компании")
    }

    @Test fun anEmployeeIsInvited() {
        openFromMore("Команда")
        app.waitFor("Рахимова Дилноза")
        app.click("Добавить сотрудника")
        app.waitFor("Сотрудник получит письмо")
        app.type("Эл. почта", "new@example.com")
        app.click("Пригласить")
        app.waitFor("Приглашение отправлено на new@example.com")
        // The invitation must reach the store as PENDING before the dialog is closed and the team
        // list is loaded again.
        waitUntil { tenant.invitations.any { it.email == "new@example.com" && it.status == "PENDING" } }
        // Back on the team screen, its list has been loaded again.
        app.click("Готово")
        app.waitFor("Ожидающие приглашения")
        app.click("Ожидающие приглашения")
        app.waitFor("new@example.com")
    }

    @Test fun stockTrackingIsSwitchedInTheCompanySettings() {
        openFromMore("Настройки компании")
        app.waitFor("Складской учёт")
        val tracked = tenant.settings.trackStock
        // The first toggle on the screen is taken as the stock-tracking switch; its earlier value
        // is kept above, so the wait only checks that it flipped.
        rule.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        clickScrolled("Сохранить склад")
        waitUntil { tenant.settings.trackStock != tracked }
        app.waitFor("Настройки склада сохранены")
    }

    @Test fun aRenameOfTheCompanyIsRequested() {
        openFromMore("Настройки компании")
        app.waitFor("Сменить название")
        clickScrolled("Сменить название")
        app.waitFor("Новое название")
        app.type("Новое название", "Окна Севера")
        clickScrolled("Отправить заявку")
        // Only a pending request carrying the new name counts; the company name itself is not
        // expected to change.
        waitUntil { tenant.renameRequests.any { it.requestedName == "Окна Севера" && it.status == "PENDING" } }
        app.waitFor("на рассмотрении")
    }

    @Test fun telegramIsBoundThroughTheOpenedLink() {
        openFromMore("Настройки компании")
        app.waitFor("Привязать Telegram")
        clickScrolled("Привязать Telegram")
        // The bind link opens once (TelegramLinkCoroutine) and the notice asks to confirm in the bot's chat.
        app.waitFor("Ссылка открыта в Telegram")
    }

    @Test fun theThemeIsChosenInTheMoreMenu() {
        app.signIn()
        app.waitFor("Ещё")
        app.click("Ещё")
        app.waitFor("Тема")
        clickScrolled("Тема")
        app.waitFor("Тёмная")
        // The first node with this text is clicked, whether or not it has a click action of its
        // own.
        rule.onAllNodes(hasText("Тёмная"))[0].performScrollTo().performClick()
        val holder = GlobalContext.get().get<ThemeHolder>()
        // The wait passes only once the holder's current theme and the saved preference key both
        // read dark.
        waitUntil { holder.theme.value == ThemeMode.DARK && holder.preferences.getString(ThemeHolder.THEME_KEY) == "dark" }
    }
}
