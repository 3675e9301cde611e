package app.sketch

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import app.layout.BarStyle
import app.layout.findLeaf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The constructor on screen: tap a cell, split it in the cell window, type a section's size,
 * fill a cell.
 * A plain Application hosts it, so the app's start (Koin, the API base URL) is left untouched.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConstructorScreenTest {
    @get:Rule val rule = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun splitsACellAndTypesASize() {
        val vm = ProductConfiguratorViewModel("WINDOW", 1200, 1400)
        rule.setContent { constructorScreen(vm, Modifier, 0.dp) }
        val canvas = rule.onNodeWithContentDescription("Эскиз изделия — рабочее поле конструктора")
        canvas.performTouchInput { click(center) }
        rule.onNodeWithText("Деление").performClick()
        rule.onNodeWithText("На 2 по вертикали").performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(2, vm.state.value.sketch!!.leaves.size)

        // The plate of the left section, 600 mm, opens its size for typing.
        val state = vm.state.value
        val plate = state.computeCellLayout(state.sketch)!!.dimensions.plates.first { it.text == "600" }
        val density = rule.density.density
        canvas.performTouchInput { click(Offset((plate.centerX * density).toFloat(), (plate.centerY * density).toFloat())) }
        rule.onNodeWithContentDescription("Размер секции").performTextReplacement("500")
        rule.onNodeWithText("Применить").performClick()
        rule.waitForIdle()
        assertEquals(500.0, vm.state.value.geometry!!.imposts.single().positionMm, 1e-6)

        // The fill tiles of the cell window fill the selected cell.
        canvas.performTouchInput { click(Offset((plate.centerX * density).toFloat(), centerY)) }
        rule.onNodeWithText("Заполнение").performClick()
        rule.onNodeWithText("Сэндвич-панель").performScrollTo().performClick()
        rule.waitForIdle()
        assertEquals(BarStyle.SANDWICH, findLeaf(vm.state.value.root, vm.state.value.selected!!)!!.fill)
    }
}
