package app.files

/** File sizes as the receipt picker shows them. */
object FileSizes {
    /** [bytes] in whole bytes, kilobytes or megabytes: 5242880 gives "5 МБ", 1536 gives "1,5 КБ". */
    fun format(bytes: Long): String = when {
        bytes < 1024 -> "$bytes Б"
        bytes < 1024 * 1024 -> amount(bytes / 1024.0) + " КБ"
        else -> amount(bytes / (1024.0 * 1024.0)) + " МБ"
    }

    private fun amount(value: Double): String =
        if (value % 1.0 == 0.0) value.toLong().toString() else "%.1f".format(value).replace('.', ',')
}
