@file:JvmName("PhoneNumbers")

package app.phone

/**
 * The dialable form of [phone] for tel: and sms: links: its digits, with a leading "+" kept; null when it
 * holds no digits.
 */
fun normalizePhoneNumber(phone: String?): String? {
    val trimmed = phone?.trim().orEmpty()
    val digits = trimmed.filter { it.isDigit() }
    if (digits.isEmpty()) return null
    return if (trimmed.startsWith("+")) "+$digits" else digits
}
