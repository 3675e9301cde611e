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
 * Job 25 through its screen, the app's Koin graph and the stand-in backend: the position's note
 * (jobs 22 and 24 run from MainActivity in CalculationStartJobsTest).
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
