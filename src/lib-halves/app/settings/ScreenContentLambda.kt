// Library cases cut out of src/main/java/app/settings/ScreenContentLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
// kotlinx-coroutines: branch 6, a channel's undelivered-element callback for a cancelled select.
            6 -> {
                // This branch ignores p1, p2 and p3 and does no composition work.
                val channel = capturedSecond as nb.m_2<*>
                val select = capturedThird
                // Hands an element left over by a cancelled receive to the channel's undelivered-element callback.
                if (captured !== nb.o_2.l) {
                    qb.a_2.a(channel.j, captured, (select as tb.h_2<*>).i)
                }
                Unit
            }
