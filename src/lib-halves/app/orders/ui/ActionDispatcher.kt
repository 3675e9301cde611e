// Library cases cut out of src/main/java/app/orders/ui/ActionDispatcher.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
            9 -> { val position = (argument as y1.a_2).a
                val node = this.receiver as q0.g_2
                // The task is launched only when the lookup returns a non-null value.
                val localValue = s2.k.h(node, r0.f_2.a) as r0.e_2?
                if (localValue != null) {
                    val onResult = q0.f_2(node, position)
                    node.z0().launch(block = k0.p1_2(node, position, localValue, onResult, null))
                }
            }

            10 -> { val listener = argument as (Any?) -> Unit
                (this.receiver as m0.a_2).b.a(listener)
            }

