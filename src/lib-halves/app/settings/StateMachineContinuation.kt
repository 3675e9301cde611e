// Library cases cut out of src/main/java/app/settings/StateMachineContinuation.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
// compose-foundation: kind 1, a lazy list's animated scroll to an item (ScrollToIndexAction builds it).
        1 -> {
          val listState = this.argument as e0.y_2
          g0.s0_2.a(e0.u_2(0, scope as y.n1_2, listState), this.label, 100, (listState.f.value as e0.q).i)
          return Unit
        }
