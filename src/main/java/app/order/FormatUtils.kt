/*
 * Builds display strings for dates, numbers, phone numbers and digit groups. Each formatter that
 * takes a nullable value returns the em dash when given null. Dates come out as day.month.year
 * with zero padding from padTwoDigits. Instants are first converted in the system default time
 * zone, so the same instant can show a different day on different devices.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package app.order

import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

/**
 * These sizes add up to nine, the digits left after 992 is removed from a 12-digit number, so
 * "992123456789" becomes "+992 12 345-67-89".
 */
@JvmField
val groupSizes: List<Int> = listOf(2, 3, 2, 2)

fun formatIsoDate(value: String?): String {
    val fallback = "\u2014"
    if (value == null) return fallback
    // A failed parse is shown as the fallback dash instead of being thrown.
    return runCatching {
        val date = LocalDate.parse(value)
        date.day.padTwoDigits() + "." + date.month.number.padTwoDigits() + "." + date.year
    }.getOrDefault(fallback)
}

fun formatLocalDate(value: Instant?): String {
    if (value == null) {
        return "\u2014"
    }
    val dateTime = value.toLocalDateTime(TimeZone.currentSystemDefault())
    val day = dateTime.day.padTwoDigits()
    return day + "." + dateTime.month.number.padTwoDigits() + "." + dateTime.year
}

fun formatLocalDateTime(value: Instant?): String {
    if (value == null) {
        return "\u2014"
    }
    val dateTime = value.toLocalDateTime(TimeZone.currentSystemDefault())
    // The date part is formatted again by formatLocalDate, and a 24-hour HH:mm time is added after
    // it, e.g. 7:05 becomes "07:05".
    return formatLocalDate(value) + ", " + dateTime.hour.padTwoDigits() + ":" + dateTime.minute.padTwoDigits()
}

/**
 * The ASCII '-' is removed from the digits and replaced with U+2212, so -42 gives "−42";
 * Int.MIN_VALUE also works because only the text is changed.
 */
fun formatSignedInteger(value: Int?): String {
    if (value == null) {
        return "\u2014"
    }
    val digits = value.toString().removePrefix("-")
    if (value < 0) {
        return "\u2212" + digits
    }
    return digits
}

fun formatPhoneNumber(value: String?): String {
    var text = value
    // A null or blank input gives the dash. A number that does not match is returned as the text
    // it arrived in, not as its bare digits.
    if (text != null && !text.isBlank()) {
        val builder = StringBuilder()
        for (ch in text) {
            if (Character.isDigit(ch)) {
                builder.append(ch)
            }
        }
        val digits = builder.toString()
        // Digits are collected from anywhere in the text, so "+992 (12) 345 67 89" also matches.
        if (digits.length == 12 && digits.startsWith("992")) {
            val local = digits.removePrefix("992")
            val parts = ArrayList<String>()
            var start = 0
            for (size in groupSizes) {
                val end = size + start
                parts.add(local.substring(start, end))
                start = end
            }
            val head = parts.first()
            val rest = parts.drop(1).joinToString("-")
            text = "+992 " + head + " " + rest
        }
        return text
    }
    return "\u2014"
}

/**
 * Each side is formatted on its own, so 1920 and null give "1920×—".
 */
fun formatDimensions(width: Int?, height: Int?): String =
    formatSignedInteger(width) + "\u00d7" + formatSignedInteger(height)

fun groupDigits(digits: String, separator: String): String {
    var result = digits
    // Strings of three digits or fewer, and an empty separator, are returned unchanged.
    if (digits.length > 3 && separator.length != 0) {
        // The leading group takes the remainder so that the other groups have three digits.
        val firstGroupSize = digits.length % 3
        val groups = ArrayList<String>()
        if (firstGroupSize > 0) {
            groups.add(digits.take(firstGroupSize))
        }
        val progression = (firstGroupSize until digits.length) step 3
        var start = progression.first
        val last = progression.last
        val step = progression.step
        // Here firstGroupSize is less than the length and the rest is a multiple of three, so the
        // progression is never empty and its last start is length - 3, which keeps substring in
        // bounds.
        if (step > 0 && start <= last || step < 0 && last <= start) {
            while (true) {
                groups.add(digits.substring(start, start + 3))
                if (start == last) {
                    break
                }
                start += step
            }
        }
        result = groups.joinToString(separator)
    }
    return result
}

fun Int.padTwoDigits(): String = toString().padStart(2, '0')
