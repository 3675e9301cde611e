// Library case cut out of src/main/java/app/ui3/ComposeLambda3.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies it.

    /**
     * The secondary constructor always uses variant 2, which reaches the else branch of invoke.
     */
    constructor(flag: Boolean, action: Function0<*>) : this(flag, action, 2)

// ...
            else -> {
                val action = captured as Function0<*>
                val modifier = p1 as s1.p_2
                val composer = p2 as b1.n_2
                val composerImpl = composer as b1.m0_2
                composerImpl.Z(-196777734)
                val color = (composerImpl.k(v0.p1_2.a) as v0.o1_2).a
                val inputsChanged = composerImpl.f(color) or composerImpl.g(action)
                val anyChanged = inputsChanged or composerImpl.h(flag)
                var drawBlock = composerImpl.N()
                // The draw block is rebuilt when color, action or flag changes, or when the slot
                // is still b1.m_2.a.
                if (anyChanged || drawBlock === b1.m_2.a) {
                    drawBlock = ColorDrawBlock(color, action, flag)
                    composerImpl.j0(drawBlock)
                }
                val result = w1.g_2.e(modifier, drawBlock as Function1<Any?, Unit>)
                composerImpl.q(false)
                return result
            }
