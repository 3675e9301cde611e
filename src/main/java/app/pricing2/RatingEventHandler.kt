package app.pricing2

import app.pricing.MarkupMode

/**
 * Обработчик полей формы рейтинга: [kind] выбирает поле, значение передаётся
 * в [PricingRulesViewModel.updateEditor]. Для kind 1 значение — [MarkupMode], иначе строка.
 */
internal fun RatingEventHandler(target: PricingRulesViewModel, kind: Int): (Any?) -> Unit =
    {
        when (kind) {
            // The casts are unchecked. A value of the wrong type throws ClassCastException.
            0 -> target.updateEditor(RatingUserSumChanged(it as String))
            1 -> {
                val mode = it as MarkupMode
                target.updateEditor(MarkupChanged(mode))
            }
            2 -> target.updateEditor(RatingDateFromChanged(it as String))
            3 -> target.updateEditor(RatingDateToChanged(it as String))
            else -> target.updateEditor(RatingClientSumChanged(it as String))
        }
    }
