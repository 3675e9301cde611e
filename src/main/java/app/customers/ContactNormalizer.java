/*
 * Builds a display label for a contact. It returns the trimmed "name lastName" when nameLength
 * gives at least 2, or the trimmed phone when that phone has at least four digits, and null
 * otherwise. Any throwable is rethrown unchanged through sneakyThrow.
 */
package app.customers;

public abstract class ContactNormalizer {

    /**
     * IntRange includes both ends, so this covers 1 through 100.
     */
    public static final kotlin.ranges.IntRange limits = new kotlin.ranges.IntRange(1, 100);

    public static final String normalizeContact(String name, String lastName, String phone) {
        try {
            if (app.util.NameLengthKt.nameLength(name) >= 2) {
                // The outer trim removes the space left when lastName is blank. Example: " Ann "
                // with "" gives "Ann ", which becomes "Ann".
                return kotlin.text.StringsKt.trim(kotlin.text.StringsKt.trim(name).toString() + " " + kotlin.text.StringsKt.trim(lastName).toString()).toString();
            }

            StringBuilder builder = new StringBuilder();
            int length = phone.length();

            // Digits are collected only so they can be counted. The returned value is the trimmed
            // phone with its formatting kept.
            for (int i = 0; i < length; i++) {
                char ch = phone.charAt(i);
                if (Character.isDigit(ch)) {
                    ((Appendable) builder).append(ch);
                }
            }

            String digits = builder.toString();
            String normalized = kotlin.text.StringsKt.trim(phone).toString();
            // Example: "12-34" has four digits and is returned as is, while "(12)3" has three and
            // gives null. A null phone reaching this point throws NullPointerException at
            // length().
            if (digits.length() >= 4) {
                return normalized;
            }

            return null;
        } catch (Throwable error) {
            // The unchecked generic cast lets a checked throwable pass without being wrapped. The
            // RuntimeException return type lets the caller write throw.
            throw sneakyThrow(error);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
