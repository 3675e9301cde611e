package app.calculation.ui

import androidx.compose.runtime.Composer
import app.ui3.emit
import app.ui3.linkText

/** A numbered entry as a link; a click hands its number on as text (ComposeLambdaWrapper case 9 calls it). */
object CustomerItemHelpers {
    @Suppress("UNUSED_PARAMETER")
    fun NumberedItem(number: Int?, onOpen: (String) -> Unit, composer: Composer, changed: Int) =
        emit(composer) { if (number != null) linkText("№ $number", { onOpen(number.toString()) }) }
}
