/*
 * Maps notification type codes to their Russian display labels; Map.get returns null for a code
 * that is not listed.
 */
package app.notifications.ui;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class NotificationTypeLabels {
    /**
     * mapOf keeps the pairs in the order given when iterated.
     */
    public static final Map<String, String> LABELS = MapsKt.mapOf(
            new Pair<>("PRICE_UPDATE", "Обновление цен"),
            new Pair<>("NEW_MATERIALS", "Новые материалы"),
            new Pair<>("CATALOG_RETIRED", "Снятие с производства"),
            new Pair<>("ANNOUNCEMENT", "Объявление"),
            new Pair<>("SUPPORT_REPLY", "Поддержка"),
            new Pair<>("RENAME_DECISION", "Смена названия"),
            new Pair<>("REGISTRATION_DECISION", "Регистрация компании")
    );
}
