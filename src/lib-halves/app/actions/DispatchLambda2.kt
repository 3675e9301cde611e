// Library cases cut out of src/main/java/app/actions/DispatchLambda2.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
        4 -> {
            val owner = first as b1.j1_2
            val onIdle = second as b1.d2_2
            // Case 4 calls onIdle only when the value read from the owner's j field is exactly 0;
            // any other value does nothing.
            if ((owner.j as m1.a_2).get() == 0) {
                onIdle.invoke()
            }
            Unit
        }

        5 -> {
            // Visits every occupied slot of the set's control-byte table.
            val set = first as r.l0_2
            val visitor = second as b1.t_2
            val elements = set.b
            val metadata = set.a
            // Each long in metadata packs eight one-byte slots. The last long is not visited, so a
            // table of size 3 gives lastIndex 1, and only groups 0 and 1 are scanned.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    // The mask test skips a whole group of eight slots at once when every byte
                    // matches it. Only the remaining groups are scanned byte by byte.
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // This gives 8 for every group before lastIndex and 7 for the group at
                        // lastIndex. A group of 7 then ends the loop.
                        val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until bitCount) {
                            if ((slot and 0xFFL) < 128L) {
                                // A byte below 128 marks an occupied slot. Group i, byte j maps to
                                // element i*8+j; for example, group 1, byte 2 maps to element 10.
                                visitor.z(elements[(i shl 3) + j])
                            }
                            slot = slot shr 8
                        }
                        if (bitCount != 8) break
                    }
                    if (i == lastIndex) break
                    i++
                }
            }
            Unit
        }

        6 -> {
            val navigatorState = first as b5.m_2
            val popUpTo = second as b5.j_2
            // Case 6 rewrites the back stack under the state's lock. It keeps the entries that
            // come before the first one equal to popUpTo; for example, [A, B, C] with popUpTo B
            // becomes [A]. When nothing matches, the whole list is kept.
            synchronized(navigatorState.a_3) {
                val backStack = navigatorState.b
                val kept = ArrayList<Any?>()
                for (entry in backStack.value as Iterable<*>) {
                    if ((entry as b5.j_2) == popUpTo) break
                    kept.add(entry)
                }
                backStack.value = kept
            }
            Unit
        }

        7 -> {
            // Case 7 builds an error text. For example, a count of 3 gives Only found 3 digits in
            // a row, followed by the directive's b() value.
            val digits = first as kotlin.jvm.internal.Ref.IntRef
            val directive = second as bc.j_2
            "Only found " + digits.element + " digits in a row, but need to parse " + directive.b()
        }

        8 -> {
            (first as c.j_2).c = second as (() -> Unit)?
            Unit
        }

        9 -> {
            (first as c.m_2).d = second as ((Any?, Any?) -> Unit)?
            Unit
        }

        10 -> {
            (first as c5.r_2).e(second as b5.j_2, false)
            Unit
        }

// ...
        15 -> {
            val source = first as b1.b0_2
            val owner = second as f0.t_2
            val value = source.value as f0.g_2
            val bounds = b3.a_2(owner.d.f.value as fb.g_2, value)
            f0.h_2(owner, value, bounds)
        }

// ...
        27 -> {
            val serialName = first as String
            val block = second as hc.f_2
            a.a_2.N(serialName, jc.c_2.k, emptyArray<SerialDescriptor>(), hc.e_2(block, 1))
        }

        28 -> (first as ib.q).b(second as CharSequence)

        else -> OkHttpEngineKt.a(first as oa.h_2, second as OutgoingContent)
