// Library cases cut out of src/main/java/app/actions/KeyAndListLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
            8 -> {
                val event = (o as k2.b_2).a
                // Case 8 calls g(null) and returns true only when the text state reports
                // Selection, the key code is 4 and c(event) is 1. Otherwise it returns false and
                // changes nothing.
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
                // Case 9 acts only on events from a device that supports source 513 and that is
                // either not virtual or sends source 33554433. It also needs c(event) to be 2 and
                // a source other than 257.
                if (device != null && device.supportsSource(513) && (!device.isVirtual || event.source == 33554433) && k2.c_2.c(event) == 2 && event.source != 257) {
                    if (k0.w_2.m(19, event)) {
                        // Each of four key checks maps to a direction number for g. The fifth
                        // check calls b on the controller when there is one, and reports the event
                        // handled even when the controller is null.
                        handled = (navigator as x1.o_2).g(5, true)
                    } else if (k0.w_2.m(20, event)) {
                        handled = (navigator as x1.o_2).g(6, true)
                    } else if (k0.w_2.m(21, event)) {
                        handled = (navigator as x1.o_2).g(3, true)
                    } else if (k0.w_2.m(22, event)) {
                        handled = (navigator as x1.o_2).g(4, true)
                    } else if (k0.w_2.m(23, event)) {
                        val controller: t2.g2_2? = textState.c
                        if (controller != null) (controller as t2.j1_2).b()
                        handled = true
                    }
                }
                return handled
            }
