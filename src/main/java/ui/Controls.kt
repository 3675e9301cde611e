package ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.ui3.LargeSize
import app.ui3.LocalColorScheme
import app.ui3.labelledTextField

// The quantity stepper's controls (app/orders/ui/OrderComposables.kt renderQuantityStepper), written from its calls.

/** A tonal button as wide as its label and [modifier] allow, so that it leaves the rest of its row to a field. */
@Composable
fun compactButton(label: String, onClick: () -> Unit, modifier: Modifier) {
    val colors = LocalColorScheme.current
    Button(
        onClick = onClick,
        modifier = modifier.height(LargeSize).border(1.dp, colors.border, RectangleShape),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent, contentColor = Color.Transparent),
        contentPadding = PaddingValues(horizontal = 12.dp),
    ) {
        Text(text = label, color = colors.textSecondary)
    }
}

/** A labelled field for an amount, typed with [keyboardType]. */
@Composable
fun amountField(value: String, onValueChange: (String) -> Unit, label: String, keyboardType: KeyboardType, modifier: Modifier) =
    labelledTextField(value = value, onValueChange = onValueChange, label = label, keyboardType = keyboardType, modifier = modifier)
