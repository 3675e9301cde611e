package app.billing.ui;

import app.regex.MatchHolder;
import app.regex.MatchPattern;
import app.regex.NumberUtils;
import java.util.List;

public abstract class DisplayFormatter {
    public static final MatchPattern numberPattern =
            new MatchPattern("^(\\d+)(?:\\.(\\d+))?$");

    public static final MatchPattern datePattern =
            new MatchPattern("^(\\d{4})-(\\d{2})-(\\d{2})$");

    public DisplayFormatter() {
    }

    /**
     * Blank input becomes an em dash. Text in yyyy-MM-dd form is reordered to dd.MM.yyyy, and
     * anything else is returned unchanged.
     */
    public static final String formatDate(String str) {
        if (NumberUtils.isBlank(str)) {
            return "—";
        }
        MatchHolder mr = datePattern.match(str);
        if (mr == null) {
            return str;
        }
        List g1 = mr.groups();
        String y = (String) g1.get(1);
        String m = (String) g1.get(2);
        String d = (String) g1.get(3);
        return d + "." + m + "." + y;
    }

    /**
     * Example: " 12.50 " is trimmed to "12.50". The fraction "50" loses its trailing zero to
     * become "5", is padded back to two characters, and gives "12,50". Input that does not match
     * is returned untrimmed.
     */
    public static final String formatAmount(String str) {
        String core = NumberUtils.trim(str).toString();
        MatchHolder mr = numberPattern.match(core);
        if (mr == null) {
            return str;
        }
        List g2 = mr.groups();
        String p1 = (String) g2.get(1);
        String p2raw = (String) g2.get(2);
        String p2 = NumberUtils.padEnd(2, NumberUtils.trimEnd(p2raw, '0'));
        return p1 + "," + p2;
    }
}
