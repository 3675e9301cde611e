package app.ui.screens

import android.os.Build
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector whose reaction to each value is picked by [kind]; [target] is
 * the object that reaction works on.
 */
internal class FlowSink(
    private val kind: Int,
    private val target: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any kind outside 0 to 3 is treated as an interaction list update.
        when (kind) {
            0 -> {
                val state = (target as DashboardViewModel)._uiState
                // Only moneyHidden changes; the value must be a Boolean.
                state.value = state.value.copy(moneyHidden = value as Boolean)
            }
            1 -> {
                // Null values are sent as a placeholder object.
                (target as nb.z_2).l.send(value ?: pb.c_2.b)
            }
            2 -> {
                val host = target as t0.l_2
                // Stylus handwriting needs API 34; on older devices the value is ignored.
                if (Build.VERSION.SDK_INT >= 34) host.a().startStylusHandwriting(host.b)
            }
            3 -> {
                (target as t2.x1_2).i.h((value as Number).toFloat())
            }
            else -> {
                val interactions = target as q1.n_2<a0.j_2>
                val interaction = value as a0.j_2
                // Interaction types not listed leave the list unchanged.
                when (interaction) {
                    is a0.h_2 -> interactions.add(interaction)
                    is a0.i_2 -> interactions.remove(interaction.a)
                    is a0.d_2 -> interactions.add(interaction)
                    is a0.e_2 -> interactions.remove(interaction.a)
                    is a0.m_2 -> interactions.add(interaction)
                    is a0.n_2 -> interactions.remove(interaction.a)
                    is a0.l_2 -> interactions.remove(interaction.a)
                }
            }
        }
    }
}
