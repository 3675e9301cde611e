package app.reports;

public abstract class OrderNounFormatter {
    public static final fb.g_2 the11To14Range = new fb.g_2(11, 14, 1);
    public static final fb.g_2 the2To4Range = new fb.g_2(2, 4, 1);

    // Russian plural form of "order" for the given count.
    public static final String nounFor(int count) {
        int remainder100 = count % 100;
        int remainder10 = count % 10;
        fb.e_2 teens = OrderNounFormatter.the11To14Range;
        int teensFirst = teens.i;
        // The 11–14 check must run before the last-digit checks. For example, 11, 12 and 112 end
        // in 1 or 2 but still take "заказов", while 21 gives "заказ" and 22 gives "заказа".
        if (remainder100 <= teens.j && teensFirst <= remainder100) {
            return "заказов";
        }
        if (remainder10 == 1) {
            return "заказ";
        }
        fb.e_2 few = OrderNounFormatter.the2To4Range;
        int fewFirst = few.i;
        if (remainder10 <= few.j && fewFirst <= remainder10) {
            return "заказа";
        }
        return "заказов";
    }

    public static final String countPhrase(int count) {
        return count + " " + nounFor(count);
    }
}
