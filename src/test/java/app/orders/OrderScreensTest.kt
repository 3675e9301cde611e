package app.orders

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.ui3.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The card's service quantity form (the first commit's OrderQuantityEditorContent): its hint, range check and parse. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrderScreensTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun theServiceQuantityFormShowsItsHintMarksAnUnreadableQuantityAndSavesAParsedOne() {
        val saved = mutableListOf<Double>()
        val service = com.welnomex.mobile.feature.orders.data.OrderService("Монтаж", 50000, rateKopecks = 50000, computedQuantity = 1.0)
        rule.setContent {
            AppTheme(false) {
                app.orders.ui.renderServiceEditor(service, com.welnomex.mobile.core.money.CurrencyMeta.Unknown, true, null, { saved += it }, {})
            }
        }
        rule.onNodeWithText("Сумма обновится после сохранения", substring = true).assertExists()
        val field = rule.onNode(androidx.compose.ui.test.hasSetTextAction())
        field.performTextReplacement("два")
        rule.onNodeWithText("Сохранить количество").performClick()
        rule.onNodeWithText("Введите количество от 0 до 2147483647").assertExists()
        assertEquals(emptyList<Double>(), saved)
        field.performTextReplacement("3")
        rule.onNodeWithText("Введите количество от 0 до 2147483647").assertDoesNotExist()
        rule.onNodeWithText("Сохранить количество").performClick()
        assertEquals(listOf(3.0), saved)
    }
}
