package app.ui.dialogs

import androidx.compose.runtime.Composable
import app.ui3.AlertStyle
import app.ui3.ConfirmDialog

/** Asks before a filled form is left: [onLeave] leaves (nothing to leave to when null), [onDismiss] stays. */
@Composable
fun ConfirmLeaveDialog(onDismiss: () -> Unit, onLeave: (() -> Unit)?) = ConfirmDialog(
    "Выйти без сохранения?",
    "Введённые данные пропадут.",
    "Выйти без сохранения",
    false,
    onLeave ?: onDismiss,
    onDismiss,
    style = AlertStyle.DANGER,
    dismissText = "Остаться",
)
