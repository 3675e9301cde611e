// Library cases cut out of src/main/java/app/actions/ScreenLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them (navigation route building,
// a press-interaction pointer handler, a font span, an undelivered-element callback, a colour animation).
// Imports only these library bodies use:
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import feed.FeedLambda
import kotlinx.serialization.KSerializer
import motion.ValueLambda
import orderdetail.AnimateLambda
            3 -> {
                val valuesByName = first as Map<String, List<String>>
                val builder = second as f5.g_2
                val index = p1 as Int
                val name = p2 as String
                val navType = p3 as b5.j0_2
                // Case 3 adds one argument to the route builder. valuesByName must hold the name,
                // or !! throws.
                val values = valuesByName[name]!!
                // An argument goes into the path when its nav type is not b5.e_2 and the
                // serializer marks it as required. Any other argument goes into the query.
                val ordinal = (if (navType !is b5.e_2 && !(builder.m as KSerializer<*>).descriptor.isElementOptional(index)) {
                    f5.f_2.PATH
                } else {
                    f5.f_2.QUERY
                }).ordinal
                // Ordinal 0 is the path, ordinal 1 is the query, and any other ordinal throws.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw androidx.fragment.app.d0_2()
                    }
                    // Each value is added separately, so three values give three query entries
                    // under one name.
                    for (value in values) {
                        builder.j(name, value)
                    }
                } else {
                    // A path argument needs exactly one value, and any other count throws with the
                    // count in the message. For example, the value 7 turns route home into home/7.
                    if (values.size != 1) {
                        val message = a2.s_2.n("Expected one value for argument ", name, ", found ").append(values.size)
                            .append("values instead.").toString()
                        throw IllegalArgumentException(message)
                    }
                    val singleValue = la.n_2.L0(values) as String
                    builder.k_2 = "${builder.k_2}/$singleValue"
                }
                Unit
            }
            10 -> {
                val onEvent = second as Function1<*, *>
                val interactionSource = first as a0.k
                val composer = p2 as b1.n_2
                val impl = composer as b1.m0_2
                // Case 10 fills four slots in a fixed order: scope, press state, dispose effect
                // and handler. Each value is read with impl.N() and replaced through impl.j0 only
                // when N returned the empty marker.
                impl.Z(-102778667)
                var rememberedScope = impl.N()
                if (rememberedScope === empty) {
                    rememberedScope = b1.u_2.p(impl)
                    impl.j0(rememberedScope)
                }
                val coroutineScope = rememberedScope as lb.a0_2
                var rememberedPress = impl.N()
                if (rememberedPress === empty) {
                    rememberedPress = b1.u_2.y(null)
                    impl.j0(rememberedPress)
                }
                val press = rememberedPress as b1.f1_2
                val latestOnEvent = b1.u_2.D(onEvent, impl)
                val sourceChanged = impl.g(interactionSource)
                var disposeEffect = impl.N()
                if (sourceChanged || disposeEffect === empty) {
                    // The dispose effect is rebuilt when impl.g reports the interaction source as
                    // changed, or when nothing is stored yet.
                    disposeEffect = FeedLambda(12, press, interactionSource)
                    impl.j0(disposeEffect)
                }
                b1.u_2.e(interactionSource, disposeEffect as (Any?) -> Any?, impl)
                // The plain or evaluates all three checks every time, rather than stopping at the
                // first true one.
                val handlerInvalid = impl.i(coroutineScope) or impl.g(interactionSource) or impl.g(latestOnEvent)
                var handler = impl.N()
                if (handlerInvalid || handler === empty) {
                    handler = k0.s1_2(coroutineScope, press, interactionSource, latestOnEvent)
                    impl.j0(handler)
                }
                val result = m2.g0_2.b(s1.m_2.b, interactionSource, handler as PointerInputEventHandler)
                impl.q(false)
                result
            }
            13 -> {
                val spannable = first as Spannable
                val holder = second as e0.i_2
                val spanStyle = p1 as d3.i0_2
                val start = p2 as Int
                val end = p3 as Int
                val fontFamily = spanStyle.f
                // Case 13 fills in defaults before resolving the font: a missing weight falls back
                // to h3.k.k, a missing style to 0, and a missing synthesis to 65535.
                val fontWeight = spanStyle.c ?: h3.k.k
                val fontStyle = spanStyle.d?.a ?: 0
                val fontSynthesis = spanStyle.e?.a ?: 65535
                val resolver = holder.j as l3.c_2
                val resolved = (resolver.e as h3.e_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                val typeface: Typeface
                // A resolved value of type h3.r_2 supplies its typeface directly. Any other value
                // is first linked to the resolver's previous state, and the typeface is then read
                // from the new link.
                if (resolved !is h3.r_2) {
                    // Keeps the resolved state chained to the previous one so it stays reachable.
                    val previous = resolver.j
                    val next = b1.j1_2(resolved, previous)
                    resolver.j = next
                    typeface = next.l as Typeface
                } else {
                    typeface = resolved.i as Typeface
                }
                spannable.setSpan(g3.b_2(1, typeface), start, end, 33)
                Unit
            }
            21 -> {
                val onUndelivered = second as (Any?) -> Unit
                // Case 21 passes the callback, the undelivered element and the context on to
                // qb.a_2.a, then returns Unit.
                qb.a_2.a(onUndelivered, first, p3 as oa.h_2)
                Unit
            }
            28 -> {
                val colorSource = first as () -> Any?
                val applyColor = second as (Any?) -> Any?
                val composer = p2 as b1.n_2
                val impl = composer as b1.m0_2
                impl.Z(759876635)
                // Case 28 stores a target built from colorSource, then an animatable that starts
                // at the target's current colour. Both are created only when their slot is empty.
                var rememberedTarget = impl.N()
                if (rememberedTarget === empty) {
                    rememberedTarget = b1.u_2.s(colorSource)
                    impl.j0(rememberedTarget)
                }
                val target = rememberedTarget as d3_2
                var rememberedAnimatable = impl.N()
                if (rememberedAnimatable === empty) {
                    val initialColor = (target.value as y1.a_2).a
                    rememberedAnimatable = u.c_2(y1.a_2(initialColor), v0.p0_2.b, y1.a_2(v0.p0_2.c), 8)
                    impl.j0(rememberedAnimatable)
                }
                val animatable = rememberedAnimatable as u.c_2
                val animatableChanged = impl.i(animatable)
                var animation = impl.N()
                // The animation is rebuilt when the animatable changes, and b1.u_2.g receives it
                // with the key Unit, which never changes.
                if (animatableChanged || animation === empty) {
                    animation = AnimateLambda(target, animatable, null, 13)
                    impl.j0(animation)
                }
                b1.u_2.g(impl, Unit, animation as Function2<*, *, *>)
                val animatedValue = animatable.c
                val valueChanged = impl.g(animatedValue)
                var readValue = impl.N()
                // The reader lambda handed to applyColor is rebuilt whenever animatable.c changes,
                // or when nothing is stored yet.
                if (valueChanged || readValue === empty) {
                    readValue = ValueLambda(animatedValue, 1)
                    impl.j0(readValue)
                }
                val result = applyColor(readValue as () -> Any?) as s1.p_2
                impl.q(false)
                result
            }
