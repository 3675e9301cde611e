// Stand-in for the app's server: the small PDF files it serves for quotations and production
// papers (one page of text lines in a standard font; Cyrillic is written in Latin letters, which
// that font has).
package backend

import java.io.ByteArrayOutputStream

/** Writes a one-page PDF with [title] and [lines]; [landscape] turns the A4 page. */
fun pdf(title: String, lines: List<String>, landscape: Boolean = false): ByteArray {
    val (w, h) = if (landscape) 842 to 595 else 595 to 842
    val text = StringBuilder()
    text.append("BT /F1 16 Tf 50 ${h - 60} Td (${escape(title)}) Tj ET\n")
    text.append("50 ${h - 72} m ${w - 50} ${h - 72} l S\n")
    lines.take((h - 120) / 16).forEachIndexed { i, line ->
        text.append("BT /F1 11 Tf 50 ${h - 96 - i * 16} Td (${escape(line)}) Tj ET\n")
    }
    val content = text.toString()
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${content.length} >>\nstream\n${content}endstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
    )
    val out = ByteArrayOutputStream()
    fun write(s: String) = out.write(s.toByteArray(Charsets.ISO_8859_1))
    write("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body ->
        val at = out.size()
        write("${i + 1} 0 obj\n$body\nendobj\n")
        at
    }
    val xref = out.size()
    write("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { write("%010d 00000 n \n".format(it)) }
    write("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toByteArray()
}

private val latin = mapOf(
    'а' to "a", 'б' to "b", 'в' to "v", 'г' to "g", 'д' to "d", 'е' to "e", 'ё' to "e", 'ж' to "zh", 'з' to "z", 'и' to "i",
    'й' to "y", 'к' to "k", 'л' to "l", 'м' to "m", 'н' to "n", 'о' to "o", 'п' to "p", 'р' to "r", 'с' to "s", 'т' to "t",
    'у' to "u", 'ф' to "f", 'х' to "kh", 'ц' to "ts", 'ч' to "ch", 'ш' to "sh", 'щ' to "shch", 'ъ' to "", 'ы' to "y", 'ь' to "",
    'э' to "e", 'ю' to "yu", 'я' to "ya", '№' to "No.", '«' to "\"", '»' to "\"", '—' to "-", '–' to "-", '×' to "x", '²' to "2", '·' to "-",
)

private fun escape(s: String): String = s.map { c ->
    val l = latin[c.lowercaseChar()]
    when {
        l != null -> if (c.isUpperCase()) l.replaceFirstChar { it.uppercase() } else l
        c == '(' || c == ')' || c == '\\' -> "\\$c"
        c.code in 32..126 -> c.toString()
        else -> "?"
    }
}.joinToString("")
