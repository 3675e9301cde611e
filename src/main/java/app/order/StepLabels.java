package app.order;

import java.util.List;

import app.collections.ListOps;
import app.shared.ComposeHelpers;
import app.util.HashUtil;

public abstract class StepLabels {
    public static final List stepNames = ComposeHelpers.listOfArgs(new String[]{"Заказчик", "Объект", "Позиции"});

    // Builds a label such as "Шаг 2 из 3 · Объект", or returns null for an unknown step.
    public static final String describeStep(int i) {
        List list = stepNames;
        String str = (String) ListOps.getOrNull(i, list);
        if (str == null) {
            return null;
        }
        return HashUtil.buildCounter(i + 1, list.size(), "Шаг ", " из ", " · ").append(str).toString();
    }
}
