/*
 * Turns calculation failures into a user-facing Russian message plus a recovery action, and for
 * many server codes a screen area to focus. It also turns each incomplete-pricing state into an
 * input hint. fromFailure answers network and auth failures directly. Server failures pass through
 * a chain of lookups where the first non-null result wins: the category check, the sash-field
 * codes built from detailNumbers, codes whose server message is shown verbatim, fixed-text tables,
 * and finally the HTTP status. The object keeps no state between calls apart from the code set
 * built once at initialisation.
 */
package app.calculation2

import api.result.AuthFailure
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure
import app.sliding.CalculationPricing
import app.sliding.ErrorFocus
import app.sliding.SlidingErrorCodes

/**
 * Stateless mapper; both public functions are plain lookups that the calculation screen can call
 * on any failure or pricing state.
 */
object FailureMessages {

    /** Server codes whose `message` is a concrete, actionable hint worth showing in place
        of a generic line. */
    private val detailedErrorCodes = buildSet {
        // Local codes whose server text is preferred; merged with the sliding codes below into one
        // set, so a code listed in both places appears once.
        addAll(
            setOf(
                "DOOR_LEAF_PROFILE_DIRECTION_REQUIRED",
                "DOOR_LEAF_PROFILE_NOT_SUPPORTED",
                "DOOR_LEAF_PROFILE_SHAPE_CONFLICT",
                "DOOR_LEAF_PROFILE_WIDTH_UNSUPPORTED",
                "DOOR_LEAF_PROFILE_NOT_COVERED",
                "BALCONY_DOOR_LEAF_NOT_MARKED",
                "SANDWICH_PANEL_NOT_FOUND",
            ),
        )
        // Every sliding-system code counts as detailed, so its non-blank server message is shown
        // as is with constructor focus instead of falling to the fixed tables or the status
        // fallback.
        addAll(SlidingErrorCodes.codes)
    }

    /**
     * Network and auth failures get a message only, with no focus. A ServerFailure is matched by
     * its code before its status, so a 400 with a known code gets the specific text rather than
     * "Проверьте выделенные поля".
     */
    fun fromFailure(failure: Failure): CalcErrorAction = when (failure) {
        is NetworkFailure ->
            CalcErrorAction("Нет связи. Проверьте интернет и повторите")

        is AuthFailure ->
            CalcErrorAction("Не удалось подтвердить вход. Проверьте связь и повторите")

        is ServerFailure -> {
            // The first lookup stage handles only the category code; every other code yields null
            // here and continues down the chain.
            val byCode = when (failure.code) {
                "PRODUCT_CATEGORY_UNAVAILABLE" ->
                    if (failure.detailCodes.firstOrNull() == "ARCH") {
                        // Only the first detail code is inspected: ["ARCH", ...] sends the user to
                        // the constructor to change the shape, and any other first entry, or an
                        // empty list, takes the else branch.
                        retryError("Арки пока недоступны компании. Выберите другую форму", ErrorFocus.CONSTRUCTOR)
                    } else {
                        // The focus is TYPE rather than CONSTRUCTOR because the fix is picking
                        // another product type, not editing the sketch.
                        retryError("Этот тип изделий пока недоступен компании. Выберите другой", ErrorFocus.TYPE)
                    }

                else -> null
            }

            // Each nested run block executes only when the stage before it produced null, which
            // makes the order of stages the order of precedence.
            byCode ?: run {
                // The sash codes carry numeric details that are built into the message, so they
                // are checked before the generic tables.
                val bySash = when (failure.code) {
                    "SASH_FIELD_TOO_LOW" -> {
                        // All three numbers must be present to build the precise text. For
                        // example, fieldNumber 2, fieldHeightMm 180 and minFieldHeightMm 250 give
                        // "Поле 2 слишком низкое: 180 мм, нужно не меньше 250 мм…". If any one is
                        // missing, the generic sentence is used.
                        val fieldNumber = failure.detailNumbers["fieldNumber"] as Int?
                        val fieldHeight = failure.detailNumbers["fieldHeightMm"] as Int?
                        val minHeight = failure.detailNumbers["minFieldHeightMm"] as Int?
                        val text = if (fieldNumber != null && fieldHeight != null && minHeight != null) {
                            "Поле $fieldNumber слишком низкое: $fieldHeight мм, нужно не меньше $minHeight мм. Увеличьте высоту этого поля или уберите импост"
                        } else {
                            "Одно из полей слишком низкое. Увеличьте высоту этого поля или уберите импост"
                        }
                        // Both variants suggest the same fix, so the focus stays on the
                        // constructor whether or not the numbers came through.
                        retryError(text, ErrorFocus.CONSTRUCTOR)
                    }

                    "SASH_FIELDS_DO_NOT_FIT" -> {
                        // This works like the low-field case. For example, fieldsCount 3,
                        // cellHeightMm 400 and minCellHeightMm 600 produce the detailed line; a
                        // single missing key falls back to the generic wording.
                        val fieldsCount = failure.detailNumbers["fieldsCount"] as Int?
                        val minCellHeight = failure.detailNumbers["minCellHeightMm"] as Int?
                        val cellHeight = failure.detailNumbers["cellHeightMm"] as Int?
                        val text = if (fieldsCount != null && minCellHeight != null && cellHeight != null) {
                            "Полей $fieldsCount, а в ячейке $cellHeight мм — им нужно не меньше $minCellHeight мм. Уберите один из импостов или увеличьте высоту ячейки"
                        } else {
                            "Поля не помещаются по высоте ячейки. Уберите один из импостов или увеличьте высоту ячейки"
                        }
                        // Retry with constructor focus lets the user remove an impost or resize
                        // the cell and resend.
                        retryError(text, ErrorFocus.CONSTRUCTOR)
                    }

                    else -> null
                }

                // This stage and all later ones are reached only for codes that neither the
                // category stage nor the sash stage matched.
                bySash ?: run {
                    // A code in the detailed set yields a result only when the server also sent a
                    // usable message; a null code skips this stage entirely.
                    val detailed = failure.code?.takeIf { it in detailedErrorCodes }?.let {
                        // A null, empty or whitespace-only message gives null, so a listed code
                        // such as SANDWICH_PANEL_NOT_FOUND then falls through to its fixed text
                        // below.
                        failure.message?.takeIf { !it.isBlank() }?.let { named ->
                            retryError(named, ErrorFocus.CONSTRUCTOR)
                        }
                    }

                    // The fixed-text tables are split into several when blocks joined by ?:. Any
                    // code matched earlier in the chain never reaches the later blocks, so a
                    // code's effective mapping is its first occurrence.
                    detailed ?: when (failure.code) {
                        "IMPOST_OUT_OF_BOUNDS" -> retryError("Деление выходит за пределы изделия. Выберите другую раскладку", ErrorFocus.CONSTRUCTOR)
                        "INVALID_LAYOUT" -> retryError("Эта раскладка не подходит. Выберите другую", ErrorFocus.CONSTRUCTOR)
                        "SLIDING_OPENING_REQUIRED" -> retryError("Для раздвижной системы не указаны подвижные створки. Выберите раскладку из списка", ErrorFocus.CONSTRUCTOR)
                        "SASH_ROLE_REQUIRED" -> retryError("Для одной из створок не указан тип. Выберите её на эскизе и отметьте «Дверь» или «Окно»", ErrorFocus.CONSTRUCTOR)
                        "DOOR_SASH_REQUIRED" -> retryError("В двери не осталось дверного полотна: все створки отмечены оконными. Отметьте на эскизе одну ячейку как «Дверь»", ErrorFocus.CONSTRUCTOR)
                        "TOO_MANY_SASHES" -> retryError("Слишком много створок: не больше 20. Разделите изделие на две позиции", ErrorFocus.CONSTRUCTOR)
                        "DOOR_HINGE_SYSTEMS_DIVERGE" -> retryError("У полотен одной двери разные системы петель. Поправьте позицию в веб-кабинете", ErrorFocus.CONSTRUCTOR)
                        "DOOR_HARDWARE_UNSUPPORTED" -> retryError("У системы нет дверных петель, выбранных для этого полотна. Поправьте позицию в веб-кабинете", ErrorFocus.CONSTRUCTOR)
                        "WINDOW_HARDWARE_UNSUPPORTED" -> retryError(
                            "У системы нет фурнитуры под открывание или петли этой створки. Выберите другое открывание на эскизе; если это не поможет — створку собрали в другой системе, поправьте позицию в веб-кабинете",
                            ErrorFocus.CONSTRUCTOR,
                        )
                        "WIDTH_OUT_OF_RANGE" -> retryError("Ширина от 1 до 30 000 мм", ErrorFocus.CONSTRUCTOR)
                        "HEIGHT_OUT_OF_RANGE" -> retryError("Высота от 1 до 30 000 мм", ErrorFocus.CONSTRUCTOR)
                        "SANDWICH_PANEL_NOT_FOUND" -> retryError("Сэндвич-панель позиции удалена из справочника — выберите другую", ErrorFocus.CONSTRUCTOR)
                        else -> null
                    } ?: when (failure.code) {
                        "DOOR_SASH_WIDTH_MISSING" -> retryError("У этой системы не задана ширина дверного профиля — дверь по ней не посчитать. Выберите другую систему или попросите технолога заполнить её в каталоге", ErrorFocus.CONSTRUCTOR)
                        "PROFILE_SYSTEM_NO_ACTIVE_VERSION" -> retryError("Эту систему сняли с производства — у неё нет действующей версии. Выберите другую", ErrorFocus.CONSTRUCTOR)
                        "COLOR_INCOMPATIBLE_PROFILE_TYPE" -> retryError("Этот цвет не подходит к материалу системы", ErrorFocus.CONSTRUCTOR)
                        "ACCESSORY_NOT_CONFIGURED" -> retryError("Дополнение отсутствует в справочнике компании. Уберите его или добавьте в веб-кабинете", ErrorFocus.CONSTRUCTOR)
                        "ACCESSORY_INCOMPATIBLE_PROFILE_TYPE" -> retryError("Дополнение не подходит к материалу системы. Выберите другое", ErrorFocus.CONSTRUCTOR)
                        "EXTRA_LENGTH_REQUIRED" -> retryError("Проверьте единицу измерения дополнения: подоконник и отлив — по длине, сетка и порог — поштучно", ErrorFocus.CONSTRUCTOR)
                        "EXTRA_LENGTH_NOT_APPLICABLE" -> retryError("Проверьте единицу измерения дополнения: подоконник и отлив — по длине, сетка и порог — поштучно", ErrorFocus.CONSTRUCTOR)
                        "CUTTING_COST_MODE_REQUIRES_STOCK_TRACKING" -> retryError(
                            "Режим «умный с остатками» требует включённого складского учёта остатков. Включите его в настройках или выберите другой режим",
                            ErrorFocus.CONSTRUCTOR,
                        )

                        "MATERIAL_NOT_IN_CATALOGUE" -> retryError("В справочнике этой системы нет выбранного материала — например, соединителя. Выберите другой", ErrorFocus.CONSTRUCTOR)
                        "INVALID_MATERIAL_NORMS" -> retryError("В нормах системы ошибка. Сообщите технологу — на телефоне это не поправить", ErrorFocus.CONSTRUCTOR)
                        "COLOR_NOT_ALLOWED_FOR_PROFILE_SYSTEM" -> retryError("Этот цвет не входит в палитру системы. Выберите другой", ErrorFocus.CONSTRUCTOR)
                        "PROFILE_SYSTEM_INCOMPLETE" -> retryError("Для системы не заполнены нормы расчёта. Выберите другую систему", ErrorFocus.CONSTRUCTOR)
                        "PROFILE_SYSTEM_VERSION_MISSING" -> retryError("У системы нет активной версии. Выберите другую", ErrorFocus.CONSTRUCTOR)
                        "GLAZING_THICKNESS_UNSUPPORTED" -> retryError("Эта система не рассчитана на такой стеклопакет. Выберите другой", ErrorFocus.CONSTRUCTOR)
                        "GLAZING_NOT_FOUND" -> retryError("Стеклопакет больше недоступен. Выберите другой", ErrorFocus.CONSTRUCTOR)
                        else -> null
                    } ?: when (failure.code) {
                        "HARDWARE_NOT_FOUND",
                        "HARDWARE_INCOMPATIBLE_PROFILE_TYPE",
                        "WINDOW_HARDWARE_UNSUPPORTED",
                        -> CalcErrorAction("Комплект фурнитуры не подобрался. Сообщите технологу")

                        "CALCULATION_LOCKED",
                        "CALCULATION_NOT_DRAFT",
                        -> CalcErrorAction(
                            "Позиция вошла в коммерческое предложение — её нельзя менять. Скопируйте позицию или удалите КП в веб-кабинете",
                            ErrorAction.LEAVE,
                        )

                        "ORDER_POSITIONS_FROZEN" -> CalcErrorAction(
                            "Заказ уже закрыт или отменён — позиции менять нельзя. Обновите карточку",
                            ErrorAction.LEAVE,
                        )

                        else -> null
                    } ?: when (failure.code) {
                        "TENANT_CONTEXT_MISSING" ->
                            CalcErrorAction(
                                "Не удалось определить компанию. Выйдите из аккаунта и войдите снова",
                                recovery = ErrorAction.NONE,
                            )

                        "ACCOUNT_PENDING_APPROVAL" ->
                            CalcErrorAction(
                                "Регистрация компании ещё не одобрена",
                                recovery = ErrorAction.NONE,
                            )

                        "ACCOUNT_BLOCKED" ->
                            CalcErrorAction(
                                "Доступ компании приостановлен. Обратитесь к владельцу",
                                recovery = ErrorAction.NONE,
                            )

                        "ACCOUNT_REJECTED" ->
                            CalcErrorAction(
                                "Регистрация компании отклонена",
                                recovery = ErrorAction.NONE,
                            )

                        "SKETCH_NOT_READY" -> CalcErrorAction("Готовим эскиз")

                        else -> null
                    } ?: when (failure.statusCode) {
                        // Statuses are consulted only after every code table returned null,
                        // including the case where failure.code is null.
                        400 -> CalcErrorAction("Проверьте выделенные поля")
                        // A conflict is treated as a concurrent edit, so the text asks the user to
                        // repeat the action.
                        409 -> CalcErrorAction("Данные изменились, пока вы сохраняли. Повторите")
                        // NONE: retrying cannot help a missing permission.
                        403 -> CalcErrorAction("У вашей роли нет прав на это действие", ErrorAction.NONE)
                        // LEAVE: the position no longer exists, so the user is directed away from
                        // it.
                        404 -> CalcErrorAction("Позиция не найдена. Возможно, её удалили", ErrorAction.LEAVE)
                        // Any status not listed here, including 5xx, ends in the generic retry
                        // message.
                        429 -> CalcErrorAction("Слишком много запросов. Повторите чуть позже")
                        else -> CalcErrorAction("Не получилось посчитать. Попробуйте ещё раз")
                    }
                }
            }
        }
    }

    /**
     * Every retryable server error goes through this helper, which pairs the text with RETRY and
     * the given focus.
     */
    private fun retryError(message: String, focus: ErrorFocus): CalcErrorAction =
        CalcErrorAction(message, ErrorAction.RETRY, focus)

    /**
     * The when has no else branch, so adding a case to CalculationPricing requires a matching hint
     * here before the code compiles.
     */
    fun hintFor(pricing: CalculationPricing): String = when (pricing) {
        // The first required step: nothing else can be hinted until a product type is chosen.
        CalculationPricing.PickerInactive -> "Выберите тип изделия"
        // Used when neither dimension is set; the single-dimension cases below give the allowed
        // range instead.
        CalculationPricing.NeedsDimensions -> "Введите ширину и высоту"
        // Same range and wording as the server's WIDTH_OUT_OF_RANGE text, so local and server
        // validation read alike.
        CalculationPricing.NeedsWidth -> "Ширина от 1 до 30 000 мм"
        // Mirrors HEIGHT_OUT_OF_RANGE above.
        CalculationPricing.NeedsHeight -> "Высота от 1 до 30 000 мм"
        // Hint for the number of guide tracks on a sliding system.
        CalculationPricing.NeedsDirection -> "Выберите число направляющих"
        // The message asks for one opening direction per sash because mixed inward and outward
        // sashes in one door block pricing.
        CalculationPricing.NeedsUniformOpening ->
            "Створки этой двери открываются в разные стороны (внутрь/наружу) — " +
                "выберите одно направление для каждой створки в палитре открывания."
        // Shaped products need a layout picked from the strip before they can be priced.
        CalculationPricing.NeedsShapedLayout -> "У фигурного изделия выберите раскладку из ленты"
        // Parallels the server's SLIDING_OPENING_REQUIRED path: sliding layouts must come from the
        // strip.
        CalculationPricing.NeedsSlidingLayout -> "Выберите раскладку раздвижной системы из ленты"
        // The wording assumes the layout list is still loading, so the user is asked to pick from
        // the strip once it appears.
        CalculationPricing.NeedsLayoutCode -> "Раскладка ещё не загрузилась — выберите её из ленты"
        // Asks the user to choose a profile system.
        CalculationPricing.NeedsLanviTix -> "Выберите профильную систему"
        // Asks the user to choose a glazing unit.
        CalculationPricing.NeedsGlass -> "Выберите стеклопакет"
        // Door-specific counterpart of the shaped and sliding layout hints.
        CalculationPricing.NeedsLayoutPick -> "Выберите раскладку двери из ленты"
        // The leaf's window profile depends on the opening direction, so the user either marks a
        // door cell with an opening or chooses the door profile.
        CalculationPricing.NeedsLeafOpening ->
            "Оконный профиль полотна зависит от направления открывания. " +
                "На эскизе отметьте ячейку как «Дверь» и задайте открывание — или выберите «Дверной»."
        // Range check on quantity, reported locally before any request is sent.
        CalculationPricing.QuantityOutOfRange -> "Количество от 1 до 10 000"
        // Zero is allowed, unlike quantity, which starts at 1.
        CalculationPricing.WastePercentOutOfRange -> "Процент отхода от 0 до 500"
    }
}
