/*
 * Turns ISO-style dates and dot-decimal amounts into display strings and returns any other input
 * unchanged.
 */
package app.billing.ui;

import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import java.util.List;

public abstract class DisplayFormatter {
    public static final Regex numberPattern =
            new Regex("^(\\d+)(?:\\.(\\d+))?$");

    public static final Regex datePattern =
            new Regex("^(\\d{4})-(\\d{2})-(\\d{2})$");

    public DisplayFormatter() {
    }

    /**
     * Null or blank input gives a dash. A full YYYY-MM-DD match is reordered to DD.MM.YYYY, and
     * anything else is returned exactly as given.
     */
    public static final String formatDate(String str) {
        if (str == null || StringsKt.isBlank(str)) {
            return "—";
        }
        MatchResult mr = datePattern.matchEntire(str);
        if (mr == null) {
            return str;
        }
        List g1 = mr.getGroupValues();
        String y = (String) g1.get(1);
        String m = (String) g1.get(2);
        String d = (String) g1.get(3);
        return d + "." + m + "." + y;
    }

    public static final String formatAmount(String str) {
        String core = StringsKt.trim(str).toString();
        MatchResult mr = numberPattern.matchEntire(core);
        // A value that does not match, such as one with a sign or a trailing dot, is returned
        // untrimmed.
        if (mr == null) {
            return str;
        }
        List g2 = mr.getGroupValues();
        String p1 = (String) g2.get(1);
        String p2raw = (String) g2.get(2);
        // Trailing zeros are cut and then padded back to two digits, but the fraction is never
        // truncated: "12.500" gives "12,50", "7" (empty group) gives "7,00", and "3.125" gives
        // "3,125".
        String p2 = StringsKt.padEnd(StringsKt.trimEnd(p2raw, new char[]{'0'}), 2, '0');
        return p1 + "," + p2;
    }
}
