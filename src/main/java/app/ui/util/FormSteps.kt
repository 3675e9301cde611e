package app.ui.util

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import app.order.StepLabels

/** Back goes to [onBack] while [enabled]; otherwise the screen's usual back applies. */
@Composable
fun BackPressHandler(enabled: Boolean, onBack: () -> Unit) = BackHandler(enabled, onBack)

/** Display forms of entered values. */
object FormattingDefaults {
    fun formatPhoneNumber(value: String): String = app.order.formatPhoneNumber(value)
}

/** The new-order steps ([StepLabels]). */
object OrderSteps {
    val all: List<String> get() = StepLabels.stepNames

    /** "Шаг 1 из 3 · Заказчик" for step 0. */
    fun label(step: Int): String? = StepLabels.describeStep(step)
}
