package app.ui3

import app.effects.ClickableHelperLambda

fun drawLabeledContent(
    enabled: Boolean,
    placeholder: String?,
    inner: Function2<b1.n_2, Int, Unit>,
    composer: b1.n_2,
    changed: Int,
) {
    val impl = composer as b1.m0_2
    impl.a0(-146142044)
    // Each parameter has a bit pair: enabled uses 2/4, placeholder 0x10/0x20, inner 0x80/0x100.
    // The caller's bits win whenever it already set them.
    var dirty = if ((changed and 6) == 0) (if (impl.h(enabled)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (impl.g(placeholder)) 0x20 else 0x10
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (impl.i(inner)) 0x100 else 0x80
    }
    // The second argument is false only when bit 0 is clear and every parameter holds its 2, 0x10
    // or 0x80 value.
    if (!impl.Q(dirty and 1, (dirty and 0x93) != 0x92)) {
        impl.T()
    } else {
        val colors = impl.k(LocalColorScheme) as AppColors
        val fill = c0.a2_2.c
        val background = colors.surface
        val shape = z1.y_2.b
        val framed = w.n_2.e(w.n_2.d(fill, background, shape), 1f, if (enabled) colors.content else colors.outline, shape)
        val padded = c0.d_2.w(framed, 12f, 13)
        val measurePolicy = c0.r_2.d(s1.c_2.i, false)
        val hashCode = java.lang.Long.hashCode(impl.T)
        val localMap = impl.m()
        val materialized = s1.a_2.c(impl, padded)
        val factory = s2.f_2.b
        impl.c0()
        if (impl.S) {
            impl.l(factory)
        } else {
            impl.m0()
        }
        b1.u_2.F(impl, measurePolicy, s2.f_2.f)
        b1.u_2.F(impl, localMap, s2.f_2.e)
        b1.u_2.w(impl, hashCode, s2.f_2.g)
        b1.u_2.B(impl, s2.f_2.h)
        b1.u_2.F(impl, materialized, s2.f_2.d)
        if (placeholder == null) {
            // Two different Z keys separate the placeholder branch from the empty one. Each branch
            // is closed by its own q(false).
            impl.Z(1271472047)
            impl.q(false)
        } else {
            impl.Z(1271472048)
            CalcSetUtils.styledText(placeholder, TextStyles.displayMedium, null, colors.muted, 0, null, false, impl, 0, 116)
            impl.q(false)
        }
        // This shifts inner's bits back to 1–3. For example, 0x100 shr 6 and 14 gives 4.
        inner.invoke(impl, (dirty shr 6) and 14)
        impl.q(true)
    }
    val scope = impl.s()
    if (scope != null) {
        // The stored retry ORs in bit 0, so a rerun always passes dirty and 1 as 1.
        scope.d = { nextComposer: b1.n_2, _: Int -> drawLabeledContent(enabled, placeholder, inner, nextComposer, changed or 1) }
    }
}

fun drawTextInput(
    value: String,
    onValueChange: Function1<String, Unit>,
    modifier: s1.p_2,
    readOnly: Boolean,
    requestFocus: Boolean,
    composer: b1.n_2,
    changed: Int,
) {
    val impl = composer as b1.m0_2
    impl.a0(-78532071)
    val dirty = changed or (if (impl.g(value)) 4 else 2) or (if (impl.i(onValueChange)) 32 else 16) or (if (impl.g(modifier)) 0x4000 else 0x2000) or (if (impl.h(readOnly)) 0x20000 else 0x10000)
    if (!impl.Q(dirty and 1, (dirty and 599187) != 599186)) {
        impl.T()
    } else {
        val colors = impl.k(LocalColorScheme) as AppColors
        val remembered = impl.N()
        val empty = b1.m_2.a
        val interactionSource = (if (remembered === empty) u.r_2.d(impl) else remembered) as a0.k
        // The highlight is always false when readOnly is set, even if the source reports true.
        val highlighted = (a.a_2.R(interactionSource, impl, 6).value as Boolean) && !readOnly
        var requesterSlot = impl.N()
        // The requester is created once and then reused from the slot on later runs.
        if (requesterSlot === empty) {
            requesterSlot = x1.s_2()
            impl.j0(requesterSlot)
        }
        val focusRequester = requesterSlot as x1.s_2
        if (requestFocus) {
            impl.Z(1840106918)
            var effectSlot = impl.N()
            // The effect block is stored once and keyed on Unit, so it is not rebuilt on later
            // runs.
            if (effectSlot === empty) {
                effectSlot = ClickableHelperLambda(focusRequester, null, 5)
                impl.j0(effectSlot)
            }
            b1.u_2.g(impl, Unit, effectSlot as Function2<Any?, Any?, Any?>)
        } else {
            impl.Z(1208782857)
        }
        impl.q(false)
        val color = colors.accent
        val ringChanged = impl.h(highlighted) or impl.f(color)
        var ringSlot = impl.N()
        // The ring block is rebuilt when highlighted or the accent color changes.
        if (ringChanged || ringSlot === empty) {
            ringSlot = FocusRingDraw(highlighted, color)
            impl.j0(ringSlot)
        }
        val ringed = w1.g_2.f(modifier, ringSlot as Function1<Any?, Unit>)
        val measurePolicy = c0.r_2.d(s1.c_2.i, false)
        val hashCode = java.lang.Long.hashCode(impl.T)
        val localMap = impl.m()
        val materialized = s1.a_2.c(impl, ringed)
        val factory = s2.f_2.b
        impl.c0()
        if (impl.S) {
            impl.l(factory)
        } else {
            impl.m0()
        }
        b1.u_2.F(impl, measurePolicy, s2.f_2.f)
        b1.u_2.F(impl, localMap, s2.f_2.e)
        b1.u_2.w(impl, hashCode, s2.f_2.g)
        b1.u_2.B(impl, s2.f_2.h)
        b1.u_2.F(impl, materialized, s2.f_2.d)
        val textStyleBase = TextStyles.displayMedium
        val color2 = if (readOnly) colors.muted else colors.content
        val textStyle2 = d3.r0_2.a(textStyleBase, color2, 0L, null, null, 0L, null, 0, 0L, null, 16777214)
        val color3 = z1.n0_2(colors.accent)
        val keyboardOptions = k0.z0_2(1, 1, 112)
        val requesterModifier = x1.c_2.j(c0.a2_2.c, focusRequester)
        var keySlot = impl.N()
        if (keySlot === empty) {
            keySlot = KeyEventBlock(2)
            impl.j0(keySlot)
        }
        // readOnly's bits 0x10000/0x20000 shift right by 3 into 0x2000/0x4000, after masking with
        // 57344.
        k0.k.b(value, onValueChange, a3.q.a(requesterModifier, keySlot as Function1<Any?, Boolean>), false, readOnly, textStyle2, keyboardOptions, null, false, 0, 0, null, null, interactionSource, color3, m1.i_2.d(799877686, ComposeLambda3(highlighted, value, 0), impl), impl, (dirty and 14) or 0x180000 or (dirty and 112) or ((dirty shr 3) and 57344), 199680, 8072)
        impl.q(true)
    }
    val scope = impl.s()
    if (scope != null) {
        scope.d = { nextComposer: b1.n_2, _: Int -> drawTextInput(value, onValueChange, modifier, readOnly, requestFocus, nextComposer, changed or 1) }
    }
}

val ringStrokeWidth: Float = 2f

/**
 * The inset always equals the stroke width.
 */
val ringInset: Float = ringStrokeWidth

fun s2.g0_2.drawFocusRing(color: Long) {
    val strokePx = x(ringStrokeWidth)
    val insetPx = x(ringInset)
    // The rectangle's edge sits half a stroke beyond the inset. For example, with stroke 4 and
    // inset 4, inset becomes 6 and top-left is (-6, -6).
    val inset = insetPx + strokePx / 2f
    val start = -inset
    // Offset and Size are packed as two float bit patterns in one long.
    val topLeft = (start.toRawBits().toLong() shl 32) or (start.toRawBits().toLong() and 0xffffffffL)
    val canvas = this.i
    val width = Float.fromBits((canvas.c() shr 32).toInt())
    // The high 32 bits hold the width and the low 32 bits the height. Each grows by 2 × inset, so
    // it is 12 larger in the example.
    val height = Float.fromBits((canvas.c() and 0xffffffffL).toInt()) + inset * 2f
    val size = ((width + inset * 2f).toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
    b2.d_2.V(this, color, topLeft, size, 0.0f, b2.h_2(strokePx, 0.0f, 0, 0, null, 30), 104)
}
