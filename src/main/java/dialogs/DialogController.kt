package dialogs

// The dialog CallbackDispatcher's kind 12 closes before it runs the button's action, written from that case.

/** A dialog on screen that can be closed. */
interface DialogController {
    fun dismiss()
}

/** A dialog's button and its action. */
interface DialogButton {
    val onClick: () -> Unit
}
