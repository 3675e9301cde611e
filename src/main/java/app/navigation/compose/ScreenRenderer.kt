/*
 * Acts as a single two-argument function object whose variant selects one of thirty rendering
 * branches, using the three stored values as fixed inputs. Most branches only cast first, second
 * and third to the types their target expects, then forward them with arg1 cast to b1.n_2 and a
 * per-branch b1.u_2.H constant. Branches 14, 16, 20, 21, 23, 24 and 25 instead cast arg1 to
 * b1.m0_2 and arg2 to Int and do their work inline. The inline branches share a pattern:
 * composer.Q gates the work, else T is called. Remembered lambdas are read with N, rebuilt when an
 * input check reports a change or the slot holds the empty marker, and written back with j0.
 * invoke returns Unit for every variant.
 */
package app.navigation.compose

import app.sketch.k0_2

/**
 * Each variant reads first, second and third as fixed types, so whoever builds an instance must
 * place values in the order its variant casts them.
 */
class ScreenRenderer(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val variant: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The leading Int is ignored; the remaining arguments are reordered into the primary
     * constructor.
     */
    constructor(unused: Int, variant: Int, first: Any?, second: Any?, third: Any?) :
        this(first, second, third, variant)

    /**
     * Places entry in first, scope in second and state in third with variant 1, which is exactly
     * how branch 1 casts them.
     */
    constructor(scope: lb.a0_2, state: u.y0_2, entry: b5.j_2) : this(entry, scope, state, 1)

    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // The marker is compared by identity against composer.N() results to spot a slot that has
        // never been filled.
        val emptySlot = b1.m_2.a
        val unit = Unit
        when (variant) {
            0 -> {
                // In forwarding branches like this one, a stored value of the wrong type throws
                // ClassCastException at the cast, before the target is called; arg2 is not used.
                val entry = first as b5.j_2
                val onBack = second as p1.c_2
                val tab = third as m1.d_2
                bb.a_2.r(entry, onBack, tab, arg1 as b1.n_2, b1.u_2.H(385))
            }
            1 -> {
                val snapshot = second as lb.a0_2
                val route = third as u.y0_2
                val blocks = first as b5.j_2
                // arg1 must be a Float; it is captured with route and blocks in a
                // SuspendFunctionLambda handed to lb.d0_2.w, while arg2 is ignored.
                val predicate = arg1 as Float
                lb.d0_2.w(
                    snapshot,
                    null,
                    SuspendFunctionLambda(predicate, route, blocks, null),
                    3
                )
            }
            2 -> {
                val onBack = first as Function0<*>
                val onUserBlock = second as da.v_2
                val job = third as Function0<*>
                da.k.r(onBack, onUserBlock, job, arg1 as b1.n_2, b1.u_2.H(65))
            }
            3 -> {
                val tab = first as Function1<*, *>
                val onAction = second as da.z1_2
                val onContinue = third as Function0<*>
                da.n1_2.f(tab, onAction, onContinue, arg1 as b1.n_2, b1.u_2.H(1))
            }
            4 -> {
                val captured = first as g8.f_2
                val callback = second as g8.a_2
                val onUserBlock = third as g8.o2
                g8.h1_2.E(captured, callback, onUserBlock, arg1 as b1.n_2, b1.u_2.H(1))
            }
            5 -> {
                val label = first as String
                val exchange = second as g8.h0_2
                val errorMessage = third as Function1<*, *>
                g8.h1_2.G(label, exchange, errorMessage, arg1 as b1.n_2, b1.u_2.H(7))
            }
            6 -> {
                val source = first as g8.m1_2
                val result = second as c0.g1
                val onAction = third as Function0<*>
                g8.h1_2.k(source, result, onAction, arg1 as b1.n_2, b1.u_2.H(1))
            }
            7 -> {
                val option = first as g8.q3_2
                val value = second as s1.p_2
                val onClick = third as Function0<*>
                g8.h1_2.c(option, value, onClick, arg1 as b1.n_2, b1.u_2.H(1))
            }
            8 -> {
                val modifier = first as s1.p_2
                val result = second as v0.j1_2
                val shape = third as m1.d_2
                k0.w_2.h(modifier, result, shape, arg1 as b1.n_2, b1.u_2.H(385))
            }
            9 -> {
                val state = first as k8.o_2
                val onBlock = second as Function2<*, *, *>
                val onUserBlock = third as Function1<*, *>
                b7.o_2.p(state, onBlock, onUserBlock, arg1 as b1.n_2, b1.u_2.H(9))
            }
            10 -> {
                val state = first as f7.f0_2
                val onReady = second as k7.m_2
                val onObsoleteCall = third as n7.h_2
                cd.g_2.b(state, onReady, onObsoleteCall, arg1 as b1.n_2, b1.u_2.H(73))
            }
            11 -> {
                val onAction = first as Function1<*, *>
                val onReady = second as Function0<*>
                val session = third as n7.u_2
                a8.g2_2.j(onAction, onReady, session, arg1 as b1.n_2, b1.u_2.H(1))
            }
            12 -> {
                val onDone = first as String
                val onReady = second as Function0<*>
                val onCancel = third as n7.x_2
                b7.o_2.J(onDone, onReady, onCancel, arg1 as b1.n_2, b1.u_2.H(513))
            }
            13 -> {
                val onUserBlock = first as Function1<*, *>
                val composite = second as n8.m_2
                val ribs = third as Function3<*, *, *, *>
                c6.g_2.g(onUserBlock, composite, ribs, arg1 as b1.n_2, b1.u_2.H(1))
            }
            14 -> {
                val value = first as wb.t_2
                val surface = second as String
                val onDone = third as Function1<*, *>
                val composer = arg1 as b1.m0_2
                val changed = arg2 as Int
                // Render only when the composer says this group has to run.
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    // One row is emitted per entry of m9.o_2.c; each entry must be a Number and is
                    // truncated by toInt, so 7.0 becomes 7.
                    val day = m9.o_2.c
                    for (entry in day) {
                        val period = (entry as Number).toInt()
                        val message = m9.o_2.e(m9.o_2.h(value, period))
                        // The row label is the fixed prefix, then the period, then the fixed
                        // suffix.
                        val state = a2.s_2.g("Через ", period, " дн.")
                        // A row is marked selected when surface equals the message computed for
                        // its period, so no row is selected if surface matches none.
                        val isSelected = surface == message
                        // or is used instead of ||, so both g checks run on every pass; the lambda
                        // is rebuilt when either reports a change or the slot is still empty.
                        val token = composer.g(onDone) or composer.g(message)
                        var observable = composer.N()
                        if (token || observable === emptySlot) {
                            observable = a8.l_2(3, message, onDone)
                            composer.j0(observable)
                        }
                        val onSelect = observable as Function0<*>
                        r6.g2_2.b(state, isSelected, onSelect, null, null, composer, 0, 24)
                    }
                } else {
                    composer.T()
                }
            }
            15 -> {
                val value = first as String
                val complement = second as String
                val min = third as Function1<*, *>
                n9.c_2.b0(value, complement, min, arg1 as b1.n_2, b1.u_2.H(1))
            }
            16 -> {
                val fields = first as wb.t_2
                val component = second as n9.i2_2
                val forClass = third as n9.g2_2
                val composer = arg1 as b1.m0_2
                val changed = arg2 as Int
                // Same gate as branch 14. Traced: changed = 2 passes 0 and false, so T runs;
                // changed = 3 passes 1 and true.
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    val day = m9.o_2.c
                    for (entry in day) {
                        val period = (entry as Number).toInt()
                        val string = m9.o_2.e(m9.o_2.h(fields, period))
                        val messageId = a2.s_2.g("Через ", period, " дн.")
                        // Selection compares component.e here, and the cached lambda is keyed on
                        // forClass through composer.i and on string through composer.g.
                        val isSelected = component.e == string
                        val token = composer.i(forClass) or composer.g(string)
                        var observable = composer.N()
                        if (token || observable === emptySlot) {
                            observable = io.ktor.http.b_2(16, forClass, string)
                            composer.j0(observable)
                        }
                        val value = observable as Function0<*>
                        r6.g2_2.b(messageId, isSelected, value, null, null, composer, 0, 24)
                    }
                } else {
                    composer.T()
                }
            }
            17 -> {
                val data = first as List<*>
                val format = second as Function1<*, *>
                val onDone = third as Function0<*>
                n9.v3_2.a(data, format, onDone, arg1 as b1.n_2, b1.u_2.H(385))
            }
            18 -> {
                val tab = first as Function1<*, *>
                val tabState = second as n9.v4_2
                val horizontalAlignment = third as Function0<*>
                n9.c_2.w0(tab, tabState, horizontalAlignment, arg1 as b1.n_2, b1.u_2.H(1))
            }
            19 -> {
                // first must be an ArrayList itself; any other List type fails this cast.
                val nodes = first as ArrayList<*>
                val addChildAfter = second as Function0<*>
                val toLine = third as Function0<*>
                n9.d5_2.b(nodes, addChildAfter, toLine, arg1 as b1.n_2, b1.u_2.H(49))
            }
            20 -> {
                val padding = first as s1.p_2
                val user = second as b1.f1_2
                val content = third as m1.d_2
                val composer = arg1 as b1.m0_2
                val changed = arg2 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    var field = composer.N()
                    // The slot is filled only when empty, so k0_2(6, user) is built on the first
                    // pass and reused later even if a different user is passed.
                    if (field === emptySlot) {
                        field = k0_2(6, user)
                        composer.j0(field)
                    }
                    val value = (field as Function1<*, *>)
                    val modifier = q2.z_2.m(padding, value)
                    val alignment = s1.c_2.i
                    val component = c0.r_2.d(alignment, true)
                    // The hash and locals are taken before c0 opens the node and are written into
                    // it afterwards.
                    val keyHash = composer.T.hashCode()
                    val locals = composer.m()
                    val factory = s1.a_2.c(composer, modifier)
                    val ctor = s2.f_2.b
                    // Order matters: c0 opens, S chooses l(ctor) or m0, five b1.u_2 calls store
                    // values under s2.f_2 members, content runs, and q(true) closes; content must
                    // stay between c0 and q(true).
                    composer.c0()
                    if (composer.S) {
                        composer.l(ctor)
                    } else {
                        composer.m0()
                    }
                    b1.u_2.F(composer, component, s2.f_2.f)
                    b1.u_2.F(composer, locals, s2.f_2.e)
                    b1.u_2.w(composer, keyHash, s2.f_2.g)
                    b1.u_2.B(composer, s2.f_2.h)
                    b1.u_2.F(composer, factory, s2.f_2.d)
                    content.invoke(composer, 0)
                    composer.q(true)
                } else {
                    composer.T()
                }
            }
            21 -> {
                val session = first as f7.k
                val onReady = second as f7.f0_2
                val user = third as k7.m_2
                val composer = arg1 as b1.m0_2
                val changed = arg2 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    // enabled is false only when session equals f7.h_2.a, and selected is true
                    // only when it equals f7.g_2.a.
                    val enabled = session != f7.h_2.a
                    val selected = session == f7.g_2.a
                    p6.d1_2.b(576, composer, onReady, user, enabled, selected)
                } else {
                    composer.T()
                }
            }
            22 -> {
                val title = first as String
                val eventField = second as f7.g0_2
                val items = third as f7.n_2
                p6.z_2.e(title, eventField, items, arg1 as b1.n_2, b1.u_2.H(1))
            }
            23 -> {
                val backTarget = first as b5.a0_2
                val navigator = second as p6.g0_2
                val onDone = third as Function0<*>
                val composer = arg1 as b1.m0_2
                val changed = arg2 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    val instance = navigator.e
                    val cellField = r6.n3_2.a()
                    // With the weight fixed at 1f the greater-than-zero check passes and d0.a_2.a
                    // is not reached; a zero, negative or NaN weight would reach it.
                    val item = 1f
                    if (!(item > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val modifier = cellField.e(c0.g1(item, true))
                    val currentPlatform = d7.c_2.a
                    val state = navigator.b
                    // The gesture wrapper is only applied on iOS when a title is present.
                    val byKey = currentPlatform == d7.b_2.IOS && state != null
                    // Two remembered lambdas are each keyed on backTarget, so composer.i is called
                    // once per slot and each slot consumes its own check.
                    val targetChanged = composer.i(backTarget)
                    var restorable = composer.N()
                    if (targetChanged || restorable === emptySlot) {
                        restorable = b5.l_2(backTarget, 2)
                        composer.j0(restorable)
                    }
                    val systemGestureExclusion = restorable as Function0<*>
                    val occurrence = composer.i(backTarget)
                    var undoable = composer.N()
                    if (occurrence || undoable === emptySlot) {
                        undoable = b5.l_2(backTarget, 4)
                        composer.j0(undoable)
                    }
                    val lastComponent = undoable as Function0<*>
                    // Only when byKey holds is the weighted modifier wrapped through s1.a_2.a with
                    // both lambdas and onDone; otherwise the plain weighted modifier is passed on.
                    val resolved = if (byKey) {
                        s1.a_2.a(modifier, da.y0_2(systemGestureExclusion, lastComponent, onDone, 3))
                    } else {
                        modifier
                    }
                    p6.p_2.a(backTarget, instance, resolved, composer, 0)
                } else {
                    composer.T()
                }
            }
            24 -> {
                val value = first as r6.x_2
                val viewModel = second as f7.f0_2
                val fields = third as b1.d3_2
                val composer = arg1 as b1.m0_2
                val changed = arg2 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    // The three stored values are captured in a da.y0_2 with 7 and passed through
                    // m1.i_2.d under a fixed key, together with the given constants.
                    c0.d_2.a(
                        c0.a2_2.c,
                        null,
                        m1.i_2.d(1391236147, da.y0_2(value, viewModel, fields, 7), composer),
                        composer,
                        3078,
                        6
                    )
                } else {
                    composer.T()
                }
            }
            25 -> {
                val s = first as String
                val viewModel = second as f7.f0_2
                val currentDest = third as b1.f1_2
                val composer = arg1 as b1.m0_2
                val changed = arg2 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    // The current destination value must be an f7.k or the cast throws; one of the
                    // two labels is chosen by whether it is an f7.i_2.
                    val string = if ((currentDest.getValue() as f7.k) is f7.i_2) {
                        "Вернуться в кабинет"
                    } else {
                        "Вернуться ко входу"
                    }
                    val item = composer.i(viewModel)
                    var restorable = composer.N()
                    // Rebuilt whenever the viewModel check reports a change, so the callback
                    // always captures the current viewModel.
                    if (item || restorable === emptySlot) {
                        restorable = a8.a0_2(viewModel, null, 9)
                        composer.j0(restorable)
                    }
                    val updateProgress = (restorable as Function1<*, *>)
                    var updateBlock = composer.N()
                    // nd.d_2(16) has no input check and is created once, then reused on every
                    // later pass.
                    if (updateBlock === emptySlot) {
                        updateBlock = nd.d_2(16)
                        composer.j0(updateBlock)
                    }
                    val onSecondary = (updateBlock as Function0<*>)
                    p6.z_2.m(s, string, updateProgress, onSecondary, composer, 3072, 0)
                } else {
                    composer.T()
                }
            }
            26 -> {
                val backTarget = first as b5.a0_2
                val entries = second as List<*>
                val modifier = third as s1.p_2
                p6.p_2.a(backTarget, entries, modifier, arg1 as b1.n_2, b1.u_2.H(1))
            }
            27 -> {
                val text = first as String
                val clickLabel = second as Function0<*>
                val modifier = third as s1.p_2
                p6.y0_2.b(text, clickLabel, modifier, arg1 as b1.n_2, b1.u_2.H(1))
            }
            28 -> {
                val key = first as String
                val factory = second as String
                val modifier = third as s1.p_2
                p3.u_2.c(key, factory, modifier, arg1 as b1.n_2, b1.u_2.H(7))
            }
            else -> {
                // Every variant outside 0 to 28 lands here; second is passed on without a cast.
                val text = first as List<*>
                val inventory = third as Function1<*, *>
                p3.u_2.e(text, second, inventory, arg1 as b1.n_2, b1.u_2.H(7))
            }
        }
        // Results of the forwarded calls are discarded; callers always get Unit.
        return unit
    }
}
