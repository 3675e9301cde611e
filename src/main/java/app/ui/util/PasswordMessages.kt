package app.ui.util

/** A password rule that failed ("Не короче 8 знаков") as the sentence a form shows under the field. */
fun String.passwordErrorMessage(): String = "Пароль: ${replaceFirstChar { it.lowercase() }}"
