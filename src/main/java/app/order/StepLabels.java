package app.order;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class StepLabels {
    public static final List<String> stepNames = CollectionsKt.listOf(new String[]{"Заказчик", "Объект", "Позиции"});
    // Builds a label such as "Шаг 2 из 3 · Объект", or returns null for an unknown step.
    public static final String describeStep(int i) {
        List<String> list = stepNames;
        String str = CollectionsKt.getOrNull(list, i);
        if (str == null) {
            return null;
        }
        return "Шаг " + (i + 1) + " из " + list.size() + " · " + str;
    }
}
