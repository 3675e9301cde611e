// Library cases cut out of src/main/java/app/settings/ComposableLambdaImpl.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
// compose-foundation: the text field's selection highlight (case 2) and a context-menu item's label (case 11).
    constructor(label: za.p_2, menuScope: x.e_2, trailing: za.q, onClick: za.a_2) :
        this(label, menuScope, trailing, onClick, 11)

            /**
             * Case 2 goes to the highlight builder. Every other case reaches labeledFieldContent
             * with the changed flags.
             */
            2 -> textFieldHighlight(scope as s1.p_2, composer as b1.n_2)
            else -> labeledFieldContent(scope as x.c_2, composer as b1.n_2, changed as Int)

    private fun textFieldHighlight(modifier: s1.p_2, composer: b1.n_2): Any {
        val emptyMarker = b1.m_2.a
        val color = captureA as z1.n0_2
        val fieldState = captureB as k0.a1_2
        val value = captureC as i3.x_2
        val offsetMapping = captureD as i3.q
        val composerImpl = composer as b1.m0_2
        composerImpl.Z(-84507373)
        val enabled = composerImpl.k(t2.i1_2.w) as Boolean
        val enabledChanged = composerImpl.h(enabled)
        var holder = composerImpl.N()
        // The slot value is replaced by a new t0.h_2 holder only when enabled changed or the slot
        // still holds emptyMarker. Otherwise the stored holder is reused.
        if (enabledChanged || holder === emptyMarker) {
            holder = t0.h_2(enabled)
            composerImpl.j0(holder)
        }
        val toggleHolder = holder as t0.h_2
        // A color field equal to 16L gives colorSpecified 0, and the draw branch below requires it
        // to be non-zero.
        val colorSpecified = if (color.a == 16L) 0 else 1
        val result: s1.p_2
        // All four checks must pass. If any one fails, the else branch returns s1.m_2.b with no
        // draw block.
        if ((((composerImpl.k(t2.i1_2.t) as t2.m2_2) as t2.t1_2).a.value as Boolean) && fieldState.b() &&
            d3.q0_2.c(value.b) && colorSpecified != 0
        ) {
            composerImpl.Z(-707487962)
            val text = value.a
            val selection = value.b
            val range = d3.q0_2(selection)
            val holderChanged = composerImpl.i(toggleHolder)
            var effect = composerImpl.N()
            if (holderChanged || effect === emptyMarker) {
                effect = d9.l_2(toggleHolder, null, 6)
                composerImpl.j0(effect)
            }
            b1.u_2.h(text, range, effect as za.p_2, composerImpl)
            // Kotlin's Boolean or does not short-circuit, so all five change checks run on every
            // pass. The draw block is rebuilt if any input changed or the slot is still empty.
            val invalid = composerImpl.i(toggleHolder) or composerImpl.i(offsetMapping) or composerImpl.g(value) or
                composerImpl.i(fieldState) or composerImpl.g(color)
            var drawBlock = composerImpl.N()
            if (invalid || drawBlock === emptyMarker) {
                drawBlock = c.b_2(toggleHolder, offsetMapping, value, fieldState, color, 2)
                composerImpl.j0(drawBlock)
            }
            result = w1.g_2.f(modifier, drawBlock as za.l_2)
            // Each branch pairs its own Z call with a q(false), and the q(false) before return
            // pairs with the Z at the top, so the calls stay balanced on both paths.
            composerImpl.q(false)
        } else {
            composerImpl.Z(-705473241)
            composerImpl.q(false)
            result = s1.m_2.b
        }
        composerImpl.q(false)
        return result
    }

    private fun labeledFieldContent(scope: x.c_2, composer: b1.n_2, flags: Int): Any {
        val unit = ka.z_2.a
        val nonBlank2 = captureA as za.p_2
        val actions = captureC as za.q
        val composable0 = captureD as za.a_2
        var changed = flags
        // When the low two bits of flags are 0, they are filled in: 4 if g(scope) is true, else 2.
        // For example, flags 0 with g true gives changed 4.
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as b1.m0_2).g(scope)) 4 else 2
        }
        // shouldRun is false only when bit 0x10 and bit 0x02 are set and bit 0x01 is clear. For
        // example, changed 18 gives false and 19 gives true.
        val shouldRun = (changed and 0x13) != 18
        val composerImpl = composer as b1.m0_2
        if (composerImpl.Q(changed and 1, shouldRun)) {
            val label = nonBlank2.invoke(composer, 0) as String
            // When ib.s_2.b1 reports the label, b0.b_2.c receives the message before the content
            // call.
            if (ib.s_2.b1(label)) {
                b0.b_2.c("Label must not be blank")
            }
            // Shifting left 9 and masking with 0x1c00 moves bits 1 to 3 of changed into bits 10 to
            // 12. For example, changed 4 becomes 0x800.
            x.b_2.a.d(label, true, scope, actions, composable0, composer, (changed shl 9) and 0x1c00)
        } else {
            composerImpl.T()
        }
        return unit
    }
