package app.actions

import android.view.InputDevice
import app.catalog.CatalogRow
import app.mapping.ValueMapper
import app.mapping3.ItemSelector
import app.remnants.ResponseSelector
import app.legal2.CallbackDispatcher
import app.di2.DefinitionLambda
import app.ui3.LambdaDispatcher
import app.render2.LambdaDispatcher as RenderLambdaDispatcher

/**
 * Kind selects the behaviour. Most kinds read the argument as an index into second, pass that
 * element to first, and throw on an index outside the list.
 */
internal class KeyAndListLambda(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val action = o as ItemAction
                (first as (CatalogRow, ItemAction) -> Unit).invoke(second as CatalogRow, action)
                return Unit
            }
            1 -> {
                // o may be any Number. toInt truncates it, so 2.9 selects element 2.
                val intValue = (o as Number).toInt()
                return (first as AppConfigLambda).invoke((second as List<*>)[intValue])
            }
            2 -> {
                val owner = first as b1.v0_2
                val lock = owner.b
                val continuation = second as lb.k
                // owner.c is changed only while owner.b is held. Removing a continuation that is
                // absent leaves the list as it was.
                synchronized(lock) { (owner.c as ArrayList<Any?>).remove(continuation) }
                return Unit
            }
            3 -> {
                val intValue = (o as Number).toInt()
                return (first as ValueMapper).invoke((second as List<*>)[intValue])
            }
            4 -> {
                val intValue = (o as Number).toInt()
                return (first as ValueMapper).invoke((second as List<*>)[intValue])
            }
            5 -> {
                val intValue = (o as Number).toInt()
                return (first as ValueMapper).invoke((second as List<*>)[intValue])
            }
            6 -> {
                val intValue = (o as Number).toInt()
                return (first as ValueMapper).invoke((second as List<*>)[intValue])
            }
            7 -> {
                val intValue = (o as Number).toInt()
                return (first as (Any?) -> Any?).invoke((second as List<*>)[intValue])
            }
            8 -> {
                val event = (o as k2.b_2).a
                // Returns true to consume the event only when the state is Selection and both key
                // checks match. Otherwise false lets the event go on.
                if ((first as k0.a1_2).a() == k0.q0_2.Selection && event.keyCode == 4 && k2.c_2.c(event) == 1) {
                    (second as v0.j1_2).g(null)
                    return true
                }
                return false
            }
            9 -> {
                val event = (o as k2.b_2).a
                val navigator = first as x1.l_2
                val textState = second as k0.a1_2
                var handled = false
                val device: InputDevice? = event.device
                // The event is handled only for a device that passes the source, virtual and
                // action checks. A null device leaves handled false.
                if (device != null && device.supportsSource(513) && (!device.isVirtual || event.source == 33554433) && k2.c_2.c(event) == 2 && event.source != 257) {
                    if (k0.w_2.m(19, event)) {
                        handled = (navigator as x1.o_2).g(5, true)
                    } else if (k0.w_2.m(20, event)) {
                        handled = (navigator as x1.o_2).g(6, true)
                    } else if (k0.w_2.m(21, event)) {
                        handled = (navigator as x1.o_2).g(3, true)
                    } else if (k0.w_2.m(22, event)) {
                        handled = (navigator as x1.o_2).g(4, true)
                    } else if (k0.w_2.m(23, event)) {
                        // This last key counts as handled even when textState.c is null.
                        val controller: t2.g2_2? = textState.c
                        if (controller != null) (controller as t2.j1_2).b()
                        handled = true
                    }
                }
                return handled
            }
            10 -> {
                val intValue = (o as Number).toInt()
                return (first as CallbackDispatcher).invoke((second as List<*>)[intValue])
            }
            11 -> {
                val intValue = (o as Number).toInt()
                return (first as CallbackDispatcher).invoke((second as List<*>)[intValue])
            }
            12 -> {
                val updateRequest = o as q1.j_2
                val id: Long
                // Reading and bumping q1.k.e under one lock gives each request a distinct id, for
                // example e=5 yields id 5 and leaves 6.
                synchronized(q1.k.c) {
                    id = q1.k.e
                    q1.k.e = 1 + id
                }
                val firstFn = first as (Any) -> Unit
                val secondFn = second as (Any) -> Unit
                return q1.b_2(id, updateRequest, firstFn, secondFn)
            }
            13 -> {
                val intValue = (o as Number).toInt()
                return (first as LambdaDispatcher).invoke((second as List<*>)[intValue])
            }
            14 -> {
                val intValue = (o as Number).toInt()
                return (first as ItemSelector).invoke((second as List<*>)[intValue])
            }
            15 -> {
                val intValue = (o as Number).toInt()
                // Unlike the other index kinds, kind 15 also passes the index itself to first.
                return (first as DefinitionLambda).invoke(intValue, (second as List<*>)[intValue])
            }
            16 -> {
                val intValue = (o as Number).toInt()
                return (first as ItemSelector).invoke((second as List<*>)[intValue])
            }
            17 -> {
                val intValue = (o as Number).toInt()
                return (first as RenderLambdaDispatcher).invoke((second as List<*>)[intValue])
            }
            18 -> {
                val intValue = (o as Number).toInt()
                return (first as ResponseSelector).invoke((second as List<*>)[intValue])
            }
            19 -> {
                val intValue = (o as Number).toInt()
                return (first as ResponseSelector).invoke((second as List<*>)[intValue])
            }
            else -> {
                val intValue = (o as Number).toInt()
                // This fallback requires second to be an ArrayList, not just any List.
                return (first as ResponseSelector).invoke((second as ArrayList<*>)[intValue])
            }
        }
    }
}
