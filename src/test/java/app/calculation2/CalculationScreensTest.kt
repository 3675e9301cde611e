package app.calculation2

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToNode
import app.calculation.CalculationCardViewModel
import app.calculation.CalculationEditViewModel
import app.calculation.PositionNoteContent
import app.calculation.PositionNoteViewModel
import app.calculation.card.CalculationCardContent
import app.ui3.AppTheme
import com.welnomex.mobile.app.CalculationsListRoute
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Jobs 22, 24 and 25 through their screens, the app's Koin graph and the stand-in backend: the
 * calculations list with its pages and status filter, the card with its copy and delete, and the
 * position's note.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h3000dp")
class CalculationScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val tenant get() = CalculationStandIn.tenant

    @Before
    fun start() = CalculationStandIn.start()

    @After
    fun stop() = CalculationStandIn.stop()

    private fun waitFor(text: String, count: Int = 1) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().size >= count
    }

    /** Waits for [condition], letting the main thread run what the app's requests posted to it. */
    private fun until(condition: () -> Boolean) = compose.waitUntil(10_000) {
        compose.waitForIdle()
        condition()
    }

    @Test
    fun theListPagesFiltersByStatusAndOpensACalculation() {
        (1..25).forEach { CalculationStandIn.window(1000 + it, calculated = it % 5 == 0) }
        val viewModel = CalculationStandIn.viewModel<CalculationsListViewModel> { parametersOf(CalculationsListRoute("cus-seed", "Саидова Мадина")) }
        var opened: String? = null
        compose.setContent { AppTheme(false) { CalculationsListScreen({ opened = it }, viewModel) } }

        waitFor("× Саидова Мадина")
        waitFor("×1400", 20)
        assertEquals(20, compose.onAllNodes(hasText("×1400", substring = true)).fetchSemanticsNodes().size)
        compose.onNodeWithText("Показать ещё").performScrollTo().performClick()
        // The second page: the oldest one is at the end, and there is nothing more to show.
        until { viewModel.state.value.items.size == 25 }
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("1001×1400", substring = true))
        assertTrue(compose.onAllNodes(hasText("Показать ещё")).fetchSemanticsNodes().isEmpty())

        // Only the calculated ones.
        compose.onAllNodesWithText("Рассчитан")[0].performClick()
        until { compose.onAllNodes(hasText("×1400", substring = true)).fetchSemanticsNodes().size == 5 }
        compose.onNodeWithText("1005", substring = true).performClick()
        val calculated = tenant.calculations.single { it.data.widthMm == 1005 }.data
        assertEquals(calculated.id, opened)
    }

    @Test
    fun theCardShowsTheNamesCopiesAndDeletesAfterTheConfirmation() {
        val id = CalculationStandIn.window(1200, calculated = true)
        val koin = GlobalContext.get()
        val card = CalculationStandIn.viewModel<CalculationCardViewModel> { parametersOf(id) }
        val edit = CalculationStandIn.viewModel<CalculationEditViewModel> { parametersOf(id) }
        var copy: Any? = null
        var closed = false
        compose.setContent { AppTheme(false) { CalculationCardContent(card, edit, null, {}, { closed = true }, { copy = it }, {}) } }

        waitFor("Стандарт 70")
        compose.onNodeWithText("Однокамерный 24 мм").assertExists()
        compose.onNodeWithText("Дублировать").performClick()
        until { copy != null }
        assertNotEquals(id, copy)
        assertEquals(2, tenant.calculations.size)

        compose.onNodeWithText("Удалить позицию").performClick()
        waitFor("Удалить позицию?")
        compose.onNodeWithText("Удалить").performClick()
        until { closed }
        assertTrue(tenant.calculations.none { it.data.id == id })
    }

    @Test
    fun theNoteIsTypedAndSaved() {
        val id = CalculationStandIn.window(1200)
        val note = CalculationStandIn.viewModel<PositionNoteViewModel> { parametersOf(id) }
        var done = false
        compose.setContent { AppTheme(false) { PositionNoteContent(note, { done = true }) } }

        waitFor("Сохранить")
        compose.onNode(hasSetTextAction()).performTextInput("Монтаж на втором этаже")
        compose.onNodeWithText("Сохранить").performClick()
        until { done }
        assertEquals("Монтаж на втором этаже", tenant.calculations.single { it.data.id == id }.data.note)
    }
}
