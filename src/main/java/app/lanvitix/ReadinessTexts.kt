package app.lanvitix

/**
 * The lines under a system's readiness verdict, one per reason; role codes are shown by the
 * [roleNames] found for them, the code itself otherwise.
 */
fun readinessExplanations(readiness: LanviTixReadiness, roleNames: Map<String, String>): ArrayList<String> =
    ArrayList(
        readiness.reasons.map { reason ->
            when (reason) {
                MissingId -> "У системы нет активной версии — в расчёте её выбрать нельзя"
                NoComponents -> "В системе нет ни одного компонента"
                PriceUnknown -> "Не удалось проверить, у всех ли компонентов есть цена"
                MissingGeometry -> "Для ПВХ-системы не задан припуск на сварку рамы"
                is MissingRoles ->
                    if (reason.roles.isEmpty()) "Не у всех компонентов есть цена"
                    else "Не заданы обязательные компоненты: " + reason.roles.joinToString(", ") { roleNames[it] ?: it }
            }
        },
    )
