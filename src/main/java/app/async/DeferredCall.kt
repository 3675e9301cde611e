package app.async

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.math.round

/**
 * A number typed into a form field that the server fills in first: seeded once, then only the user changes
 * it. [maxValue] bounds it (100 for a percent).
 */
class DeferredCall(private val maxValue: Int) {
    private val text = MutableStateFlow("")
    val textFlow: StateFlow<String> = text.asStateFlow()

    private val edits = MutableStateFlow<String?>(null)

    /** The text the user typed; null until he types. */
    val editFlow: StateFlow<String?> = edits.asStateFlow()

    var seeded: Boolean = false
        private set

    val edited: Boolean get() = edits.value != null

    /** Puts the server's value into the field. */
    fun seed(value: String) {
        text.value = value
        seeded = true
    }

    fun edit(value: String) {
        text.value = value
        edits.value = value
    }

    /**
     * The typed number, rounded to a whole one and kept within 0..[maxValue]; null when the text is not a
     * number. A comma is taken as the decimal mark: "12,6" gives 13.
     */
    fun percentOrNull(): Int? {
        val typed = text.value.trim().replace(',', '.').toDoubleOrNull() ?: return null
        if (typed.isNaN()) return null
        return round(typed).toInt().coerceIn(0, maxValue)
    }
}
