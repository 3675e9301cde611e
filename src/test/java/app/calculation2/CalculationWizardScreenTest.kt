/*
 * Drives the calculation wizard screen alone in a compose rule, with its view model taken from
 * CalculationStandIn for a route carrying only the seeded customer, to check the door's rows in
 * the options dialog. Each step taps a row on screen, then waits on the view model's uiState
 * rather than on the screen, so the check is on what the tap stored. CalculationStandIn.start runs
 * before every test and stop after it, so the view model and tenant read a server that is set up
 * for that test.
 */
package app.calculation2

import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTouchInput
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onFirst
import androidx.test.espresso.Espresso
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.ui3.AppTheme
import com.welnomex.mobile.app.CalcWizardRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The door's rows of the wizard's options dialog (threshold, sandwich panel, leaf profile), through the wizard's own
 * screens, the app's Koin graph and the stand-in backend (the window's path runs from MainActivity in
 * CalculationStartJobsTest).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h1500dp")
class CalculationWizardScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val tenant get() = CalculationStandIn.tenant

    @Before
    fun start() = CalculationStandIn.start()

    @After
    fun stop() = CalculationStandIn.stop()

    /**
     * Blocks until some node holds the text as a substring, or fails the test after 10 seconds; it
     * checks nothing beyond presence.
     */
    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aDoorTakesItsThresholdPanelAndLeafProfileInTheOptions() {
        // With no position in the route, the wizard opens on its product-type choice, which the
        // wait for "Что считаем" below expects.
        val viewModel = CalculationStandIn.viewModel<CalculationWizardViewModel> { parametersOf(CalcWizardRoute("cus-seed", null, null)) }
        compose.setContent { AppTheme(false) { CalcWizardScreen({}, {}, {}, {}, viewModel) } }
        waitFor("Что считаем")
        compose.onNodeWithText("Дверь").performClick()
        waitFor("СИСТЕМА")
        // The system is set on the view model directly, skipping the system sheet; the following
        // wait is needed because the leaf-profile row offers what doorLeafCatalog holds, and that
        // catalog only carries "sys-pvc70" after it has been loaded.
        viewModel.selectSystem("sys-pvc70")
        // The system's door-leaf profiles come with its capabilities: a window profile is offered.
        compose.waitUntil(10_000) { viewModel.uiState.value.doorLeafCatalog.lanviTixId == "sys-pvc70" }

        // The options entry can lie below the visible part of the wizard, so it is scrolled to
        // before the tap.
        compose.onNodeWithText("Ещё параметры").performScrollTo().performClick()
        waitFor("Порог")
        // onFirst because more than one node can carry "Порог"; a single tap is expected to turn
        // hasThreshold to false.
        compose.onAllNodesWithText("Порог").onFirst().performClick()
        compose.waitUntil(10_000) { viewModel.uiState.value.wizard.hasThreshold == false }
        compose.onAllNodesWithText("Сэндвич-панель").onFirst().performClick()
        waitFor("Сэндвич-панель 24 мм")
        // Matched as a substring because the row's text can hold more than the panel's name; the
        // tap must store the id "pnl-24".
        compose.onAllNodes(hasText("Сэндвич-панель 24 мм", substring = true)).onFirst().performClick()
        compose.waitUntil(10_000) { viewModel.uiState.value.wizard.positionOptions.sandwichPanelId == "pnl-24" }
        // Back leaves the panel picker so that the options dialog's "Профиль полотна" row can be
        // reached.
        Espresso.pressBack()
        compose.onAllNodesWithText("Профиль полотна").onFirst().performClick()
        waitFor("Оконный")
        compose.onAllNodesWithText("Оконный").onFirst().performClick()
        // The row labelled "Оконный" is stored as the family "WINDOW".
        compose.waitUntil(10_000) { viewModel.uiState.value.wizard.positionOptions.doorLeafProfileFamily == "WINDOW" }
    }
}
