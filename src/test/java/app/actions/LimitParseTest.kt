/*
 * Checks that parseLimit maps blank text to LimitEmpty and padded digits to a value.
 */
package app.actions

import limit.LimitEmpty
import limit.LimitInvalid
import limit.LimitValue
import org.junit.Assert.assertEquals
import org.junit.Test

/** UiHelpers2.parseLimit: up to four digits after trimming, 0 to 1000. */
class LimitParseTest {
    @Test
    fun limits() {
        assertEquals(LimitEmpty, UiHelpers2.parseLimit("  "))
        assertEquals(LimitValue(10), UiHelpers2.parseLimit(" 0010 "))
        assertEquals(LimitValue(1000), UiHelpers2.parseLimit("1000"))
        // 00001 is 1 in value but has five digits, so the digit-count rule refuses it.
        for (text in listOf("1001", "-1", "00001", "1a")) assertEquals(LimitInvalid, UiHelpers2.parseLimit(text))
    }
}
