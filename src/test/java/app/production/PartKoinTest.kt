package app.production

import app.lengths.OrderPrintViewModel
import app.lengths.OrderStockLengthsViewModel
import app.lengths.ProductionViewModel
import app.remnants.MovementsViewModel
import app.remnants.RemnantReceiptViewModel
import app.remnants.StockMovementViewModel
import app.reports.ProfitReportViewModel
import app.ui.screens.DashboardViewModel
import backend.StandInBackend
import com.welnomex.mobile.app.OrderStockLengthsRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/** The app's own Koin graph (started by the application) gives every view model of the part, with its destination's parameters. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PartKoinTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            StandInBackend.shared
        }
    }

    @Before
    fun main() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun stop() {
        Dispatchers.resetMain()
        stopKoin()
    }

    @Test
    fun theViewModelsResolve() {
        val koin = GlobalContext.get()
        koin.get<DashboardViewModel>()
        koin.get<ProductionViewModel>()
        koin.get<MovementsViewModel>()
        koin.get<StockMovementViewModel>()
        koin.get<RemnantReceiptViewModel>()
        koin.get<ProfitReportViewModel>()
        koin.get<OrderPrintViewModel> { parametersOf("o1") }
        assertEquals("o1", koin.get<OrderStockLengthsViewModel> { parametersOf(OrderStockLengthsRoute("o1", "NEW")) }.orderId)
    }
}
