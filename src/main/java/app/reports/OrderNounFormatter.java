/*
 * Picks the Russian word form for a count of orders from its last one or two digits, and
 * countPhrase puts the number in front.
 */
package app.reports;

import kotlin.ranges.IntRange;

public abstract class OrderNounFormatter {
    /**
     * Shared ranges read by nounFor: 11 to 14 for the teens check, and 2 to 4 for the few form.
     */
    public static final IntRange the11To14Range = new IntRange(11, 14);
    public static final IntRange the2To4Range = new IntRange(2, 4);

    // Russian plural form of "order" for the given count.
    public static final String nounFor(int count) {
        int remainder100 = count % 100;
        int remainder10 = count % 10;
        IntRange teens = OrderNounFormatter.the11To14Range;
        int teensFirst = teens.getFirst();
        // The teens check comes first, so 11 and 112 give "заказов" even though they end in 1 or
        // 2, while 21 gives "заказ" and 22 gives "заказа".
        if (remainder100 <= teens.getLast() && teensFirst <= remainder100) {
            return "заказов";
        }
        if (remainder10 == 1) {
            return "заказ";
        }
        IntRange few = OrderNounFormatter.the2To4Range;
        int fewFirst = few.getFirst();
        if (remainder10 <= few.getLast() && fewFirst <= remainder10) {
            return "заказа";
        }
        // Java % keeps the sign, so every negative count, as well as 0 and endings 5 to 9, falls
        // through to here.
        return "заказов";
    }

    /**
     * For example, 3 gives "3 заказа" and 11 gives "11 заказов".
     */
    public static final String countPhrase(int count) {
        return count + " " + nounFor(count);
    }
}
