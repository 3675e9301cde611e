/*
 * Holds the arguments of one composable call so the Compose runtime can run it again with a
 * Composer and changed flags. Each of the three constructors fills the same eight fields in its
 * own layout and records that layout in mode. invoke casts the fields back and calls
 * CounterControls.Stepper. The file-level suppression makes updateChangedFlags from the Compose
 * runtime reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pricing2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.calculation2.CounterControls

/**
 * Перезапуск одного из трёх компонентов; какой именно — задаёт [mode],
 * поля переиспользуются разными режимами.
 */
internal class ComposableAction : (Composer, Int) -> Unit {
    /**
     * Set to 0, 1 or 2 by whichever constructor ran; tells which layout the shared fields hold.
     */
    private val mode: Int
    private val text: String
    private val number: Int
    /**
     * Changed flags in modes 0 and 2; in mode 1 it holds value instead.
     */
    private val flags: Int
    /**
     * A Modifier in mode 2, a (String) -> Unit callback in modes 0 and 1.
     */
    private val handler: Any?
    private val mask: Int
    /**
     * An Int? in mode 2, a Modifier in mode 1, a String in mode 0.
     */
    private val first: Any?
    private val second: Any?

    constructor(
        value: Int?,
        onChange: (Int) -> Unit,
        modifier: Modifier,
        number: Int,
        text: String,
        changed: Int,
        defaults: Int
    ) {
        // Mode 2 layout: value goes to first, onChange to second, modifier to handler, and the
        // defaults bitmask to mask.
        mode = 2
        first = value
        second = onChange
        handler = modifier
        this.number = number
        this.text = text
        flags = changed
        mask = defaults
    }

    constructor(
        text: String,
        number: Int,
        value: Int,
        onChange: (String) -> Unit,
        modifier: Modifier,
        onAction: (String) -> Unit,
        changed: Int
    ) {
        // Mode 1 layout: value goes to flags, the changed flags go to mask, and modifier and
        // onAction go to first and second.
        mode = 1
        this.text = text
        this.number = number
        flags = value
        handler = onChange
        first = modifier
        second = onAction
        mask = changed
    }

    constructor(
        text: String,
        onChange: (String) -> Unit,
        first: String,
        second: String,
        number: Int,
        changed: Int,
        defaults: Int
    ) {
        // Mode 0 layout: the two strings go to first and second.
        mode = 0
        this.text = text
        handler = onChange
        this.first = first
        this.second = second
        this.number = number
        flags = changed
        mask = defaults
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // With only an else branch, every mode reaches the Stepper call. Its casts match the types
        // stored by the mode 2 constructor, and bit 0 is set in the saved flags before they are
        // passed on.
        when (mode) {
            else -> CounterControls.Stepper(
                first as Int?,
                second as (Int) -> Unit,
                handler as Modifier,
                number,
                text,
                composer,
                updateChangedFlags(flags or 1),
                mask
            )
        }
    }
}
