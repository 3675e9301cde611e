/*
 * Renders customer screens alone, with view models built on a CustomerApiClient to
 * StandInSession's server, to check the list's search and the new-customer form's duplicate-phone
 * branch. Dispatchers.Unconfined runs each view-model coroutine on the calling thread until its
 * first suspension. StandInSession starts in the field initializer, so each test instance gets its
 * own server, and stop shuts it down after the test.
 */
package app.customers

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import app.ui3.AppTheme
import customer.api.CustomerApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Branches of job 32 the walk from the start (CustomersDocumentsBillingJobsTest) leaves: the list's search with
 * no match, and the new-customer form's customer of the same phone picked instead of a new one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomersJobTest {
    @get:Rule
    val rule = createComposeRule()

    private val standIn = StandInSession()
    private val api = CustomerApiClient(standIn.http)
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun stop() = standIn.stop()

    private fun tenant() = standIn.backend.store.userByEmail("owner@example.com")!!.tenant

    /**
     * Blocks until some node holds the text as a substring, or fails the test after 15 seconds.
     */
    private fun waitForText(text: String) =
        rule.waitUntil(15_000) { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun theListsSearchKeepsTheCustomersItMatchesAndSaysWhenNoneDo() {
        val list = CustomersViewModel(api, scope)
        rule.setContent { AppTheme(false) { CustomersScreen({ _, _ -> }, { _, _ -> }, {}, {}, list) } }
        waitForText("Саидова Мадина")
        // "Зайцев" matches no seeded customer, so the list empties and the no-match message is
        // shown.
        rule.onNodeWithText("Поиск по имени или телефону").performTextInput("Зайцев")
        waitForText("Клиенты не найдены")
        // The field is found by the text it now holds; lowercase "саид" still has to bring back
        // the seeded customer.
        rule.onNodeWithText("Зайцев").performTextReplacement("саид")
        // Waits for both the single id and loading to end, so a list left over from an earlier
        // search cannot pass the check.
        rule.waitUntil(15_000) { list.uiState.value.items.map { it.id } == listOf("cus-seed") && !list.uiState.value.isLoading }
        waitForText("Саидова Мадина")
    }

    @Test
    fun theFormWarnsOfACustomerWithTheSamePhoneAndPicksHim() {
        val form = CustomerSuggestViewModel(api, scope)
        val picked = mutableListOf<Pair<String, String>>()
        // Only the second callback records anything: the id and name of the customer that is
        // picked.
        rule.setContent { AppTheme(false) { customerScreen({ _, _ -> }, { id, name -> picked += id to name }, {}, null, form) } }
        rule.onNodeWithText("Телефон").performTextInput("992901234567")
        // These are the same digits as the seeded customer's phone, which triggers the warning.
        waitForText("Клиент с таким телефоном уже есть")
        // Saving waits until the user picks the customer or keeps the new one.
        assertEquals(false, form.uiState.value.isValid)
        rule.onNodeWithText("Выбрать клиента").performScrollTo().performClick()
        assertEquals(listOf("cus-seed" to "Саидова Мадина"), picked)
        // Picking the existing customer creates no new one, so createdId stays null.
        assertNull(form.uiState.value.createdId)
    }
}
