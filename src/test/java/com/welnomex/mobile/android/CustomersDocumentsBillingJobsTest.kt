/*
 * Drives MainActivity through customers, an order's quotation and billing, against a backend
 * started once for the class and reset before each test. The UI is driven with AppDriver and with
 * a local click helper that first scrolls nested targets into view. The backend answers on its own
 * thread, so every result is checked in the tenant's store through waitUntil, not right after a
 * click. The quotation test builds its order and calculated window over the backend's HTTP API
 * with post(), so the UI only has to open the order. It then follows the PDF into the documents
 * cache and into the share chooser that Robolectric records.
 */
package com.welnomex.mobile.android

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.document.ui.DocumentCacheCleaner
import java.io.File
import java.net.HttpURLConnection
import java.net.URI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Customers (job 32), an order's quotation (job 21) and billing (job 35) from MainActivity against the stand-in backend. */
@RunWith(RobolectricTestRunner::class)
class CustomersDocumentsBillingJobsTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { AppDriver.startBackend() }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app by lazy { AppDriver(rule) }
    /**
     * Re-read on each access, so assertions see the store's current tenant rather than one
     * captured before a reset.
     */
    private val tenant get() = app.backend.store.userByEmail(AppDriver.EMAIL)!!.tenant

    @Before fun fresh() = app.backend.reset()

    @After fun tearDown() = stopKoin()

    /** Waits in real time until [check] holds: the backend answers on its own thread. */
    private fun waitUntil(check: () -> Boolean) {
        // Polls for up to 15 seconds of real time. If the deadline passes, the failure message is
        // the screen dump from app.screen(), so the test log shows what was visible.
        val end = System.currentTimeMillis() + 15_000
        while (!check()) {
            check(System.currentTimeMillis() < end) { app.screen() }
            // Lets Compose apply any answer that has arrived before the next check.
            rule.waitForIdle()
            Thread.sleep(20)
        }
    }

    /** Scrolls to the clickable node that shows [text] and clicks it (it may lie below the fold). */
    private fun click(text: String) {
        // An exact text match is tried first. If there is none, it falls back to a substring
        // match, such as a button whose label is longer than the given words; [0] throws when
        // neither finds a node.
        val exact = rule.onAllNodes(hasClickAction() and hasText(text))
        val node = if (exact.fetchSemanticsNodes().isNotEmpty()) exact[0] else rule.onAllNodes(hasClickAction() and hasText(text, substring = true))[0]
        // Tabs and bars lie in no scrolling parent.
        if (node.fetchSemanticsNode().let { n -> generateSequence(n.parent) { it.parent }.any { SemanticsActions.ScrollBy in it.config } }) node.performScrollTo()
        node.performClick()
        rule.waitForIdle()
    }

    @Test fun aCustomerIsFoundEditedArchivedRestoredAndANewOneMade() {
        app.signIn()
        app.waitFor("Справочники")
        click("Заказы")
        click("Новый заказ")
        click("Выбрать из списка клиентов")
        app.waitFor("Саидова Мадина")
        click("Саидова Мадина")
        app.waitFor("Почта")
        click("Изменить")
        app.waitFor("Сохранить")
        app.type("Адрес", "Душанбе, ул. Айни, 5")
        click("Сохранить")
        // The save is confirmed in the store because the request completes on the backend's
        // thread.
        waitUntil { tenant.customers.single { it.id == "cus-seed" }.address == "Душанбе, ул. Айни, 5" }
        app.waitFor("Перенести в архив")
        // Back from the edit form, the card shows what was saved.
        app.waitFor("Душанбе, ул. Айни, 5")
        click("Перенести в архив")
        app.waitFor("Перенести клиента в архив?")
        click("Перенести в архив")
        waitUntil { tenant.customers.single { it.id == "cus-seed" }.archivedAt != null }
        app.waitFor("Вернуть из архива")
        click("Вернуть из архива")
        waitUntil { tenant.customers.single { it.id == "cus-seed" }.archivedAt == null }
        // Back on the new order's customer step, a new customer is made and handed to the order.
        app.back()
        app.waitFor("Поиск по имени или телефону")
        app.back()
        app.waitFor("Добавить клиента и продолжить")
        app.type("Фамилия *", "Петров")
        app.type("Имя *", "Иван")
        click("Добавить клиента и продолжить")
        waitUntil { tenant.customers.any { it.lastName == "Петров" && it.firstName == "Иван" } }
        app.waitFor("Клиент: Петров Иван")
    }

    @Test fun anOrdersQuotationIsMadeAndItsPdfKept() {
        app.signIn()
        app.waitFor("Справочники")
        val orderId = orderWithCalculatedWindow()
        click("Заказы")
        app.waitFor(tenant.orders.single().number)
        click(tenant.orders.single().number)
        app.waitFor("Сформировать КП")
        click("Сформировать КП")
        waitUntil { tenant.documents.size == 1 }
        app.waitFor("Открыть PDF ›")
        // Kept so that the replacement below can be told apart by its id.
        val first = tenant.documents.single().item
        assertEquals(orderId, first.orderId)
        // Made again after its confirmation: the old one is replaced.
        click("Сформировать заново")
        app.waitFor("Сформировать КП заново?")
        click("Заменить КП")
        // The wait holds only when exactly one document is left and it is not the first one. While
        // both, or neither, exist, singleOrNull gives null and polling goes on.
        waitUntil { tenant.documents.singleOrNull()?.item?.id.let { it != null && it != first.id } }
        val document = tenant.documents.single().item
        // The card lists the new one once the build's note is gone.
        waitUntil { !app.shows("Формируем КП") && !app.shows("Документ формируется") }
        click("Коммерческое предложение")
        click("А4 книжная")
        app.waitFor("КП · А4 книжная")
        // The unmerged tree is searched because the page's description may be merged into a parent
        // node in the default tree.
        waitUntil { rule.onAllNodes(hasContentDescription("Страница 1"), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        val pdf = File(DocumentCacheCleaner(rule.activity).documentsDir(), "kp-${document.id}.pdf")
        // A PDF file starts with the bytes "%PDF", so the first four bytes show a real PDF was
        // written to the cache under the document's id.
        assertEquals("%PDF", pdf.readBytes().copyOfRange(0, 4).decodeToString())
        // Shared: the share sheet gets that file through the app's provider.
        click("Поделиться")
        // Robolectric's shadow records activities started by the app; the next one must be the
        // chooser that wraps the send intent.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        @Suppress("DEPRECATION")
        assertEquals("content://com.welnomex.mobile.android.documents/documents/${pdf.name}", send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
        // Removed after its confirmation: a new one can be made.
        click("Закрыть")
        click("Удалить КП")
        app.waitFor("Удалить КП?")
        click("Удалить КП")
        waitUntil { tenant.documents.isEmpty() }
        app.waitFor("Сформировать КП")
    }

    @Test fun aPlanIsChosenAndItsClaimSentWhileBillingStaysUnpaid() {
        app.signIn()
        app.waitFor("Справочники")
        click("Ещё")
        click("Тариф и оплата")
        app.waitFor("Пробный период")
        click("Бизнес")
        click("Подать заявку")
        // Who paid is asked before anything goes out.
        app.waitFor("Кто платил (ФИО или компания)")
        click("Отправить заявку")
        app.waitFor("Укажите, кто платил")
        app.type("Кто платил (ФИО или компания)", "ООО «Окна Плюс»")
        click("Алиф, карта")
        click("Отправить заявку")
        waitUntil { tenant.claims.isNotEmpty() }
        val claim = tenant.claims.single()
        // Compared as one list so a failure shows all three fields at once.
        assertEquals(listOf("SUBMITTED", "ALIF_CARD", "plan-business"), listOf(claim.status, claim.channel, claim.planId))
        app.waitFor("На проверке")
        // A submitted claim leaves the tenant unpaid until it is approved.
        assertNull(tenant.paidUntil)
        click("История заявок")
        app.waitFor("ЗАЯВКИ · 1")
    }

    /** An order of the seeded customer with one calculated window, made through the backend's own API. */
    private fun orderWithCalculatedWindow(): String {
        // A session is opened in the store to get an access token without signing in over HTTP.
        val token = app.backend.store.openSession(app.backend.store.userByEmail(AppDriver.EMAIL)!!).access
        val system = tenant.systems.first { "WINDOW" in it.applicableProductTypes }.id
        val glazing = tenant.glazings.first().id
        // Order, then a calculation tied to it by orderId, then the calculate call; each step
        // needs the id returned by the one before.
        val orderId = post(token, "api/v1/orders", """{"customerId":"cus-seed","address":"Душанбе, ул. Рудаки, 10"}""")
        val calc = post(
            token, "api/v1/calculations",
            """{"customerId":"cus-seed","productType":"WINDOW","widthMm":1200,"heightMm":1400,"lanviTixId":"$system","glazingId":"$glazing","orderId":"$orderId"}""",
        )
        post(token, "api/v1/calculations/$calc/calculate", "{}")
        return orderId
    }

    private fun post(token: String, path: String, json: String): String {
        // On an error status, HttpURLConnection's inputStream throws, which fails the test. The
        // `!!` fails it too when the answer holds no "id" string, and only the first "id" in the
        // answer is returned.
        val connection = URI(app.backend.baseUrl + path).toURL().openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Authorization", "Bearer $token")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(json.toByteArray()) }
        val answer = connection.inputStream.use { it.readBytes().decodeToString() }
        return Regex("\"id\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1]
    }
}
