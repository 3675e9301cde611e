package app.calculation2

import app.calculation.Editing
import app.calculation.LoadFailed
import app.calculation.PositionNoteViewModel
import app.serializers.CalculationsApi
import app.sliding.CalcWizardState
import app.sliding.ProductType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The rules the calculations jobs rest on, through their view models against the stand-in backend:
 * the note editor's limit and exit prompt and a position that is gone, the wizard's save-and-calculate
 * that skips an unchanged request and opens another position (a copy that joins its order runs from MainActivity in
 * CalculationStartJobsTest).
 */
@RunWith(RobolectricTestRunner::class)
class CalculationJobsTest {

    private val tenant get() = CalculationStandIn.tenant

    @Before
    fun start() = CalculationStandIn.start()

    @After
    fun stop() = CalculationStandIn.stop()

    /** Waits for [check] on [flow], letting the main thread run what the view models posted to it. */
    private fun <T> await(flow: StateFlow<T>, check: (T) -> Boolean): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val value = flow.value
            if (check(value)) return value
            assertTrue("timed out waiting", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    @Test
    fun noteKeepsAThousandCharactersAndAsksBeforeLeaving() {
        val id = CalculationStandIn.window(1200)
        val vm = CalculationStandIn.viewModel<PositionNoteViewModel> { parametersOf(id) }
        val editing = await(vm.editState) { it is Editing } as Editing
        assertEquals("Окно", editing.product)
        // A surrogate pair at the limit is not cut in half.
        vm.edit("a".repeat(999) + "\uD83D\uDE00")
        assertEquals(999, (vm.editState.value as Editing).text.length)
        vm.requestExit()
        assertTrue((vm.editState.value as Editing).askingExit)
        vm.stay()
        assertFalse((vm.editState.value as Editing).askingExit)

        // A position that is gone says so.
        val missing = CalculationStandIn.viewModel<PositionNoteViewModel> { parametersOf("calc-404") }
        assertTrue(await(missing.editState) { it !is app.calculation.Loading } is LoadFailed)
    }

    @Test
    fun wizardSavesThenCalculatesSkipsAnUnchangedRequestAndOpensAnotherPosition() = runBlocking {
        val api = GlobalContext.get().get<CalculationsApi>()
        val wizard = CalcWizardState(
            customerId = "cus-seed", productType = ProductType.WINDOW, widthMm = 1200, heightMm = 1400,
            lanviTixId = "sys-pvc70", glazingId = "gl-1k",
        )
        val state = CalculationWizardViewModelState.initial(wizard)
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
        val messages = app.pricing2.ActionInvoker(0, CalcStateHandler(state) {}, CalcStateHandler::class.java, "validateSelection", "validateSelection()V", 0, 24)
        val controller = CalculationController(state, scope, api, {}, messages)
        controller.submitAndFetch(wizard.toCreateCalculationRequest()!!)
        val done = state.value
        assertEquals(WizardPhase.CALCULATED, done.phase)
        val saved = tenant.calculations.single().data
        assertEquals(saved.id, done.wizard.calculationId)
        assertEquals(saved.result?.sellingPriceKopecks, done.result?.sellingPriceKopecks)
        // The same request again is not sent; a changed size is.
        assertFalse(controller.needsSubmit(done))
        assertTrue(controller.needsSubmit(done.copy(wizard = done.wizard.copy(widthMm = 1300))))

        // Another position opens in the wizard: nothing to save, so it loads at once.
        val other = CalculationStandIn.window(900, 900)
        controller.onIntent(CalculationIdIntent(other))
        val opened = await(state) { it.wizard.calculationId == other && it.pendingMove == null && !it.loadingExisting }
        assertEquals(app.sliding.ErrorFocus.CONSTRUCTOR, opened.wizard.step)
        assertEquals(900, opened.wizard.widthMm)
        scope.cancel()
    }

    @Test
    fun aFailedLoadOfAnotherPositionKeepsTheOpenOneLocked() = runBlocking {
        val api = GlobalContext.get().get<CalculationsApi>()
        val id = CalculationStandIn.window(1200)
        // The position is in a quotation.
        tenant.calculations.single { it.data.id == id }.let { it.data = it.data.copy(status = "LOCKED") }
        val state = CalculationWizardViewModelState.initial(CalcWizardState(customerId = "cus-seed"))
        val scope = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO)
        val messages = app.pricing2.ActionInvoker(0, CalcStateHandler(state) {}, CalcStateHandler::class.java, "validateSelection", "validateSelection()V", 0, 24)
        val controller = CalculationController(state, scope, api, {}, messages)
        controller.loadCalculation(id)
        assertTrue(state.value.positionLocked)
        // Another position that is gone: its load fails, and the locked one stays shown and locked.
        controller.onIntent(CalculationIdIntent("calc-404"))
        val failed = await(state) { it.pendingMove == null && !it.loadingExisting && it.error != null }
        assertEquals(id, failed.wizard.calculationId)
        assertTrue(failed.positionLocked)
        assertFalse(controller.needsSubmit(failed.copy(wizard = failed.wizard.copy(widthMm = 1300))))
        scope.cancel()
    }

    /** A fresh wizard UI state around [wizard], as the wizard view model starts it. */
    private object CalculationWizardViewModelState {
        fun initial(wizard: CalcWizardState) = MutableStateFlow(
            CalcWizardUiState(
                wizard, null, null, WizardPhase.EDITING, false,
                app.order.Loading, app.order.Loading, app.order.Loading, app.order.Loading, app.order.Loading, app.order.Loading,
                ConnectorCatalog(), app.sliding.SystemOpeningCapabilities(), app.sliding.DoorLeafCatalog(), app.sliding.SystemSlidingCapability(),
                null, false, emptyList(), null, com.welnomex.mobile.core.money.CurrencyMeta.Unknown, null, true, true,
                app.network2.Availability(), emptyList(), null, null, false,
            ),
        )
    }
}
