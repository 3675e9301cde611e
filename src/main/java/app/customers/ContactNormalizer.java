package app.customers;

public abstract class ContactNormalizer {

    public static final fb.g_2 limits = new fb.g_2(1, 100, 1);

    /**
     * Returns the name form when d(name) is at least 2; otherwise it returns the phone through E1
     * if that has four or more digits, else null.
     */
    public static final String normalizeContact(String name, String lastName, String phone) {
        try {
            if (l6.e2_2.d(name) >= 2) {
                return ib.s_2.E1(ib.s_2.E1(name).toString() + " " + ib.s_2.E1(lastName).toString()).toString();
            }

            StringBuilder builder = new StringBuilder();
            int length = phone.length();

            // Only characters that Character.isDigit accepts are kept, so spaces, plus signs,
            // brackets and dashes drop out.
            for (int i = 0; i < length; i++) {
                char ch = phone.charAt(i);
                if (Character.isDigit(ch)) {
                    ((Appendable) builder).append(ch);
                }
            }

            String digits = builder.toString();
            String normalized = ib.s_2.E1(phone).toString();
            // The digit count gates the result, but the returned text keeps its separators; "+1
            // (23)" has 3 digits and yields null.
            if (digits.length() >= 4) {
                return normalized;
            }

            return null;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
