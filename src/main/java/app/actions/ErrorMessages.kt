/*
 * Turns an API Failure into a Russian message for the user. messageFor answers network and auth
 * failures with fixed texts. For server failures it looks up the error code, then the message
 * text, in messagesByKey. If neither matches, it falls back to a text chosen by HTTP status.
 */
package app.actions

import api.result.AuthFailure
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure

/**
 * Структурированная ошибка API → понятное пользователю русское сообщение.
 */
internal object ErrorMessages {

    /** Известные коды (и backend-сообщения) → русский текст. */
    val messagesByKey: Map<String, String> = mapOf(
        "SYSTEM_MATERIAL_READONLY" to "Системный материал нельзя изменить или удалить.",
        "STICK_LENGTH_REQUIRED" to "Для профиля, армирования и штапика укажите длину хлыста.",
        "INVALID_UNIT_FOR_PROFILE_TYPE" to "Для этого типа единица измерения должна быть «м.п.» (погонный метр).",
        "STOCK_LENGTH_OUT_OF_RANGE" to "Длина хлыста — от 1000 до 18000 мм",
        "HIDE_ONLY_FOR_SYSTEM_MATERIAL" to "Можно скрыть только материал Fenstra. Свой материал можно удалить",
        "PRICE_PER_UNITS_REQUIRED_FOR_NEW_TIER" to
            "У позиции другие тарифы хранятся «за N единиц», и цена этого тарифа впервые так не заводится — " +
            "иначе она завысится. Задайте её через импорт прайса в кабинете",
        "SYSTEM_HARDWARE_READONLY" to "Системную фурнитуру нельзя изменить.",
        "SYSTEM_ACCESSORY_READONLY" to "Системный аксессуар нельзя изменить.",
        "SYSTEM_HARDWARE_SET_READONLY" to "Системный набор нельзя изменить или удалить.",
        "HARDWARE_SET_MEMBER_REQUIRES_OPENING_TYPE" to "Для фурнитуры в наборе обязательно укажите тип открывания.",
        "HARDWARE_SET_DUPLICATE_OPENING_TYPE" to
            "В этом наборе уже есть механизм с таким типом открывания — выберите другой набор или тип.",
        "SYSTEM_SANDWICH_READONLY" to "Системную сэндвич-панель нельзя изменить.",
        "GLAZING_NAME_TAKEN_BY_SYSTEM_CATALOG" to
            "Стеклопакет с таким названием уже есть в системном каталоге. Назовите свой иначе — " +
            "например, «… (наш)»",
        "GLAZING_LAYER_COUNT_MISMATCH" to
            "Число заполненных полей «Стекло» не соответствует числу камер + 1.",
        "GLAZING_LAYERED_PRICING_REQUIRED" to
            "Для послойного режима заполните состав слоёв.",
        "GLAZING_LAYERED_PRICING_NOT_ALLOWED" to
            "Состав слоёв указан для простого режима — переключите на «Послойный» или очистите поля слоёв.",
        "RESOURCE_CONFLICT" to
            "Действие отменено: запись связана с другими данными. Уберите связанные записи и повторите",
    )

    /**
     * Never returns null: every path ends in a fixed string, a map entry or the fallback text.
     */
    fun messageFor(failure: Failure): String {
        // Сетевая ошибка.
        if (failure is NetworkFailure) {
            return "Нет связи. Проверьте интернет и повторите"
        }
        // Ошибка аутентификации.
        if (failure is AuthFailure) return "Не удалось подтвердить вход. Проверьте связь и повторите"
        // Past the two checks above, the failure must be a ServerFailure; any other Failure
        // subtype makes this cast throw ClassCastException. When a code is set but unknown, the
        // message is still tried: code "X" with message "RESOURCE_CONFLICT" gives the conflict
        // text, and fallback runs only if both lookups miss.
        val server = failure as ServerFailure
        // Сначала по коду ошибки, затем по тексту сообщения, иначе — по HTTP-статусу.
        server.code?.let { code ->
            return messagesByKey[code] ?: messagesByKey[server.message] ?: fallback(server)
        }
        // Reached only when code is null. The raw backend message serves as the key, so a message
        // that is itself a known code still maps.
        messagesByKey[server.message]?.let { return it }
        return fallback(server)
    }

    /**
     * Chooses by statusCode alone; any other status, such as 500, gets the generic retry text.
     */
    private fun fallback(server: ServerFailure): String = when (server.statusCode) {
        // Same wording as the RESOURCE_CONFLICT entry, so a 409 with no known code or message
        // reads the same as one that has it.
        409 -> "Действие отменено: запись связана с другими данными. Уберите связанные записи и повторите"
        403 -> "Недостаточно прав для выполнения этого действия."
        404 -> "Запись не найдена — возможно, её уже удалили. Обновите список"
        400 -> "Не удалось сохранить. Проверьте заполненные поля"
        else -> "Не удалось выполнить действие. Попробуйте ещё раз."
    }
}
