/*
 * Decodes %XX escapes and rewrites strings so that disallowed characters become %XX triplets of
 * their UTF-8 bytes. percentDecode and canonicalize scan for the first character that needs work
 * and return a substring if none does; otherwise the untouched prefix goes into a Buffer and the
 * rest is handled code point by code point. The condition in canonicalize must match the one in
 * canonicalizeInto, or the scan would skip input that the loop would change.
 */
package url.encoding

import app.regex.containsChar
import id.Buffer
import sc.Hex

/**
 * Процентное кодирование и декодирование строк.
 */
object PercentEncoder {

    val HEX_DIGITS = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

    /** Набор символов, с которым пробел записывается как `+`. */
    const val SPACE_REPLACEMENT = " !\"#\$&'()+,/:;<=>?@[\\]^`{|}~"

    fun isPercentEncoded(encoded: String, pos: Int, limit: Int): Boolean {
        // The triplet must fit before limit: for "%41" with pos 0 and limit 3, index 2 is still
        // inside.
        return pos + 2 < limit && encoded[pos] == '%' &&
            Hex.parseHexDigit(encoded[pos + 1]) != -1 &&
            Hex.parseHexDigit(encoded[pos + 2]) != -1
    }

    fun percentDecode(
        encoded: String,
        pos: Int = 0,
        limit: Int = encoded.length,
        plusIsSpace: Boolean = false
    ): String {
        for (i in pos until limit) {
            val c = encoded[i]
            if (c == '%' || (c == '+' && plusIsSpace)) {
                val out = Buffer()
                out.writeUtf8(encoded, pos, i)
                var j = i
                while (j < limit) {
                    val cp = encoded.codePointAt(j)
                    if (cp == '%'.code && j + 2 < limit) {
                        val hi = Hex.parseHexDigit(encoded[j + 1])
                        val lo = Hex.parseHexDigit(encoded[j + 2])
                        // A '%' not followed by two hex digits, such as "%zz" or a trailing "%4",
                        // falls through and is copied literally.
                        if (hi != -1 && lo != -1) {
                            // Bytes are collected and read as UTF-8 at the end, so "%41" gives
                            // 0x41 (4*16+1), which is 'A', and "%C3%A9" gives the single character
                            // é.
                            out.writeByte((hi shl 4) + lo)
                            j += Character.charCount(cp) + 2
                            continue
                        }
                    } else if (cp == '+'.code && plusIsSpace) {
                        out.writeByte(' '.code)
                        j++
                        continue
                    }
                    out.writeUtf8CodePoint(cp)
                    j += Character.charCount(cp)
                }
                return out.readUtf8()
            }
        }
        return encoded.substring(pos, limit)
    }

    fun canonicalize(
        input: String,
        encodeSet: String,
        pos: Int = 0,
        limit: Int = input.length,
        alreadyEncoded: Boolean = false,
        strict: Boolean = false,
        unicodeAllowed: Boolean = false,
        plusIsSpace: Boolean = false
    ): String {
        var i = pos
        while (i < limit) {
            val c = input.codePointAt(i)
            // With alreadyEncoded and strict, a '%' is escaped only when no valid triplet follows,
            // so "50%" becomes "50%25" while "%41" stays.
            val reencode =
                c < 0x20 ||
                c == 0x7F ||
                (c >= 0x80 && !unicodeAllowed) ||
                encodeSet.containsChar(c.toChar()) ||
                c == '%'.code && (!alreadyEncoded || strict && !isPercentEncoded(input, i, limit)) ||
                c == '+'.code && plusIsSpace
            if (reencode) {
                val out = Buffer()
                out.writeUtf8(input, pos, i)
                out.canonicalizeInto(input, i, limit, encodeSet, alreadyEncoded, strict, unicodeAllowed, plusIsSpace)
                return out.readUtf8()
            }
            i += Character.charCount(c)
        }
        return input.substring(pos, limit)
    }

    fun Buffer.canonicalizeInto(
        input: String,
        pos: Int,
        limit: Int,
        encodeSet: String,
        alreadyEncoded: Boolean,
        strict: Boolean,
        unicodeAllowed: Boolean,
        plusIsSpace: Boolean
    ) {
        var utf8Buffer: Buffer? = null

        fun Buffer.encodeUtf8(cp: Int) {
            // One helper buffer is created on first use and reused for every escaped code point.
            val buf = utf8Buffer ?: Buffer().also { utf8Buffer = it }
            buf.writeUtf8CodePoint(cp)
            while (!buf.exhausted()) {
                // Masking makes the byte unsigned; é gives bytes 0xC3 and 0xA9, which are written
                // as %C3%A9.
                val b = buf.readByte().toInt() and 0xff
                writeByte('%'.code)
                writeByte(PercentEncoder.HEX_DIGITS[b shr 4 and 0xF].code)
                writeByte(PercentEncoder.HEX_DIGITS[b and 0xF].code)
            }
        }

        var i = pos
        while (i < limit) {
            val cp = input.codePointAt(i)
            when {
                // Already encoded input drops tabs, line feeds, form feeds and carriage returns.
                alreadyEncoded && (cp == '\t'.code || cp == '\n'.code || cp == 0x0C || cp == '\r'.code) -> Unit
                // Compared by reference, so only the SPACE_REPLACEMENT string itself turns spaces
                // into '+'.
                cp == ' '.code && encodeSet === SPACE_REPLACEMENT -> writeUtf8CodePoint('+'.code)
                cp == '+'.code && plusIsSpace ->
                    if (alreadyEncoded) writeUtf8CodePoint('+'.code) else writeUtf8("%2B")
                cp < 0x20 ||
                    cp == 0x7F ||
                    cp >= 0x80 && !unicodeAllowed ||
                    encodeSet.containsChar(cp.toChar()) ||
                    cp == '%'.code && (!alreadyEncoded || strict && !isPercentEncoded(input, i, limit)) ->
                    encodeUtf8(cp)
                else -> writeUtf8CodePoint(cp)
            }
            // Supplementary code points span two chars, so stepping by charCount keeps surrogate
            // pairs together.
            i += Character.charCount(cp)
        }
    }
}
