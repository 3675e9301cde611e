package app.orders.ui

/** The text under the phone field when it is longer than the 30 characters the server takes, else null. */
internal fun phoneLengthError(phone: String): String? =
    if (phone.trim().length > 30) "Телефон — не длиннее 30 знаков" else null
