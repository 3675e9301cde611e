/*
 * Casts the incoming value as kind demands and writes it into state: digit filtering, image-load
 * status mapping, single-field ProductionFilters copies or a toggle. A mismatched value type makes
 * the cast throw; every kind not listed, including 3, expects an OrderLoadingState.
 */
package app.sketch

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Dp
import app.calculation.sketch.CalculationIdle
import app.calculation.sketch.CalculationLoading
import app.calculation.sketch.FailedState
import app.calculation.sketch.ErrorMessage
import app.selrevio.OrderLoadingState
import app.lengths.ProductionFilters
import coil3.compose.AsyncImagePainter
import io.ktor.client.plugins.ResponseException
import io.ktor.http.HttpStatusCode
import app.ui.compose.Element

// Общий обработчик изменений: kind выбирает, какое значение записать в state.
class StateUpdateAction(
    private val kind: Int,
    private val state: MutableState<Any?>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Keeps digits only: "12a3" becomes "123".
            0 -> state.value = (value as String).filter(Char::isDigit)
            1 -> state.value = value as String
            2 -> {
                val s = value as AsyncImagePainter.State
                // Loading maps to CalculationLoading, Empty and Success to CalculationIdle.
                state.value = when (s) {
                    is AsyncImagePainter.State.Loading -> CalculationLoading
                    is AsyncImagePainter.State.Error -> FailedState(
                        when (((s.result.throwable.cause as? ResponseException)?.response?.status?.value)) {
                            // HTTP 409 in a ktor ResponseException causing the load error gives
                            // NotReady; any other status or cause gives NotLoaded.
                            HttpStatusCode.Conflict.value -> ErrorMessage.NotReady
                            else -> ErrorMessage.NotLoaded
                        }
                    )
                    AsyncImagePainter.State.Empty, is AsyncImagePainter.State.Success -> CalculationIdle
                }
            }
            4 -> (state ?: return).value = value as List<*>
            // Here state holds a callback: it is called with the offset and state is not written.
            5 -> (state.value as (Offset) -> Unit)(value as Offset)
            6 -> state.value = value as LayoutCoordinates
            7 -> state.value = value as LayoutCoordinates
            8 -> state.value = value as LayoutCoordinates
            9 -> state.value = value as String
            10 -> state.value = value as String
            // Kinds 11 and 12 ignore the value and reset state to 0f.
            11 -> state.value = 0f
            12 -> state.value = 0f
            // Keeps only whether the field is focused.
            13 -> state.value = (value as FocusState).isFocused
            14 -> state.value = value as String
            15 -> state.value = value as String
            16 -> state.value = value as Element
            17 -> state.value = value as String
            // Stores the constant's name, not the enum.
            18 -> state.value = (value as Enum<*>).name
            19 -> state.value = Dp((value as Dp).value)
            // Kinds 20–27, except 25, replace one field of the ProductionFilters already in state
            // and keep the rest.
            20 -> state.value = (state.value as ProductionFilters).copy(status = value as String)
            21 -> state.value = (state.value as ProductionFilters).copy(customer = value as String)
            22 -> state.value = (state.value as ProductionFilters).copy(address = value as String)
            23 -> state.value = (state.value as ProductionFilters).copy(dateFrom = value as String)
            24 -> state.value = (state.value as ProductionFilters).copy(dateTo = value as String)
            // Replaces the whole filter set at once.
            25 -> state.value = value as ProductionFilters
            26 -> state.value = (state.value as ProductionFilters).copy(positionsFrom = value as String)
            27 -> state.value = (state.value as ProductionFilters).copy(positionsTo = value as String)
            // Toggle: repeating the current string clears state to null; e.g. "A" then "A" leaves
            // null.
            28 -> state.value = if (state.value as String? == value as String) null else value
            else -> state.value = value as OrderLoadingState
        }
    }
}
