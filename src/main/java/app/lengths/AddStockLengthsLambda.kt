/*
 * Adds one length to every profile of a suggested option, sending one request per profile in turn,
 * then reloads the materials and writes a summary into the view model's state. Warnings from
 * accepted requests and (article, error) pairs from refused ones are collected during the loop.
 * The state write comes only after `loadMaterials` has finished. It is one compare-and-set loop
 * that clears `busy`, sets the message and replaces the suggestion with a copy marking whether
 * anything was accepted.
 */
package app.lengths

import api.result.FailedResult
import api.result.Success
import app.formula.buildLengthGroups
import app.formula.getErrorMessage
import app.text.pluralHours
import app.units.StockLengthItem
import com.welnomex.mobile.feature.production.data.AddCustomStockLengthRequest
import com.welnomex.mobile.feature.production.data.StockLengthOption
import com.welnomex.mobile.feature.production.data.StockLengthWarning
import kotlinx.coroutines.CoroutineScope

internal class AddStockLengthsLambda(
    private val option: StockLengthOption,
    private val viewModel: StockLengthViewModel,
    private val lengthValue: Int,
    private val suggestionResult: ReadyState2,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = this.viewModel
        val list: List<StockLengthItem> = buildLengthGroups(this.option)
        val warnings: MutableList<StockLengthWarning> = ArrayList()
        val failures: MutableList<Pair<String, String>> = ArrayList()
        // Each profile gets its own request, and a refused one does not stop the ones after it.
        for (element in list) {
            val api = viewModel.api
            val orderId = viewModel.orderId
            val addCustomStockLengthRequest = AddCustomStockLengthRequest(element.id, lengthValue)
            val result = api.addCustomStockLength(orderId, addCustomStockLengthRequest)
            val failure: Pair<String, String>? = when (result) {
                is Success -> {
                    warnings.addAll(result.value.warnings)
                    null
                }
                is FailedResult -> Pair(element.article, getErrorMessage(result.failure))
            }
            if (failure != null) {
                failures.add(failure)
            }
        }
        // The materials are reloaded before the message is written, so the summary goes with the
        // refreshed materials and drafts.
        viewModel.loadMaterials()
        val stateFlow = viewModel.stateFlow
        // Compare-and-set retry: if another writer changes the state between the read and the set,
        // everything is rebuilt from the new value, so its fields are kept.
        while (true) {
            val current = stateFlow.value
            // True when at least one profile accepted the length, for example 3 profiles with 2
            // refusals; with an empty list it is false.
            val flag = failures.size < list.size
            val suggestion = ReadyState2(suggestionResult.response, flag)
            val size = list.size
            // The word agrees with the count: 1 or 21 gives "профиля", while 11 or 12 gives
            // "профилей".
            val summary: String = if (failures.isEmpty()) {
                val i2 = size % 100
                val i3 = size % 10
                // Singular form after 1, 21, 31 and so on, but not after 11
                val prod = if (i2 !in 11..14 && i3 == 1) "профиля" else "профилей"
                "Длина $lengthValue мм добавлена для $size $prod"
            } else if (failures.size == size) {
                "Длина не принята — состав заказа остался прежним. ${failures.first().second}"
            } else {
                "Принято ${size - failures.size} из $size. Не удалось добавить: " +
                    failures.joinToString("; ") { "${it.first}: ${it.second}" }
            }
            val out = ArrayList<String>()
            for (warning in warnings) {
                // Only BELOW_STICK_THRESHOLD warnings become lines, and every other code is
                // dropped.
                val message: String? = if (warning.code == "BELOW_STICK_THRESHOLD") {
                    val qty = warning.sticks?.toInt()
                    val str = if (qty != null) {
                        val pluralized = pluralHours(qty)
                        "В заказе $qty $pluralized этой системы"
                    } else {
                        "В заказе мало хлыстов этой системы"
                    }
                    val threshold = warning.threshold
                    // Without a threshold the sentence has no threshold part.
                    val thresholdText = if (threshold != null) {
                        ", порог — больше ${threshold.toInt()}"
                    } else {
                        null
                    }
                    val item2 = thresholdText ?: ""
                    "$str$item2: завод может отказать или потребовать доплату"
                } else {
                    null
                }
                if (message != null) {
                    out.add(message)
                }
            }
            // `distinct` keeps one copy of a line that several profiles returned, and each line
            // goes under the summary on a new line.
            val copy = current.copy(
                busy = false,
                message = summary + out.distinct().joinToString("") { "\n$it" },
                suggestion = suggestion,
            )
            if (stateFlow.compareAndSet(current, copy)) {
                break
            }
        }
    }
}
