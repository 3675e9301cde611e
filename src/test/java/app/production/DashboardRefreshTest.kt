/*
 * Checks that the home tab fetches its figures again each time it is shown. After the UI sign-in,
 * an order is created directly through OrderApiClient on a separate PartBackend session. The test
 * then leaves for the "Ещё" tab and returns to "Главная", expecting the new order's customer to
 * appear. The server is started once per class and reset before each test, and Koin is stopped
 * after each test so the next MainActivity can start it again.
 */
package app.production

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.orders.api.OrderApiClient
import app.orders.api.createOrder
import app.production.PartBackend.http
import app.production.PartBackend.session
import com.welnomex.mobile.android.AppDriver
import com.welnomex.mobile.android.MainActivity
import com.welnomex.mobile.feature.orders.data.CreateOrderRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Job 10: the dashboard loads its figures again when the tab is shown again. */
@RunWith(RobolectricTestRunner::class)
class DashboardRefreshTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() { AppDriver.startBackend() }
    }

    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app by lazy { AppDriver(rule) }

    @Before fun fresh() = PartBackend.reset()

    @After fun tearDown() = stopKoin()

    @Test fun anOrderMadeMeanwhileShowsOnComingBack() {
        app.signIn()
        app.waitFor("Заказы за период")
        // The seeded customer has no orders yet, so nobody shows among the latest orders.
        check(!app.shows("Саидова Мадина"))
        // The order is made outside the UI after the first load, so only a reload on returning to
        // the tab can show it.
        runBlocking { OrderApiClient(http(session())).createOrder(CreateOrderRequest("cus-seed", "ул. Мира, 7")) }
        app.click("Ещё")
        app.waitFor("Команда")
        app.click("Главная")
        app.waitFor("Саидова Мадина")
    }
}
