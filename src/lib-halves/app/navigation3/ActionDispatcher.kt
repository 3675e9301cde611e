// Library cases cut out of src/main/java/app/navigation3/ActionDispatcher.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
        20 -> (receiver as nb.q<Any?>).let { channel ->
            channel.trySend(payload)
            // The case returns Unit whatever trySend returns.
            Unit
        }
        21 -> (receiver as v0.s0_2).let { manager ->
            val size = ((payload as b1.f1_2).value as p3.p_2).a
            // Two packed NaN floats: no position
            var center = 9205357640488583168L
            // center keeps its no-position value when there is no selection or no handle.
            val selection = manager.f()
            if (selection != null) {
                val handle = manager.e()
                // The switch table maps the handle's ordinal to 1, 2 or 3: 1 measures from
                // selection.a, 2 measures from selection.b, 3 throws, and any other mapped value
                // throws d0_2.
                when (if (handle == null) -1 else v0.t0_2.`$SwitchMap$k0$p0_2`[handle.ordinal]) {
                    -1 -> {}
                    1 -> center = v0.u0_2.r(manager, size, selection.a)
                    2 -> center = v0.u0_2.r(manager, size, selection.b)
                    3 -> throw IllegalStateException("SelectionContainer does not support cursor")
                    else -> throw androidx.fragment.app.d0_2()
                }
            }
            y1.a_2(center)
        }
// ...
        23 -> (receiver as v0.j1_2).let { manager ->
            val size = ((payload as b1.f1_2).value as p3.p_2).a
            // Two packed NaN floats: no position
            var center = 9205357640488583168L
            // If the drag position, text, handle, layout result or annotated text is missing, or
            // the text is empty, center keeps its no-position value.
            val dragPosition = manager.i()
            if (dragPosition != null) {
                val position = dragPosition.a
                val text = manager.m()
                if (text != null && text.j.length != 0) {
                    val handle = manager.r.value as k0.p0_2?
                    val index = if (handle == null) -1 else v0.l1_2.`$SwitchMap$k0$p0_2`[handle.ordinal]
                    if (index != -1) {
                        val packedOffset = when (index) {
                            // Cases 1 and 2 take the high 32 bits of manager.n().b and case 3 the
                            // low 32 bits, each then read as an Int offset.
                            1, 2 -> manager.n().b shr 32
                            3 -> manager.n().b and 0xffffffffL
                            else -> throw androidx.fragment.app.d0_2()
                        }
                        val rawOffset = packedOffset.toInt()
                        val layoutResult = manager.d?.d()
                        if (layoutResult != null) {
                            val annotatedText = manager.d?.let { it.a.a }
                            if (annotatedText != null) {
                                val offset = cd.g_2.G(manager.b.p(rawOffset), 0, annotatedText.j.length)
                                // The high 32 bits of layoutResult.d(position) are reinterpreted
                                // as a float to give the drag x.
                                val dragX = Float.fromBits((layoutResult.d(position) shr 32).toInt())
                                val layout = layoutResult.a
                                val paragraph = layout.b
                                val line = paragraph.d(offset)
                                val lineStart = layout.e(line)
                                val lineEnd = layout.f(line)
                                val x = cd.g_2.F(dragX, min(lineStart, lineEnd), max(lineStart, lineEnd))
                                // center is set when p3.p_2.a(size, 0L) holds or when dragX lies
                                // within half the high half of size from x. The halving uses
                                // integer division, so a width of 25 allows 12, and dragX 100 with
                                // x 90 passes.
                                if (p3.p_2.a(size, 0L) || !(abs(dragX - x) > (size shr 32).toInt() / 2)) {
                                    val top = paragraph.f(line)
                                    // y lies midway between paragraph.f(line) and
                                    // paragraph.b(line), so 10 and 30 give 20; x and y are then
                                    // packed as raw float bits, with x in the high half.
                                    val y = (paragraph.b(line) - top) / 2 + top
                                    center = (x.toRawBits().toLong() shl 32) or
                                        (y.toRawBits().toLong() and 0xffffffffL)
                                }
                            }
                        }
                    }
                }
            }
            y1.a_2(center)
        }
