package app.order

@JvmField
val groupSizes: List<Int> = cd.g_2.a0(arrayOf(2, 3, 2, 2))

/**
 * Null input gives an em dash. Otherwise the output is day.month.year, with day and month passed
 * through padTwoDigits.
 */
fun formatIsoDate(value: String?): String {
    val fallback: Any = "\u2014"
    val result: Any = if (value != null) {
        try {
            val dateTime = wb.r_2.a(wb.t_2.Companion, value)
            val date = dateTime.i
            date.dayOfMonth.padTwoDigits() + "." + p3.q.r(dateTime.c()).padTwoDigits() + "." + date.year
        } catch (e: Throwable) {
            b7.o_2.R(e)
        }
    } else {
        "\u2014"
    }
    // A failed parse yields a ka.l_2 value, which is shown as the fallback dash instead of being
    // thrown.
    return (if (result !is ka.l_2) result else fallback) as String
}

fun formatLocalDate(value: jb.d_2?): String {
    if (value == null) {
        return "\u2014"
    }
    val dateTime = p3.x_2.E(value, p3.u_2.u()).i
    val day = dateTime.dayOfMonth.padTwoDigits()
    val month = dateTime.month
    // Month values run from 1 to 12, so the table is indexed from 0.
    return day + "." + p3.q.r(wb.a0_2.j.get(month.value - 1) as wb.a0_2).padTwoDigits() + "." + dateTime.year
}

fun formatLocalDateTime(value: jb.d_2?): String {
    if (value == null) {
        return "\u2014"
    }
    val dateTime = p3.x_2.E(value, p3.u_2.u()).i
    return formatLocalDate(value) + ", " + dateTime.hour.padTwoDigits() + ":" + dateTime.minute.padTwoDigits()
}

fun formatSignedInteger(value: Int?): String {
    if (value == null) {
        return "\u2014"
    }
    // Negative numbers lose the ASCII hyphen and take U+2212 instead. For example, -42 is shown as
    // that minus sign followed by 42.
    val digits = ib.s_2.j1(value.toString(), "-")
    if (value < 0) {
        return "\u2212" + digits
    }
    return digits
}

fun formatPhoneNumber(value: String?): String {
    var text = value
    if (text != null && !ib.s_2.b1(text)) {
        val builder = StringBuilder()
        for (ch in text) {
            if (Character.isDigit(ch)) {
                builder.append(ch)
            }
        }
        val digits = builder.toString()
        // Only 12 digits starting with 992 are regrouped. Other non-blank input is returned
        // unchanged, and null or blank input gives the dash.
        if (digits.length == 12 && ib.z_2.M0(digits, "992", false)) {
            val local = ib.s_2.j1(digits, "992")
            val parts = ArrayList<String>()
            var start = 0
            // The group sizes add up to the 9 local digits. For example, 992123456789 becomes +992
            // 12 345-67-89.
            for (size in groupSizes) {
                val end = size + start
                parts.add(local.substring(start, end))
                start = end
            }
            val head = la.n_2.L0(parts)
            val rest = la.n_2.R0(la.n_2.I0(parts, 1), "-", null, null, null, 62)
            text = "+992 " + head + " " + rest
        }
        return text
    }
    return "\u2014"
}

fun formatDimensions(width: Int?, height: Int?): String =
    l6.e2_2.n(formatSignedInteger(width), "\u00d7", formatSignedInteger(height))

/**
 * Input of three digits or fewer, or an empty separator, is returned unchanged. For example,
 * 1234567 with a space separator gives 1 234 567.
 */
fun groupDigits(digits: String, separator: String): String {
    var result = digits
    if (digits.length > 3 && separator.length != 0) {
        // The leading group takes the remainder so that the other groups have three digits.
        val firstGroupSize = digits.length % 3
        val groups = cd.g_2.N()
        if (firstGroupSize > 0) {
            groups.add(ib.s_2.C1(firstGroupSize, digits))
        }
        val progression = cd.g_2.m0(cd.g_2.s0(firstGroupSize, digits.length), 3)
        var start = progression.i
        val last = progression.j
        val step = progression.k
        if (step > 0 && start <= last || step < 0 && last <= start) {
            while (true) {
                groups.add(digits.substring(start, start + 3))
                if (start == last) {
                    break
                }
                start += step
            }
        }
        result = la.n_2.R0(cd.g_2.C(groups), separator, null, null, null, 62)
    }
    return result
}

fun Int.padTwoDigits(): String = ib.s_2.g1(2, toString())
