// Library cases cut out of src/main/java/app/ui/compose/ActionLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
    constructor(owner: v0.l_2, state: r.c0_2, selection: v0.v_2) : this(6, state, selection)
// ...
            1 -> {
                val owner = first as u.f0_2
                val entry = second as u.d0_2
                owner.a.b(entry)
                owner.b.value = true
                c.h_2(11, owner, entry)
            }

            2 -> {
                val scope = first as lb.a0_2
                val transition = second as u.s1_2
                lb.d0_2.w(scope, null, c5.a0_2(transition, null), 1)
                u.r1_2()
            }

            3 -> {
                val parent = first as u.s1_2
                val child = second as u.s1_2
                parent.j.add(child)
                c.h_2(12, parent, child)
            }

            4 -> {
                val parent = first as u.s1_2
                val child = second as u.m1_2
                c.h_2(13, parent, child)
            }

            5 -> {
                val parent = first as u.s1_2
                val animation = second as u.p1_2
                parent.i.add(animation)
                c.h_2(14, parent, animation)
            }

            6 -> {
                val state = first as r.c0_2
                val selection = second as v0.v_2
                val selectable = p1 as v0.s_2
                // Case 6 passes a range from 0 to the full length of the selectable's text. An
                // empty text gives the range 0 to 0.
                v0.l_2.m(state, selection, selectable, 0, selectable.f.a.a.j.length)
                Unit
            }

            7 -> {
                val scope = first as lb.a0_2
                val clipboard = second as t2.d1_2
                val text = p1 as d3.g_2
                lb.d0_2.w(scope, null, ContinuationWorker(clipboard, text, null, 27), 1)
                Unit
            }

            8 -> {
                val manager = first as v0.s0_2
                val onSelectionChange = second as (Any?) -> Any?
                val selection = p1 as v0.v_2
                // manager.l runs before onSelectionChange, so anything the callback reads from the
                // manager is read after that call.
                manager.l(selection)
                onSelectionChange(selection)
                Unit
            }

            9 -> {
                // Builds the copy and select-all entries of the text context menu
                val manager = first as v0.s0_2
                val context = second as Context
                val menu = p1 as m0.a_2
                menu.a()
                val builder = menu.a
                // The menu is built in a fixed order. The copy entry comes first and is added only
                // when manager.h() is true. The select-all entry follows and is added only when
                // some text is not fully selected.
                val canCopy = manager.h()
                val copyAction = v0.z_2(manager, 5)
                val resources = context.resources
                val copyItem = v0.v0_2(copyAction, null, 0)
                if (canCopy) {
                    // The label comes from the platform string resource, resolved through the
                    // given context's resources.
                    val label = resources.getString(android.R.string.copy)
                    val copyKey = n0.e_2.b
                    builder.a(n0.d_2(copyKey, label, android.R.attr.actionModeCopyDrawable, copyItem))
                }
                val registry = manager.a
                val selectables = registry.c(manager.j())
                // Starts true and turns false at the first selectable whose text is non-empty and
                // not fully selected. Selectables with empty text are ignored. An empty list
                // leaves it true, so no select-all entry is offered.
                var allSelected = true
                if (!selectables.isEmpty()) {
                    val size = selectables.size
                    for (index in 0 until size) {
                        val selectable = selectables[index] as v0.m_2
                        val text = selectable.d()
                        if (text.j.length != 0) {
                            val selection = registry.a().e(selectable.a) as v0.v_2?
                            if (selection == null || Math.abs(selection.a.b - selection.b.b) != text.j.length) {
                                allSelected = false
                                break
                            }
                        }
                    }
                }
                val selectAllUpdate = v0.z_2(manager, 6)
                val selectAllAction = v0.z_2(manager, 7)
                val selectAllResources = context.resources
                // The select-all item gets both an action and an update lambda, while the copy
                // item's update slot is null.
                val selectAllItem = v0.v0_2(selectAllAction, selectAllUpdate, 0)
                if (!allSelected) {
                    val label = selectAllResources.getString(android.R.string.selectAll)
                    val selectAllKey = n0.e_2.d
                    builder.a(n0.d_2(selectAllKey, label, android.R.attr.actionModeSelectAllDrawable, selectAllItem))
                }
                menu.a()
                Unit
            }

// ...
            19 -> {
                val registry = first as a0.k
                val listener = second as a0.l_2
                registry.b(listener)
                Unit
            }

            20 -> {
                val path = first as z1.g_2
                val brush = second as z1.n_2
                val drawScope = p1 as s2.g0_2
                drawScope.a()
                b2.d_2.S(drawScope, path, brush, 0.0f, null, 60)
                Unit
            }

            21 -> {
                val outline = first as z1.d0_2
                val brush = second as z1.n_2
                val drawScope = p1 as s2.g0_2
                drawScope.a()
                b2.d_2.S(drawScope, outline.f, brush, 0.0f, null, 60)
                Unit
            }

            22 -> {
                val registry = first as a0.k
                val listener = second as a0.j_2
                registry.b(listener)
                Unit
            }

// ...
            24 -> {
                val path = first as z1.g_2
                val node = second as x0.p_2
                val drawScope = p1 as s2.g0_2
                drawScope.a()
                // node.F must be set when this draw runs; otherwise the !! throws
                // NullPointerException.
                val animatable = node.F!!
                val color = (animatable.d() as z1.s_2).a
                b2.d_2.S(drawScope, path, z1.n0_2(color), 0.0f, null, 60)
                Unit
            }

            25 -> {
                val holder = first as g0.l_2
                val entry = second as y.f_2
                holder.a.j(entry)
                Unit
            }

            26 -> {
                val scrollScope = first as y.e2_2
                val scrollLogic = second as y.g2_2
                val event = p1 as y.s_2
                // When event.b is set, the direction flips to -1; otherwise it stays 1. The
                // orientation only changes the last argument used to build the offset: 1 for
                // Horizontal, 2 for any other value.
                val sign = if (event.b) -1.0f else 1.0f
                val delta = event.a
                scrollScope.a(
                    y1.a_2.g(
                        sign,
                        if (scrollLogic.d == y.h1_2.Horizontal) y1.a_2.a(0.0f, delta, 1) else y1.a_2.a(0.0f, delta, 2)
                    ),
                    1
                )
                Unit
            }

            27 -> {
                val state = first as y.c3_2
                val onDelta = second as (Any?) -> Any?
                val pending = state.e
                state.e = 0.0f
                onDelta(pending)
                Unit
            }

            28 -> {
                val shape = first as z1.l0_2
                val outlineHolder = second as x0.p0_2
                val cacheScope = p1 as w1.c_2
                // The outline is rebuilt from the cache scope's size and layout direction each
                // time this case runs. It is wrapped with the holder in an ActionLambda of variant
                // 29 and handed to cacheScope.a.
                val outline = shape.a(cacheScope.i.c(), cacheScope.i.layoutDirection, cacheScope)
                val draw = ActionLambda(29, outline, outlineHolder)
                cacheScope.a(a3.r_2(23, draw))
            }

            else -> {
                val outline = first as z1.y_2
                val outlineHolder = second as x0.p0_2
                // Any variant without its own case lands here. It expects first to be a z1.y_2 and
                // p1 a b2.d_2; other types throw ClassCastException.
                z1.y_2.j(p1 as b2.d_2, outline, outlineHolder.a())
                Unit
            }
// ...
            // Passes the item at index p1; an index outside the list throws
            // IndexOutOfBoundsException.
            17 -> (first as u.y1_2).invoke((second as List<*>)[p1 as Int])

