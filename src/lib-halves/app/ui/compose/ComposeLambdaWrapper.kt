// Library cases cut out of src/main/java/app/ui/compose/ComposeLambdaWrapper.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import android.content.Context
import app.actions.DispatchingLambda
import app.formula.FileUtilsKt
import app.mapping.h0_2
import app.mapping.q0_2
import v0.j1_2
import app.render2.b1_2
import app.collect.n1_2

// ...
            1 -> {
                val c = first as j1_2
                val scope = second as lb.a0_2
                val layer = p1 as m0.a_2
                val context = p2 as Context
                val editable = c.j()
                val text = c.m()
                var selection: q0_2? = null
                val plainText = text?.j
                // The range packs two offsets into one Long, one in the upper 32 bits and one in
                // the lower 32. For example, (3 shl 32) or 7 yields 3 and 7, and each is passed
                // through the offset mapping before the selection is built. With no range the
                // selection stays null.
                val range = c.w
                if (range != null) {
                    val packed = range.a
                    val offsetMapping = c.b
                    val mapped = h0_2.b(
                        offsetMapping.p((packed shr 32).toInt()),
                        offsetMapping.p((packed and 0xffffffffL).toInt()),
                    )
                    selection = q0_2(mapped)
                }
                // The editable state, the plain text and the mapped selection go together into
                // v0.r_2.a. A DispatchingLambda of variant 16 holding the same c, scope and
                // context goes with them.
                v0.r_2.a(layer, context, editable, plainText, selection, c.j, DispatchingLambda(c, scope, context, 16))
            }
            2 -> {
                val owner = first as androidx.lifecycle.v_2
                val onEvent = second as (androidx.lifecycle.v_2) -> Unit
                val composer = p1 as b1.n_2
                p2 as Int
                FileUtilsKt.bindLifecycle(owner, onEvent, composer, b1.u_2.H(7))
            }
            14 -> {
                val content = first as x.e_2
                val item = second as x.c_2
                val composer = p1 as b1.n_2
                p2 as Int
                content.a(item, composer, b1.u_2.H(1))
            }
            15 -> {
                val style = first as d3.r0_2
                val body = second as m1.d_2
                val composer = p1 as b1.n_2
                p2 as Int
                b1_2.a(style, body, composer, b1.u_2.H(1))
            }
            18 -> {
                val st = first as kotlin.jvm.internal.v_2
                val scrollScope = second as n1_2
                val target = p1 as Float
                p2 as Float
                // Requests only the distance still left to the target, then adds the previous
                // value back. For example, previous 10 and target 25 request 15; if the scope
                // returns 12, st.i becomes 22.
                val previous = st.i
                st.i = scrollScope.a(target - previous) + previous
            }
