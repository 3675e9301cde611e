/*
 * Builds swipeable list rows out of composable functions. SwipeRow keeps a SwipeRowState and its
 * offset holders in slots read with N and stored with j0, and passes an effect block to b1.u_2.h.
 * It then places SwipeActionRow under SwipeRowContent inside one node whose modifier carries
 * SwipeGestureElement. SwipeActionRow lays out one SwipeActionButton per action, and each button's
 * click runs a lambda holding the holder and that action. SwipeRowContent shifts the foreground by
 * the state's offset, hands one labelled entry per action to its semantics block, and adds a
 * clickable overlay while the state is open. Each function folds per-parameter flags into a
 * `dirty` mask, shifts parts of it into the masks of the calls it makes, and finally stores an
 * object with its own arguments on the scope returned by s.
 */
package app.layout.measure

import app.actions.DispatchingLambda
import app.flow.b2_2
import app.flow.f1_2
import app.flow.m0_2
import app.flow.n1_2
import c0.a2_2
import c0.t1_2
import app.sketch.SwipeActionRowRestart
import app.concurrent.a0_2
import app.navigation3.CapturingLambda
import app.layout3.z_2
import app.ui3.AppColors
import app.ui3.AppText
import app.ui3.Palette
import app.ui3.TextStyles
import app.ui3.ThemeLocals
import t2.i1_2
import app.ui.compose.SwipeActionButtonRestart
import app.calculation2.HolderActionLambda
import app.reports.FunctionReferenceLambda
import z1.y_2

/**
 * Swipeable list rows that reveal a strip of action buttons.
 */

/** Width of one revealed action button. */
@JvmField
val ActionWidth: Float = 88f

/** Minimum height of one revealed action button. */
@JvmField
val ActionMinHeight: Float = 44f

/** Renders a single clickable action button with its label. */
fun SwipeActionButton(action: SwipeAction, modifier: s1.p_2, onClick: za.a_2, composer: b1.n_2, changed: Int) {
    val composerImpl = composer as m0_2
    composerImpl.a0(-1096565472)
    // Each parameter adds one of two flags: the action adds 4 when g reports it changed and 2
    // otherwise, and onClick adds 256 or 128 from i. The modifier adds no flag of its own, so that
    // slot only holds whatever bits `changed` brings.
    val dirty = changed or (if (composerImpl.g(action)) 4 else 2) or (if (composerImpl.i(onClick)) 256 else 128)
    // The second argument is false only when the masked bits equal 146. For example, an unchanged
    // action (2), an unchanged onClick (128) and bit 16 from `changed` add up to 146; a changed
    // action gives 4 and makes the argument true.
    if (composerImpl.Q(dirty and 1, (dirty and 0x93) != 146)) {
        val colors = composerImpl.k(ThemeLocals.LocalColors) as AppColors
        // The background comes from `highlighted`, ActionMinHeight (44) goes into the size call,
        // and onClick is the handler at the end of the chain.
        val clickable = w.n_2.h(
            w.n_2.d(
                a2_2.f(a2_2.b(modifier, 1.0f), ActionMinHeight, 0.0f, 2),
                if (action.highlighted) colors.highlightedBackground else colors.background,
                y_2.b
            ),
            false, null, null, onClick, 15
        )
        // The semantics block is built by u.y1_2 and stored with j0 only while the slot holds the
        // b1.m_2.a marker; later passes reuse the stored block.
        var semanticsBlock = composerImpl.N()
        if (semanticsBlock === b1.m_2.a) {
            semanticsBlock = u.y1_2(29)
            composerImpl.j0(semanticsBlock)
        }
        val semanticsModifier = a3.q.a(clickable, semanticsBlock as za.l_2)
        val measurePolicy = c0.r_2.d(s1.c_2.m, false)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val materialized = s1.a_2.c(composerImpl, semanticsModifier)
        val constructor = s2.f_2.b
        // The node is started with c0 and then either created through l with the constructor when
        // S is set, or reused through m0. The u_2 calls below write the measure policy, local map,
        // hash and modifier in a fixed order, and q(true) ends the node.
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.m0()
        }
        b1.u_2.F(composerImpl, measurePolicy, s2.f_2.f)
        b1.u_2.F(composerImpl, localMap, s2.f_2.e)
        b1.u_2.w(composerImpl, compositeKeyHash, s2.f_2.g)
        b1.u_2.B(composerImpl, s2.f_2.h)
        b1.u_2.F(composerImpl, materialized, s2.f_2.d)
        val label = action.label
        val style = TextStyles.label
        val textColor: Long
        // The label colour follows the same `highlighted` flag as the background chosen above.
        if (action.highlighted) {
            textColor = Palette.onHighlighted
        } else {
            textColor = colors.content
        }
        AppText.text(label, style, c0.d_2.x(s1.m_2.b, 4f, 0.0f, 2), textColor, 1, o3.k(3), false, composerImpl, 24960, 64)
        composerImpl.q(true)
    } else {
        composerImpl.T()
    }
    // The scope keeps a SwipeActionButtonRestart holding this call's own arguments and `changed`.
    val scope: b2_2? = composerImpl.s()
    if (scope != null) {
        scope.d = SwipeActionButtonRestart(changed, 3, action, modifier, onClick)
    }
}

/** Renders the row of action buttons behind a swiped row. */
fun SwipeActionRow(
    actions: List<SwipeAction>,
    holder: SwipeHolder,
    bottomPadding: Float,
    modifier: s1.p_2,
    composer: b1.n_2,
    changed: Int
) {
    val composerImpl = composer as m0_2
    composerImpl.a0(736457934)
    var dirty: Int
    // The actions check runs only when `changed` has none of bits 6. Bit 8 of `changed` then
    // selects i instead of g, and either way the flag added is 4 for changed or 2 for unchanged.
    if ((changed and 6) == 0) {
        dirty = (if (if ((changed and 8) == 0) composerImpl.g(actions) else composerImpl.i(actions)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    // The holder check follows the same pattern with flags 32 or 16 and bit 0x40 as the selector.
    // bottomPadding adds 256 or 128, and the modifier adds 2048 or 1024.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (if ((changed and 0x40) == 0) composerImpl.g(holder) else composerImpl.i(holder)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.d(bottomPadding)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.g(modifier)) 2048 else 1024)
    }
    // The second argument is false only when all four slots carry their unchanged flags: 2 + 16 +
    // 128 + 1024 = 1170.
    if (composerImpl.Q(dirty and 1, (dirty and 0x493) != 1170)) {
        val padded = c0.d_2.z(modifier, 0.0f, 0.0f, 0.0f, bottomPadding, 7)
        val measurePolicy = c0.r_2.d(s1.c_2.n, false)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val materialized = s1.a_2.c(composerImpl, padded)
        val constructor = s2.f_2.b
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.m0()
        }
        val setMeasurePolicy = s2.f_2.f
        b1.u_2.F(composerImpl, measurePolicy, setMeasurePolicy)
        val setLocalMap = s2.f_2.e
        b1.u_2.F(composerImpl, localMap, setLocalMap)
        val boxedHash: Int? = compositeKeyHash
        val setCompositeKeyHash = s2.f_2.g
        b1.u_2.w(composerImpl, boxedHash, setCompositeKeyHash)
        val applyHash = s2.f_2.h
        b1.u_2.B(composerImpl, applyHash)
        val setModifier = s2.f_2.d
        b1.u_2.F(composerImpl, materialized, setModifier)
        // The row is given count times ActionWidth, and each button gets ActionWidth. For example,
        // 3 actions give 264, which equals the three buttons' 88 each.
        val count = actions.size.toFloat()
        val width = ActionWidth
        val base = s1.m_2.b
        val rowModifier = a2_2.b(a2_2.k(base, count * width), 1.0f)
        val rowPolicy = t1_2.a(c0.j_2.a, s1.c_2.r, composerImpl, 0)
        val rowKeyHash = composerImpl.T.hashCode()
        val rowLocalMap = composerImpl.m()
        val rowMaterialized = s1.a_2.c(composerImpl, rowModifier)
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.m0()
        }
        b1.u_2.F(composerImpl, rowPolicy, setMeasurePolicy)
        b1.u_2.F(composerImpl, rowLocalMap, setLocalMap)
        u.r_2.o(rowKeyHash, composerImpl, setCompositeKeyHash, composerImpl, applyHash)
        b1.u_2.F(composerImpl, rowMaterialized, setModifier)
        composerImpl.Z(1140295229)
        for (action in actions) {
            val itemModifier = a2_2.k(base, width)
            // A button's click lambda is rebuilt when the holder flag is 32, when bit 0x40 is set
            // and i reports the holder changed, or when g reports this action changed. Otherwise
            // the lambda stored by the earlier pass is reused.
            val invalid = ((dirty and 0x70) == 32 || (dirty and 0x40) != 0 && composerImpl.i(holder)) or composerImpl.g(action)
            var onClick = composerImpl.N()
            if (invalid || onClick === b1.m_2.a) {
                onClick = HolderActionLambda(12, holder, action)
                composerImpl.j0(onClick)
            }
            // Each button receives the fixed mask 48 instead of flags derived from its own inputs.
            SwipeActionButton(action, itemModifier, onClick as za.a_2, composerImpl, 48)
        }
        // The three q calls mirror, innermost first, the Z before the loop and the two c0 calls
        // above, so their order must match.
        composerImpl.q(false)
        composerImpl.q(true)
        composerImpl.q(true)
    } else {
        composerImpl.T()
    }
    // The scope keeps a SwipeActionRowRestart holding the four arguments and `changed`.
    val scope: b2_2? = composerImpl.s()
    if (scope != null) {
        scope.d = SwipeActionRowRestart(actions, holder, bottomPadding, modifier, changed)
    }
}

/** Renders the sliding foreground of a row, with accessibility actions and a close overlay while open. */
fun SwipeRowContent(
    state: SwipeRowState,
    actions: List<SwipeAction>,
    backgroundColor: Long,
    content: m1.d_2,
    composer: b1.n_2,
    changed: Int
) {
    val composerImpl = composer as m0_2
    composerImpl.a0(1483981925)
    // The state flag always comes from i (4 changed, 2 unchanged) and ignores the bits that
    // `changed` provides for that slot.
    var dirty = (if (composerImpl.i(state)) 4 else 2) or changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (if ((changed and 0x40) == 0) composerImpl.g(actions) else composerImpl.i(actions)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.f(backgroundColor)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.i(content)) 2048 else 1024)
    }
    if (composerImpl.Q(dirty and 1, (dirty and 0x493) != 1170)) {
        composerImpl.Z(177493049)
        // One a3.f_2 entry is made per action, pairing its label with a CapturingLambda. Each
        // lambda is reused from its slot unless g reports that action changed.
        val customActions = ArrayList<a3.f_2>(la.o_2.v0(actions, 10))
        val empty = b1.m_2.a
        for (action in actions) {
            val label = action.label
            val actionChanged = composerImpl.g(action)
            var onAction = composerImpl.N()
            if (actionChanged || onAction === empty) {
                onAction = CapturingLambda(24, action)
                composerImpl.j0(onAction)
            }
            customActions.add(a3.f_2(label, onAction as za.a_2))
        }
        composerImpl.q(false)
        val stateChanged = composerImpl.i(state)
        var offsetBlock = composerImpl.N()
        if (stateChanged || offsetBlock === empty) {
            // The offset block is SwipeStateLambda with 2, which is distinct from the placement
            // block built with 1 in SwipeRow. It is rebuilt only when i reports the state changed.
            offsetBlock = SwipeStateLambda(state, 2)
            composerImpl.j0(offsetBlock)
        }
        val background = w.n_2.d(c0.d_2.s(offsetBlock as za.l_2), backgroundColor, y_2.b)
        // customActions is a new list on each pass through this branch, and i compares it against
        // the previous one to decide whether k0.e_2 is rebuilt.
        val actionsChanged = composerImpl.i(customActions)
        var semanticsBlock = composerImpl.N()
        if (actionsChanged || semanticsBlock === empty) {
            semanticsBlock = k0.e_2(3, customActions)
            composerImpl.j0(semanticsBlock)
        }
        val properties = semanticsBlock as za.l_2
        val semanticsIdCounter = a3.q.a
        val withSemantics = background.e(a3.b_2(properties, true))
        val measurePolicy = c0.r_2.d(s1.c_2.i, false)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val materialized = s1.a_2.c(composerImpl, withSemantics)
        val constructor = s2.f_2.b
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.m0()
        }
        b1.u_2.F(composerImpl, measurePolicy, s2.f_2.f)
        b1.u_2.F(composerImpl, localMap, s2.f_2.e)
        b1.u_2.w(composerImpl, compositeKeyHash, s2.f_2.g)
        b1.u_2.B(composerImpl, s2.f_2.h)
        b1.u_2.F(composerImpl, materialized, s2.f_2.d)
        // The content's flag moves from the 2048/1024 slot down to 4/2. For example, a changed
        // content gives 2048 shr 9 = 4 after masking with 0xe.
        content.invoke(composerImpl, Integer.valueOf((dirty shr 9) and 0xe))
        if (state.isOpen()) {
            // While open, a full-size overlay closes the row on click.
            composerImpl.Z(896436416)
            val overlay = c0.w_2.a.b()
            val interactionSlot = composerImpl.N()
            // The interaction source is the value read from the slot, or one made by u.r_2.d when
            // the slot holds the b1.m_2.a marker.
            val interactionSource = (if (interactionSlot === empty) u.r_2.d(composerImpl) else interactionSlot) as a0.k
            val stateChangedAgain = composerImpl.i(state)
            var closeReference = composerImpl.N()
            if (stateChangedAgain || closeReference === empty) {
                // The overlay click is a reference to SwipeRowState.close bound to this state. It
                // is rebuilt when the state changes, so a new state never gets the old state's
                // close.
                val reference = FunctionReferenceLambda(0, state, SwipeRowState::class.java, "close", "close()V", 0, 14)
                composerImpl.j0(reference)
                closeReference = reference
            }
            c0.r_2.a(
                w.n_2.g(overlay, interactionSource, null, false, null, closeReference as za.a_2, 28),
                composerImpl,
                0
            )
            composerImpl.q(false)
        } else {
            composerImpl.Z(896704535)
            composerImpl.q(false)
        }
        composerImpl.q(true)
    } else {
        composerImpl.T()
    }
    // The scope keeps a SwipeRowContentRestart holding the arguments and `changed`.
    val scope: b2_2? = composerImpl.s()
    if (scope != null) {
        scope.d = SwipeRowContentRestart(state, actions, backgroundColor, content, changed)
    }
}

/** Renders a row that can be swiped to reveal its actions; without actions only the content is shown. */
fun SwipeRow(
    rowKey: Any,
    actions: List<SwipeAction>,
    holder: SwipeHolder,
    backgroundColor: Long,
    modifier: s1.p_2,
    actionPadding: Float,
    content: m1.d_2,
    composer: b1.n_2,
    changed: Int,
    defaults: Int
) {
    var padding = actionPadding
    val alignment = s1.c_2.i
    val composerImpl = composer as m0_2
    composerImpl.a0(703360258)
    // The flags are rowKey 4 or 2, actions 32 or 16, holder 256 or 128, and backgroundColor 2048
    // or 1024. The 0x6000 fills the modifier's slot without checking the modifier.
    val dirtyBase = changed or (if (composerImpl.i(rowKey)) 4 else 2) or (if (composerImpl.g(actions)) 32 else 16) or
        (if (composerImpl.i(holder)) 256 else 128) or (if (composerImpl.f(backgroundColor)) 2048 else 1024)
    var dirty = dirtyBase or 0x6000
    // Bit 0x20 of defaults means no padding was passed. The padding slot is then filled with
    // 0x30000, and padding becomes 0 inside the executing branch.
    val paddingDefault = defaults and 0x20
    if (paddingDefault != 0) {
        dirty = 0x36000 or dirtyBase
    } else if ((changed and 0x30000) == 0) {
        dirty = dirty or (if (composerImpl.d(padding)) 131072 else 65536)
    }
    val scope: b2_2?
    val restart: SwipeRowRestart
    val passedModifier: s1.p_2
    // 599186 is 0x92493 with its low bit cleared. The second argument is therefore false only when
    // bit 1 is clear and each slot holds exactly its unchanged flag.
    if (composerImpl.Q(dirty and 1, (0x92493 and dirty) != 599186)) {
        if (paddingDefault != 0) {
            padding = 0f
        }
        val noActions = actions.isEmpty()
        val base = s1.m_2.b
        // With no actions, only the content is placed, with the fixed mask 6, and the function
        // returns before any state, effect or gesture setup. The stored restart carries `base` and
        // a final 0.
        if (noActions) {
            composerImpl.Z(-1339722458)
            val measurePolicy = c0.r_2.d(alignment, false)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.m()
            val materialized = s1.a_2.c(composerImpl, base)
            val constructor = s2.f_2.b
            composerImpl.c0()
            if (composerImpl.S) {
                composerImpl.l(constructor)
            } else {
                composerImpl.m0()
            }
            b1.u_2.F(composerImpl, measurePolicy, s2.f_2.f)
            b1.u_2.F(composerImpl, localMap, s2.f_2.e)
            b1.u_2.w(composerImpl, compositeKeyHash, s2.f_2.g)
            b1.u_2.B(composerImpl, s2.f_2.h)
            b1.u_2.F(composerImpl, materialized, s2.f_2.d)
            content.invoke(composerImpl, Integer.valueOf(6))
            composerImpl.q(true)
            composerImpl.q(false)
            scope = composerImpl.s()
            if (scope != null) {
                restart = SwipeRowRestart(rowKey, actions, holder, backgroundColor, base, padding, content, changed, defaults, 0)
                scope.d = restart
                return
            }
            return
        }
        composerImpl.Z(-1339666720)
        composerImpl.q(false)
        val density = composerImpl.k(i1_2.h) as p3.c_2
        val count = actions.size.toFloat()
        // The reveal width is ActionWidth times the action count, passed through density.x. For
        // example, 3 actions give 88 * 3 = 264 before conversion.
        val revealWidth = density.x(ActionWidth * count)
        // innerDirty keeps rowKey's and holder's flags and adds 0x200. When the holder flag is
        // 256, holderBits is 0x300 xor 0x180 = 384 and (innerDirty and 0x180) is 256. When the
        // flag is 128, holderBits is 256 and that second test fails.
        val innerDirty = (dirty and 0xe) or 0x200 or (dirty and 0x380)
        // The coroutine scope, the offset holder starting at 0 and the animation holder starting
        // at null are each created once and then reused on every later pass.
        var scopeSlot = composerImpl.N()
        val empty = b1.m_2.a
        if (scopeSlot === empty) {
            scopeSlot = b1.u_2.p(composerImpl)
            composerImpl.j0(scopeSlot)
        }
        val coroutineScope = scopeSlot as a0_2
        var offsetSlot = composerImpl.N()
        if (offsetSlot === empty) {
            offsetSlot = n1_2(0.0f)
            composerImpl.j0(offsetSlot)
        }
        val offsetState = offsetSlot as n1_2
        var animationSlot = composerImpl.N()
        if (animationSlot === empty) {
            animationSlot = b1.u_2.y(null)
            composerImpl.j0(animationSlot)
        }
        val animationState = animationSlot as f1_2
        val keyChanged = composerImpl.g(rowKey) or composerImpl.d(revealWidth)
        val holderBits = (innerDirty and 0x380) xor 0x180
        // The state is rebuilt when g or d report rowKey or revealWidth changed, or when the
        // holder flag test above passes. A rebuilt state starts from the same shared holders.
        val stateInvalid = keyChanged or (holderBits > 256 && composerImpl.g(holder) || (innerDirty and 0x180) == 256)
        var stateSlot = composerImpl.N()
        if (stateInvalid || stateSlot === empty) {
            // DispatchingLambda gets the scope and both holders, SwipeOffsetLambda gets both
            // holders, and CapturingLambda gets only the offset holder. All three therefore act on
            // the same offsetState instance.
            stateSlot = SwipeRowState(
                rowKey,
                revealWidth,
                holder,
                DispatchingLambda(coroutineScope, animationState, offsetState, 21),
                SwipeOffsetLambda(animationState, offsetState),
                CapturingLambda(23, offsetState)
            )
            composerImpl.j0(stateSlot)
        }
        val state = stateSlot as SwipeRowState
        val open: Boolean = state.isOpen()
        val boxedWidth: Float = revealWidth
        // The sync effect block is rebuilt when the state, the holder, rowKey or revealWidth
        // change. It captures offsetState together with them.
        val effectInvalid = composerImpl.i(state) or
            (holderBits > 256 && composerImpl.i(holder) || (innerDirty and 0x180) == 256) or
            composerImpl.i(rowKey) or composerImpl.d(revealWidth)
        var effectSlot = composerImpl.N()
        if (effectInvalid || effectSlot === empty) {
            effectSlot = SwipeSyncEffect(state, revealWidth, holder, rowKey, offsetState, null)
            composerImpl.j0(effectSlot)
        }
        // b1.u_2.h receives the current open flag and the reveal width ahead of the effect block.
        b1.u_2.h(open, boxedWidth, effectSlot as za.p_2, composerImpl)
        val clipped = w1.g_2.c(base)
        val stateChanged = composerImpl.i(state)
        var placementBlock = composerImpl.N()
        if (stateChanged || placementBlock === empty) {
            placementBlock = SwipeStateLambda(state, 1)
            composerImpl.j0(placementBlock)
        }
        val placed = z_2.m(clipped, placementBlock as za.l_2)
        val callbacks = state.callbacks
        val threshold = SwipeDefaults.Threshold
        // The gesture element is given the state's callbacks and the same revealWidth that the
        // state was built with.
        val swipeModifier = s1.a_2.a(placed, SwipeGestureElement(callbacks, revealWidth))
        val measurePolicy = c0.r_2.d(alignment, false)
        val compositeKeyHash = composerImpl.T.hashCode()
        val localMap = composerImpl.m()
        val materialized = s1.a_2.c(composerImpl, swipeModifier)
        val constructor = s2.f_2.b
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.l(constructor)
        } else {
            composerImpl.m0()
        }
        b1.u_2.F(composerImpl, measurePolicy, s2.f_2.f)
        b1.u_2.F(composerImpl, localMap, s2.f_2.e)
        b1.u_2.w(composerImpl, compositeKeyHash, s2.f_2.g)
        b1.u_2.B(composerImpl, s2.f_2.h)
        b1.u_2.F(composerImpl, materialized, s2.f_2.d)
        // The action strip is only composed while the row is shifted to the left.
        if ((state.offset.invoke() as Number).toFloat() < 0.0f) {
            composerImpl.Z(1591644917)
            val overlay = c0.w_2.a.b()
            // Shifting right by 3 moves actions from 32/16 to 4/2 and holder from 256/128 to
            // 32/16. Padding moves from 131072/65536 to 256/128 by shifting right 9. The added
            // 0x40 makes SwipeActionRow use i for the holder inside its loop.
            val shifted = dirty shr 3
            SwipeActionRow(
                actions,
                holder,
                padding,
                overlay,
                composerImpl,
                (shifted and 0x70) or ((shifted and 0xe) or 0x40) or ((dirty shr 9) and 0x380)
            )
        } else {
            composerImpl.Z(2096426170)
        }
        composerImpl.q(false)
        // Actions keep their 32/16 slot, backgroundColor moves from 2048/1024 to 256/128 by
        // shifting right 3, and 0xc00 fills the content slot. SwipeRowContent computes the state's
        // flag itself.
        SwipeRowContent(state, actions, backgroundColor, content, composerImpl, (dirty and 0x70) or ((dirty shr 3) and 0x380) or 0xc00)
        composerImpl.q(true)
        passedModifier = base
    } else {
        composerImpl.T()
        passedModifier = modifier
    }
    // In the skip branch the passed modifier and actionPadding go to the restart unchanged. After
    // the executing branch they are `base` and the possibly zeroed padding, and the final 1 marks
    // this path.
    scope = composerImpl.s()
    if (scope == null) {
        return
    }
    restart = SwipeRowRestart(rowKey, actions, holder, backgroundColor, passedModifier, padding, content, changed, defaults, 1)
    scope.d = restart
}
