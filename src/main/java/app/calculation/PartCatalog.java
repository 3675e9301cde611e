package app.calculation;

import app.chart.CatalogEditScreen;
import app.order.FormatUtilsKt;
import app.regex.NumberUtils;
import app.util.HashUtil;
import java.util.List;
import java.util.Set;

public abstract class PartCatalog {

    //Подписи типов компонентов
    public static final Object PART_TYPE_LABELS = la.x_2.W0(
            new ka.j_2("FRAME", "Рама"),
            new ka.j_2("SASH", "Створка"),
            new ka.j_2("IMPOST", "Импост"),
            new ka.j_2("FALSE_MULLION", "Штульп"),
            new ka.j_2("CONNECTOR_CORNER", "Соединитель угловой (L)"),
            new ka.j_2("CONNECTOR_T", "Соединитель Т"),
            new ka.j_2("EXTENDER", "Расширитель (Z)"),
            new ka.j_2("GLAZING_BEAD", "Штапик"),
            new ka.j_2("REINFORCEMENT", "Армирование"),
            new ka.j_2("SUB_SILL", "Подставочный профиль"),
            new ka.j_2("GASKET", "Уплотнитель"),
            new ka.j_2("THRESHOLD", "Порог"),
            new ka.j_2("GLAZING", "Стеклопакет"),
            new ka.j_2("HARDWARE", "Фурнитура"),
            new ka.j_2("COLOR", "Цвет / ламинация"),
            new ka.j_2("ACCESSORY", "Аксессуары"),
            new ka.j_2("OTHER", "Аксессуары / прочее")
    );

    /**
     * Ordered list, not the same members as PART_CODES: it holds GLAZING, COLOR and OTHER but no
     * THRESHOLD or ACCESSORY.
     */
    public static final List PART_CODE_LIST = la.m_2.c0(new String[]{
            "FRAME", "SASH", "IMPOST", "FALSE_MULLION", "CONNECTOR_CORNER", "CONNECTOR_T", "EXTENDER",
            "GLAZING_BEAD", "REINFORCEMENT", "SUB_SILL", "GASKET", "GLAZING", "HARDWARE", "COLOR", "OTHER"
    });

    public static final Object UNIT_LABELS = la.x_2.W0(
            new ka.j_2("MM", "мм"),
            new ka.j_2("M", "м.п."),
            new ka.j_2("M2", "м²"),
            new ka.j_2("PCS", "шт"),
            new ka.j_2("KG", "кг")
    );

    // ============================================================
    //  КОНСТАНТЫ
    // ============================================================

    public static final Set PART_CODES = la.m_2.M0(new String[]{
            "FRAME", "SASH", "IMPOST", "FALSE_MULLION", "CONNECTOR_CORNER", "CONNECTOR_T",
            "EXTENDER", "GLAZING_BEAD", "REINFORCEMENT", "SUB_SILL", "GASKET", "THRESHOLD",
            "HARDWARE", "ACCESSORY"
    });

    // Коды стеклопакета, фурнитуры и цвета
    public static final Set GLAZING_HARDWARE_COLOR = la.m_2.M0(new String[]{
            "GLAZING", "HARDWARE", "COLOR"
    });

    // ============================================================
    //  ФОРМАТИРОВАНИЕ СУММ
    // ============================================================

    // Целая часть с группировкой разрядов, дробная часть из двух цифр после запятой
    public static final String formatAmount(long amount, int mode) {
        // amount is divided by 10 before rounding, so its last digit falls below the two decimals
        // shown; longValue counts hundredths.
        long longValue = CatalogEditScreen.roundToLong(amount / 10.0d);
        // For example, longValue 12345 gives whole 123 and remainder 45.
        long whole = longValue / 100;
        String padStart = NumberUtils.padStart(2, String.valueOf(longValue % 100));
        // Only mode 0 pads the fraction on the right; other modes keep the left-padded remainder.
        if (mode == 0) {
            padStart = NumberUtils.padEnd(padStart, '0');
        }
        // Digit groups are joined with a no-break space (U+00A0), so the figure does not wrap
        // between groups.
        String groupDigits = FormatUtilsKt.groupDigits(String.valueOf(whole), "\u00a0");
        // An empty fraction yields the grouped whole part alone, with no comma.
        return padStart.length() == 0 ? groupDigits : HashUtil.joinWith(groupDigits, ",", padStart);
    }
}
