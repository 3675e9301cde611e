/*
 * A four-argument composable lambda with two bodies chosen by kind, which reads its captured
 * values from first through fifth. Kind 0 shows a back stack entry. Unless the boolean state in
 * fourth is true or first's current value equals the entry in second, the entry is swapped for the
 * last equal entry in the visible list in fifth, and it is then rendered with the holder in third.
 * Any other kind renders one order row as an ActionCard and remembers its open and call actions in
 * composer slots.
 */
package app.navigation.compose

import app.flow.d3_2
import app.flow.f1_2
import app.flow.m0_2

import calls.CallState

import cards.OrderCardContent

import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.OrderListItem

import orderactions.OrderItemAction

import app.ui3.g3_2
import app.ui3.m2_2

import app.mapping3.y0_2

import widgets.ActionCardKt
import widgets.ActionCardStyle
import widgets.CardAction

class ComposeLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int,
) : za.r_2 {

    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = o as t.l_2
                var entry = o1 as b5.j_2?
                val composer = o2 as b1.n_2
                val isCurrent = (first as y0_2).c.value == second as b5.j_2
                if (!((fourth as f1_2).value as Boolean) && !isCurrent) {
                    // Use the last visible entry equal to the requested one.
                    val visible = (fifth as d3_2).value as List<*>
                    val iterator = visible.listIterator(visible.size)
                    var match: Any? = null
                    while (iterator.hasPrevious()) {
                        val candidate = iterator.previous()
                        if (entry == candidate as b5.j_2) {
                            match = candidate
                            break
                        }
                    }
                    entry = match as b5.j_2?
                }
                // A null entry, including one from a failed search, still opens a group with its
                // own key through Z and closes it with q(false), but renders nothing.
                if (entry == null) {
                    val impl = composer as m0_2
                    impl.Z(105930796)
                    impl.q(false)
                } else {
                    val impl = composer as m0_2
                    impl.Z(-1520603531)
                    bb.a_2.r(entry, third as p1.c_2, m1.i_2.d(-1263531443, EntryContentLambda(entry, scope), composer), composer, 384)
                    impl.q(false)
                }
                return ka.z_2.a
            }
            else -> {
                val scope = o as e0.c_2
                val index = (o1 as Number).toInt()
                val composer = o2 as b1.n_2
                val changed = (o3 as Number).toInt()
                val callState = third as CallState
                val onOpen = second as za.l_2
                val impl = composer as m0_2
                var dirty: Int
                // Dirty bits: when bits 6 of changed are unset, g(scope) picks 4 or 2; when bits
                // 0x30 are unset, e(index) picks 32 or 16. Example: changed 128 with both checks
                // false gives 128|2|16 = 146, so shouldCompose is false and Q decides with forced
                // bit 0. Changed 0 with g true gives 4|16 = 20, and 20 and 0x93 is 16, so the row
                // composes.
                if ((changed and 6) == 0) {
                    dirty = (if (impl.g(scope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (impl.e(index)) 32 else 16)
                }
                val shouldCompose = (dirty and 0x93) != 146
                val forced = dirty and 1
                if (impl.Q(forced, shouldCompose)) {
                    val item = (first as List<*>)[index] as OrderListItem
                    impl.Z(68457444)
                    val openChanged = impl.g(onOpen) or impl.i(item)
                    // N reads the slot. A new OrderItemAction with code 2 is created and stored by
                    // j0 only when onOpen or the item changed or the slot still holds the empty
                    // marker; otherwise the same action is reused across recompositions.
                    var openAction = impl.N()
                    val empty = b1.m_2.a
                    if (openChanged || openAction == empty) {
                        openAction = OrderItemAction(2, onOpen, item)
                        impl.j0(openAction)
                    }
                    val onOpenItem = openAction as za.a_2
                    val title = item.title
                    val phone = item.phone
                    val canCall = callState.canCall
                    val callChanged = impl.i(callState) or impl.i(item)
                    var callAction = impl.N()
                    if (callChanged || callAction == empty) {
                        callAction = OrderItemAction(1, callState, item)
                        impl.j0(callAction)
                    }
                    val onCall = callAction as za.a_2
                    val actions: List<*>
                    // The call and open actions appear only when the call state allows calling and
                    // l0 returns non-null for the phone; the tel: string is non-null exactly then.
                    // In every other case the list is la.s_2.i.
                    if (canCall) {
                        val normalized = a.a_2.l0(phone)
                        if ((if (normalized != null) "tel:" + normalized else null) != null) {
                            actions = la.m_2.c0(arrayOf(
                                CardAction("\u041f\u043e\u0437\u0432\u043e\u043d\u0438\u0442\u044c", true, onCall),
                                CardAction("\u041e\u0442\u043a\u0440\u044b\u0442\u044c", false, onOpenItem),
                            ))
                        } else {
                            actions = la.s_2.i
                        }
                    } else {
                        actions = la.s_2.i
                    }
                    ActionCardKt.ActionCard(title, actions, fourth as ActionCardStyle, (impl.k(g3_2.b) as m2_2).a, null, 0.0f,
                        m1.i_2.d(83283542, OrderCardContent(item, fifth as CurrencyMeta, onOpenItem, 1), composer), composer, 1573376, 48)
                    impl.q(false)
                } else {
                    impl.T()
                }
                return ka.z_2.a
            }
        }
    }
}
