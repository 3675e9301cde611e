package app.lengths

import com.welnomex.mobile.feature.production.data.StockLengthSuggestionResponse

/**
 * Полученный ответ с подбором длин; [stale] отмечает устаревший ответ.
 */
public data class Ready(
    val response: StockLengthSuggestionResponse,
    val stale: Boolean,
) : Suggestion
