/*
 * Holds fixed lookup tables for part type codes and unit codes, plus formatAmount, which turns a
 * long amount into a digit-grouped whole part and a two-digit fraction. The collections differ in
 * coverage: PART_TYPE_LABELS has 17 codes, PART_CODE_LIST 15 (it lacks THRESHOLD and ACCESSORY),
 * and PART_CODES 14, with HARDWARE also in GLAZING_HARDWARE_COLOR.
 */
package app.calculation;

import app.order.FormatUtilsKt;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class PartCatalog {

    //Подписи типов компонентов
    public static final Map<String, String> PART_TYPE_LABELS = kotlin.collections.MapsKt.mapOf(
            new kotlin.Pair<>("FRAME", "Рама"),
            new kotlin.Pair<>("SASH", "Створка"),
            new kotlin.Pair<>("IMPOST", "Импост"),
            new kotlin.Pair<>("FALSE_MULLION", "Штульп"),
            new kotlin.Pair<>("CONNECTOR_CORNER", "Соединитель угловой (L)"),
            new kotlin.Pair<>("CONNECTOR_T", "Соединитель Т"),
            new kotlin.Pair<>("EXTENDER", "Расширитель (Z)"),
            new kotlin.Pair<>("GLAZING_BEAD", "Штапик"),
            new kotlin.Pair<>("REINFORCEMENT", "Армирование"),
            new kotlin.Pair<>("SUB_SILL", "Подставочный профиль"),
            new kotlin.Pair<>("GASKET", "Уплотнитель"),
            new kotlin.Pair<>("THRESHOLD", "Порог"),
            new kotlin.Pair<>("GLAZING", "Стеклопакет"),
            new kotlin.Pair<>("HARDWARE", "Фурнитура"),
            new kotlin.Pair<>("COLOR", "Цвет / ламинация"),
            new kotlin.Pair<>("ACCESSORY", "Аксессуары"),
            new kotlin.Pair<>("OTHER", "Аксессуары / прочее")
    );

    /**
     * List order follows the literal array, FRAME first and OTHER last, and each code in it has an
     * entry in PART_TYPE_LABELS.
     */
    public static final List<String> PART_CODE_LIST = kotlin.collections.ArraysKt.asList(new String[]{
            "FRAME", "SASH", "IMPOST", "FALSE_MULLION", "CONNECTOR_CORNER", "CONNECTOR_T", "EXTENDER",
            "GLAZING_BEAD", "REINFORCEMENT", "SUB_SILL", "GASKET", "GLAZING", "HARDWARE", "COLOR", "OTHER"
    });

    /**
     * Only the five listed unit codes resolve; Map.get on any other code, such as a lowercase one,
     * returns null.
     */
    public static final Map<String, String> UNIT_LABELS = kotlin.collections.MapsKt.mapOf(
            new kotlin.Pair<>("MM", "мм"),
            new kotlin.Pair<>("M", "м.п."),
            new kotlin.Pair<>("M2", "м²"),
            new kotlin.Pair<>("PCS", "шт"),
            new kotlin.Pair<>("KG", "кг")
    );

    // ============================================================
    //  КОНСТАНТЫ
    // ============================================================

    public static final Set<String> PART_CODES = kotlin.collections.SetsKt.setOf(new String[]{
            "FRAME", "SASH", "IMPOST", "FALSE_MULLION", "CONNECTOR_CORNER", "CONNECTOR_T",
            "EXTENDER", "GLAZING_BEAD", "REINFORCEMENT", "SUB_SILL", "GASKET", "THRESHOLD",
            "HARDWARE", "ACCESSORY"
    });

    // Коды стеклопакета, фурнитуры и цвета
    public static final Set<String> GLAZING_HARDWARE_COLOR = kotlin.collections.SetsKt.setOf(new String[]{
            "GLAZING", "HARDWARE", "COLOR"
    });

    // ============================================================
    //  ФОРМАТИРОВАНИЕ СУММ
    // ============================================================

    // Целая часть с группировкой разрядов, дробная часть из двух цифр после запятой
    public static final String formatAmount(long amount, int mode) {
        // Dividing by 10.0 and rounding with Math.round, which rounds halves up, drops one digit,
        // so the printed value is the amount divided by 1000: 1005 gives 100.5, which rounds to
        // 101.
        long longValue = Math.round(amount / 10.0d);
        // The whole part is the rounded value divided by 100: 123457 gives 1234.
        long whole = longValue / 100;
        // The remainder is padded to two digits: 123457 % 100 is 57 and stays "57", while 101 %
        // 100 is 1 and becomes "01".
        String padStart = kotlin.text.StringsKt.padStart(String.valueOf(longValue % 100), 2, '0');
        if (mode == 0) {
            padStart = kotlin.text.StringsKt.padEnd(padStart, 2, '0');
        }
        // The whole part goes to groupDigits with a no-break space as separator, so the grouped
        // digits stay on one line; 123457 ends up as the grouped "1234" followed by ",57".
        String groupDigits = FormatUtilsKt.groupDigits(String.valueOf(whole), "\u00a0");
        return padStart.length() == 0 ? groupDigits : groupDigits + "," + padStart;
    }
}
