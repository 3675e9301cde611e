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
 * Job 23 through the wizard's own screens, the app's Koin graph and the stand-in backend: the type,
 * the sizes, the passport's system and glazing pickers, the options dialog's quantity, then save and
 * calculate (the board's split saved with the position); and a door's rows of the options dialog (threshold, sandwich panel, leaf profile).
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

    private fun waitFor(text: String) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun aWindowIsConfiguredSavedAndCalculated() {
        val viewModel = CalculationStandIn.viewModel<CalculationWizardViewModel> { parametersOf(CalcWizardRoute("cus-seed", null, null)) }
        var saved: String? = null
        compose.setContent { AppTheme(false) { CalcWizardScreen({}, {}, {}, { saved = it }, viewModel) } }

        waitFor("Что считаем")
        compose.onNodeWithText("Окно").performClick()
        // The constructor: sizes in the steppers, then the passport's system and glazing.
        waitFor("ШИРИНА")
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("1200")
        fields[1].performTextInput("1400")
        waitFor("СИСТЕМА")
        compose.onNodeWithText("СИСТЕМА").performScrollTo().performClick()
        waitFor("Профильная система")
        compose.onAllNodesWithText("Стандарт 70")[0].performClick()
        compose.waitUntil(10_000) { viewModel.uiState.value.wizard.lanviTixId == "sys-pvc70" }
        compose.onNodeWithText("СТЕКЛОПАКЕТ").performScrollTo().performClick()
        waitFor("Однокамерный 24 мм")
        compose.onAllNodesWithText("Однокамерный 24 мм")[0].performClick()
        compose.waitUntil(10_000) { viewModel.uiState.value.wizard.glazingId == "gl-1k" }

        // The board: the cell split in two is the position's layout.
        compose.onNodeWithContentDescription("Эскиз изделия — рабочее поле конструктора").performScrollTo().performTouchInput { click(center) }
        compose.onNodeWithContentDescription("Вертикальный импост в выбранной ячейке").performScrollTo().performClick()
        compose.waitUntil(10_000) { viewModel.uiState.value.wizard.layout?.layout?.jsonObject?.get("children") != null }

        // The options dialog: two pieces.
        compose.onNodeWithText("Ещё параметры").performScrollTo().performClick()
        waitFor("Количество")
        compose.onAllNodesWithText("+").onLast().performClick()
        compose.waitUntil(10_000) { viewModel.uiState.value.wizard.quantity == 2 }
        compose.onNodeWithText("Готово").performClick()

        compose.onNodeWithText("Сохранить позицию").performScrollTo().performClick()
        waitFor("Готово")
        compose.onNodeWithText("Готово").performScrollTo().performClick()
        compose.waitUntil(10_000) { saved != null }

        val calculation = tenant.calculations.single { it.data.id == saved }.data
        assertEquals("sys-pvc70", calculation.lanviTixId)
        assertEquals("gl-1k", calculation.glazingId)
        assertEquals(1200, calculation.widthMm)
        assertEquals(1400, calculation.heightMm)
        assertEquals(2, calculation.quantity)
        assertEquals(2, calculation.layout!!.jsonObject["children"]!!.jsonArray.size)
    }

    @Test
    fun aDoorTakesItsThresholdPanelAndLeafProfileInTheOptions() {
        val viewModel = CalculationStandIn.viewModel<CalculationWizardViewModel> { parametersOf(CalcWizardRoute("cus-seed", null, null)) }
        compose.setContent { AppTheme(false) { CalcWizardScreen({}, {}, {}, {}, viewModel) } }
        waitFor("Что считаем")
        compose.onNodeWithText("Дверь").performClick()
        waitFor("СИСТЕМА")
        viewModel.selectSystem("sys-pvc70")
        // The system's door-leaf profiles come with its capabilities: a window profile is offered.
        compose.waitUntil(10_000) { viewModel.uiState.value.doorLeafCatalog.lanviTixId == "sys-pvc70" }

        compose.onNodeWithText("Ещё параметры").performScrollTo().performClick()
        waitFor("Порог")
        compose.onAllNodesWithText("Порог").onFirst().performClick()
        compose.waitUntil(10_000) { viewModel.uiState.value.wizard.hasThreshold == false }
        compose.onAllNodesWithText("Сэндвич-панель").onFirst().performClick()
        waitFor("Сэндвич-панель 24 мм")
        compose.onAllNodes(hasText("Сэндвич-панель 24 мм", substring = true)).onFirst().performClick()
        compose.waitUntil(10_000) { viewModel.uiState.value.wizard.positionOptions.sandwichPanelId == "pnl-24" }
        Espresso.pressBack()
        compose.onAllNodesWithText("Профиль полотна").onFirst().performClick()
        waitFor("Оконный")
        compose.onAllNodesWithText("Оконный").onFirst().performClick()
        compose.waitUntil(10_000) { viewModel.uiState.value.wizard.positionOptions.doorLeafProfileFamily == "WINDOW" }
    }
}
