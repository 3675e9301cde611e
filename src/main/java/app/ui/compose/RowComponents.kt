package app.ui.compose

import app.defaults.DefaultValueFactory
import app.lambdas.SelectionSemanticsLambda
import app.rows.ListItemRowRestart
import app.selection.SelectableRowRestart
import app.ui.theme.AppColors
import app.ui.theme.TextComponents
import app.ui.theme.TextStyles
import app.ui.theme.ThemeLocals

/**
 * Row height.
 */
@JvmField
val itemHeight: Float = 44f

@JvmField
val itemShape: j0.d_2 = j0.e_2.a(0)

@JvmField
val defaultTextStyle: b1.e3_2 = b1.e3_2(DefaultValueFactory(22))

/**
 * Базовая строка в списке.
 */
fun ListItemRow(
    text: String,
    description: String,
    element: Element,
    modifier: s1.p_2,
    onClick: () -> Unit,
    composer: b1.n_2,
    changed: Int,
) {
    val selected = element.selected
    val composerImpl = composer as b1.m0_2
    composerImpl.a0(526244860)
    // Each parameter has a 3-bit slot in changed: text under mask 6, description 0x30, element
    // 0x180, modifier 0xc00, onClick 0x6000. An empty slot is filled by comparing here, e.g. 4 for
    // changed text and 2 for unchanged.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.g(text)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(description)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(element)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 2048 else 1024)
    }
    val dirty2 = if ((changed and 0x6000) == 0) dirty or (if (composerImpl.i(onClick)) 16384 else 8192) else dirty
    // 0x2493 covers bit 0 and the low bit of every slot. The body may be skipped only when all
    // slots read unchanged and bit 0 is clear, i.e. 2|16|128|1024|8192 = 9362.
    if (composerImpl.Q(dirty2 and 1, (dirty2 and 0x2493) != 9362)) {
        val colors = composerImpl.k(ThemeLocals.colors) as AppColors
        // The order matters: selected overrides disabled, and disabled overrides muted.
        val textColor = when {
            selected -> colors.selectedContent
            !element.enabled -> z1.s_2.b(0.5f, colors.content)
            element.muted -> z1.s_2.b(0.55f, colors.content)
            else -> colors.accent
        }

        val style = if (!element.struckThrough) {
            TextStyles.body
        } else {
            d3.r0_2.a(TextStyles.body, 0L, 0L, null, null, 0L, o3.l_2.d, 0, 0L, null, 16773119)
        }

        val sized = c0.a2_2.d(modifier, itemHeight)
        val background = if (selected) colors.accent else z1.s_2.f
        // A highlighted row gets the accent border only while it is not selected.
        val bordered = w.n_2.e(
            w.n_2.d(sized, background, z1.y_2.b),
            1,
            if (element.highlighted && !selected) colors.accent else z1.s_2.f,
            itemShape
        )

        // The semantics lambda is remembered until the description or the element changes
        val invalid = ((dirty2 and 0x70) == 32) or ((dirty2 and 0x380) == 256)
        var semantics = composerImpl.N()
        // A lambda is also stored on first composition, when the slot still holds b1.m_2.a.
        if (invalid || semantics == b1.m_2.a) {
            semantics = ActionLambda(0, description, element)
            composerImpl.j0(semantics)
        }
        // The enabled flag comes from element.enabled, so a disabled row ignores onClick.
        @Suppress("UNCHECKED_CAST")
        val clickable = w.n_2.h(
            a3.q.a(bordered, semantics as (Any?) -> Any?),
            element.enabled,
            null,
            a3.j_2(0),
            onClick,
            10
        )

        val measurePolicy = c0.r_2.d(s1.c_2.m, false)
        val hash = composerImpl.T.hashCode()
        val locals = composerImpl.m()
        val materialized = s1.a_2.c(composerImpl, clickable)
        val factory = s2.f_2.b
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(factory)
        } else {
            composerImpl.m0()
        }
        b1.u_2.F(composerImpl, measurePolicy, s2.f_2.f)
        b1.u_2.F(composerImpl, locals, s2.f_2.e)
        b1.u_2.w(composerImpl, hash, s2.f_2.g)
        b1.u_2.B(composerImpl, s2.f_2.h)
        b1.u_2.F(composerImpl, materialized, s2.f_2.d)

        // Only the text slot of dirty2 is forwarded, together with the fixed bits 0x6000.
        TextComponents.styledText(text, style, null, textColor, 1, null, false, composerImpl, (dirty2 and 0xe) or 0x6000, 100)
        composerImpl.q(true)
    } else {
        composerImpl.T()
    }
    val scope = composerImpl.s()
    if (scope != null) {
        // The restart keeps the caller's original changed flags, not dirty2.
        scope.d = ListItemRowRestart(text, description, element, modifier, onClick, changed)
    }
}

fun SelectableRow(
    changed: Int,
    composer: b1.n_2,
    text: String,
    modifier: s1.p_2,
    onClick: () -> Unit,
    selected: Boolean,
) {
    val composerImpl = composer as b1.m0_2
    composerImpl.a0(1144807847)
    // Unlike ListItemRow, every slot is compared here regardless of what changed already holds.
    val dirty = changed or
        (if (composerImpl.g(text)) 4 else 2) or
        (if (composerImpl.h(selected)) 32 else 16) or
        (if (composerImpl.g(modifier)) 256 else 128) or
        (if (composerImpl.i(onClick)) 2048 else 1024)
    // 0x493 masks bit 0 and each slot's low bit; 1170 (2|16|128|1024) means nothing changed.
    if (composerImpl.Q(dirty and 1, (dirty and 0x493) != 1170)) {
        val colors = composerImpl.k(ThemeLocals.colors) as AppColors
        val bordered = w.n_2.e(c0.a2_2.d(modifier, itemHeight), 1, colors.outline, itemShape)
        // Only a change to selected rebuilds the semantics lambda.
        val invalid = (dirty and 0x70) == 32
        var semantics = composerImpl.N()
        if (invalid || semantics == b1.m_2.a) {
            semantics = SelectionSemanticsLambda(selected, 14)
            composerImpl.j0(semantics)
        }
        @Suppress("UNCHECKED_CAST")
        val clickable = w.n_2.h(
            a3.q.a(bordered, semantics as (Any?) -> Any?),
            selected,
            null,
            a3.j_2(0),
            onClick,
            10
        )

        val measurePolicy = c0.r_2.d(s1.c_2.m, false)
        val hash = composerImpl.T.hashCode()
        val locals = composerImpl.m()
        val materialized = s1.a_2.c(composerImpl, clickable)
        val factory = s2.f_2.b
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(factory)
        } else {
            composerImpl.m0()
        }
        b1.u_2.F(composerImpl, measurePolicy, s2.f_2.f)
        b1.u_2.F(composerImpl, locals, s2.f_2.e)
        b1.u_2.w(composerImpl, hash, s2.f_2.g)
        b1.u_2.B(composerImpl, s2.f_2.h)
        b1.u_2.F(composerImpl, materialized, s2.f_2.d)

        val style = TextStyles.label
        val textColor = if (selected) colors.accent else z1.s_2.b(0.5f, colors.content)
        // The text slot of dirty is forwarded with the fixed bits 0x6180.
        TextComponents.styledText(
            text,
            style,
            c0.d_2.x(s1.m_2.b, 4, 0.0f, 2),
            textColor,
            1,
            null,
            false,
            composerImpl,
            (dirty and 0xe) or 0x6180,
            96
        )
        composerImpl.q(true)
    } else {
        composerImpl.T()
    }
    val scope = composerImpl.s()
    if (scope != null) {
        scope.d = SelectableRowRestart(changed, 2, text, modifier, onClick, selected)
    }
}

fun s1.p_2.checkProvided(kind: String, key: String, composer: b1.n_2) {
    val composerImpl = composer as b1.m0_2
    composerImpl.Z(-1081386104)
    // A provided value cannot be used here
    if (composerImpl.k(defaultTextStyle) != null) {
        throw ClassCastException()
    }
    composerImpl.q(false)
}
