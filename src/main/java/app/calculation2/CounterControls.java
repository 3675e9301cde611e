package app.calculation2;

import app.di2.DefinitionLambda;
import app.pricing2.ComposableAction;
import app.theme.AppColors;
import app.ui3.ComponentsKt2;
import app.theme.LocalColorScheme;
import app.theme.TextComponents;
import app.theme.TextStyles;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Stepper row: a minus button, a numeric field with unit label, and a plus button, separated by
 * dividers.
 */
public abstract class CounterControls {

    public static final float MIN_ELEMENT_SIZE;
    public static final float STEP_BUTTON_WIDTH;
    public static final float FIELD_WIDTH;

    static {
        // STEP_BUTTON_WIDTH copies this value, so the Stepper row height and both button sizes in
        // StepButton all come from 56. Changing it resizes all three.
        MIN_ELEMENT_SIZE = 56;
        STEP_BUTTON_WIDTH = MIN_ELEMENT_SIZE;
        FIELD_WIDTH = 92;
    }

    /**
     * value may be null and then shows as an empty field. Bit 8 of defaults selects step 50, and
     * bit 0x10 selects the built-in unit label. When the body runs, the restart action receives
     * the resolved step.
     */
    public static final void Stepper(Integer value, Function1 onValueChange, s1.p_2 modifier, int step, String unit, b1.n_2 composer, int changed, int defaults) {
        b1.m0_2 composerImpl = (b1.m0_2) composer;
        composerImpl.a0(-2104306207);
        int dirty;
        // When changed leaves an argument's bits clear, they are filled from the composer. The
        // high choice (4, 32, 2048, 16384) is used when it reports a change, the low one
        // otherwise. The rebuild checks below test exactly these high values.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.g(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.i(onValueChange) ? 32 : 16;
        }
        int dirtyAll = dirty | 0x180;
        int stepDefault = defaults & 8;
        if (stepDefault != 0) {
            dirtyAll = dirty | 0xd80;
        } else if ((changed & 0xc00) == 0) {
            dirtyAll |= composerImpl.e(step) ? 2048 : 1024;
        }
        int unitDefault = defaults & 0x10;
        String unitLabel;
        if (unitDefault != 0) {
            dirtyAll |= 0x6000;
            unitLabel = unit;
        } else if ((changed & 0x6000) == 0) {
            unitLabel = unit;
            dirtyAll |= composerImpl.g(unit) ? 16384 : 8192;
        } else {
            unitLabel = unit;
        }
        s1.p_2 restartModifier;
        int restartStep;
        // 0x2493 is 9363 and 9362 is 0x2492. The test is false only when bit 0 is clear and every
        // bit of 0x2492 is set; then the body is skipped and T() runs.
        if (composerImpl.Q(dirtyAll & 1, (dirtyAll & 0x2493) != 9362)) {
            if (stepDefault != 0) {
                step = 50;
            }
            unitLabel = unitDefault != 0 ? "\u043c\u043c" : unitLabel;
            AppColors colors = (AppColors) composerImpl.k(LocalColorScheme.provider);
            s1.m_2 modifierCompanion = s1.m_2.b;
            s1.p_2 rowModifier = w.n_2.e(c0.a2_2.d(c0.a2_2.c(modifierCompanion, 1.0F), MIN_ELEMENT_SIZE), 1, colors.border, z1.y_2.b);
            s1.g_2 verticalAlignment = s1.c_2.s;
            c0.v1_2 rowPolicy = c0.t1_2.a(c0.j_2.a, verticalAlignment, composerImpl, 48);
            int rowHash = Long.hashCode(composerImpl.T);
            b1.v1_2 rowLocals = composerImpl.m();
            s1.p_2 rowMaterialized = s1.a_2.c(composerImpl, rowModifier);
            s2.e_2 nodeFactory = s2.f_2.b;
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.m0();
            }
            s2.d_2 setMeasurePolicy = s2.f_2.f;
            b1.u_2.F(composerImpl, rowPolicy, setMeasurePolicy);
            s2.d_2 setLocals = s2.f_2.e;
            b1.u_2.F(composerImpl, rowLocals, setLocals);
            Integer rowHashValue = rowHash;
            s2.d_2 setHash = s2.f_2.g;
            b1.u_2.w(composerImpl, rowHashValue, setHash);
            s2.c_2 applyChildren = s2.f_2.h;
            b1.u_2.B(composerImpl, applyChildren);
            s2.d_2 setModifier = s2.f_2.d;
            b1.u_2.F(composerImpl, rowMaterialized, setModifier);
            int callbackDirty = dirtyAll & 0x70;
            int valueDirty = dirtyAll & 0xe;
            int stepDirty = dirtyAll & 0x1c00;
            // The step actions capture value and step. They are rebuilt when the callback, value
            // or step bits show a change, or when the slot is still empty. Otherwise the stored
            // action is reused.
            int decrementChanged = (callbackDirty == 32 ? 1 : 0) | (valueDirty == 4 ? 1 : 0) | (stepDirty == 2048 ? 1 : 0);
            Object decrement = composerImpl.N();
            b1.f_2 empty = b1.m_2.a;
            if (decrementChanged != 0 || decrement == empty) {
                decrement = new CounterStepAction(onValueChange, value, step, 0);
                composerImpl.j0(decrement);
            }
            StepButton("\u2212", (Function0) decrement, composerImpl, 6);
            Divider(composerImpl, 0);
            if (!(1.0F > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero");
            }
            c0.g1 weight = new c0.g1(!(1.0F > Float.MAX_VALUE) ? 1.0F : Float.MAX_VALUE, true);
            q2.s0_2 boxPolicy = c0.r_2.d(s1.c_2.m, false);
            int boxHash = Long.hashCode(composerImpl.T);
            b1.v1_2 boxLocals = composerImpl.m();
            s1.p_2 boxMaterialized = s1.a_2.c(composerImpl, weight);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.m0();
            }
            b1.u_2.F(composerImpl, boxPolicy, setMeasurePolicy);
            b1.u_2.F(composerImpl, boxLocals, setLocals);
            u.r_2.o(boxHash, composerImpl, setHash, composerImpl, applyChildren);
            b1.u_2.F(composerImpl, boxMaterialized, setModifier);
            c0.v1_2 innerRowPolicy = c0.t1_2.a(c0.j_2.g(4), s1.c_2.r, composerImpl, 6);
            int innerRowHash = Long.hashCode(composerImpl.T);
            b1.v1_2 innerRowLocals = composerImpl.m();
            s1.p_2 innerRowMaterialized = s1.a_2.c(composerImpl, modifierCompanion);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.m0();
            }
            b1.u_2.F(composerImpl, innerRowPolicy, setMeasurePolicy);
            b1.u_2.F(composerImpl, innerRowLocals, setLocals);
            u.r_2.o(innerRowHash, composerImpl, setHash, composerImpl, applyChildren);
            b1.u_2.F(composerImpl, innerRowMaterialized, setModifier);
            String valueText;
            if (value != null) {
                valueText = String.valueOf(value.intValue());
            } else {
                valueText = null;
            }
            String fieldText = valueText == null ? "" : valueText;
            // The text callback wraps only onValueChange, so only that argument's bit rebuilds it.
            int textChanged = callbackDirty == 32 ? 1 : 0;
            Object textCallback = composerImpl.N();
            if (textChanged != 0 || textCallback == empty) {
                textCallback = new p0.q(onValueChange);
                composerImpl.j0(textCallback);
            }
            Function1 onTextChange = (Function1) textCallback;
            d3.r0_2 fieldStyle = TextStyles.inputText;
            s1.p_2 fieldWidth = c0.a2_2.k(modifierCompanion, FIELD_WIDTH);
            q2.m_2 baseline = q2.d_2.a;
            s1.p_2 fieldModifier = fieldWidth.e(new c0.k2_2(baseline));
            restartModifier = modifierCompanion;
            ComponentsKt2.InputField(fieldText, onTextChange, fieldStyle, fieldModifier, null, composerImpl, 0, 16);
            d3.r0_2 unitStyle = TextStyles.captionText;
            long unitColor = colors.secondaryText;
            // The unit bits sit at 0x6000. Shifting right by 12 gives 0x6, which is masked with
            // 0xe into StyledText's first argument slot.
            TextComponents.StyledText(unitLabel, unitStyle, new c0.k2_2(baseline), unitColor, 0, null, false, composerImpl, dirtyAll >> 12 & 0xe, 112);
            composerImpl.q(true);
            composerImpl.q(true);
            Divider(composerImpl, 0);
            int incrementChanged = (valueDirty == 4 ? 1 : 0) | (callbackDirty == 32 ? 1 : 0) | (stepDirty == 2048 ? 1 : 0);
            Object increment = composerImpl.N();
            if (incrementChanged == 0 && increment != empty) {
                restartStep = step;
            } else {
                increment = new CounterStepAction(onValueChange, value, restartStep = step, 1);
                composerImpl.j0(increment);
            }
            StepButton("+", (Function0) increment, composerImpl, 6);
            composerImpl.q(true);
        } else {
            composerImpl.T();
            restartModifier = modifier;
            restartStep = step;
        }
        // The restart action gets the caller's original changed and defaults, not the computed
        // bits.
        b1.b2_2 restartScope = composerImpl.s();
        if (restartScope != null) {
            restartScope.d = new ComposableAction(value, onValueChange, restartModifier, restartStep, unitLabel, changed, defaults);
        }
    }

    /**
     * Button sized from STEP_BUTTON_WIDTH and MIN_ELEMENT_SIZE. The clickable's own handler is
     * DependencyProvider(6), which only reads MIN_ELEMENT_SIZE and returns Unit.
     */
    public static final void StepButton(String label, Function0 onClick, b1.n_2 composer, int changed) {
        b1.m0_2 composerImpl = (b1.m0_2) composer;
        composerImpl.a0(173400765);
        // onClick's bits are always taken from the composer. Any bits already in changed are OR-ed
        // in on top.
        int dirty = (composerImpl.i(onClick) ? 32 : 16) | changed;
        // 0x13 is 19 and 18 is 0x12. The body is skipped only when bit 0 is clear and both 0x10
        // and 0x2 are set.
        if (composerImpl.Q(dirty & 1, (dirty & 0x13) != 18)) {
            AppColors colors = (AppColors) composerImpl.k(LocalColorScheme.provider);
            Object remembered = composerImpl.N();
            b1.f_2 empty = b1.m_2.a;
            a0.k interactionSource = (a0.k) (remembered == empty ? u.r_2.d(composerImpl) : remembered);
            b1.d3_2 pressedState = a8.d0_2.H(interactionSource, composerImpl);
            Boolean pressed = (Boolean) pressedState.getValue();
            // The effect captures onClick and pressedState, so it is rebuilt when either one
            // changes or the slot is empty.
            boolean effectChanged = (dirty & 0x70) == 32 | composerImpl.g(pressedState);
            Object effect = composerImpl.N();
            if (effectChanged || effect == empty) {
                effect = new PressedStateEffect(onClick, pressedState, null, 2);
                composerImpl.j0(effect);
            }
            // The action is driven by the press state; the click itself does nothing.
            b1.u_2.g(composerImpl, pressed, (Function2) effect);
            s1.p_2 background = w.n_2.d(c0.a2_2.d(c0.a2_2.k(s1.m_2.b, STEP_BUTTON_WIDTH), MIN_ELEMENT_SIZE), colors.controlBackground, z1.y_2.b);
            Object noOpClick = composerImpl.N();
            if (noOpClick == empty) {
                noOpClick = new DependencyProvider(6);
                composerImpl.j0(noOpClick);
            }
            s1.p_2 clickable = w.n_2.g(background, interactionSource, null, false, null, (Function0) noOpClick, 28);
            q2.s0_2 boxPolicy = c0.r_2.d(s1.c_2.m, false);
            int boxHash = Long.hashCode(composerImpl.T);
            b1.v1_2 boxLocals = composerImpl.m();
            s1.p_2 boxMaterialized = s1.a_2.c(composerImpl, clickable);
            s2.e_2 nodeFactory = s2.f_2.b;
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.m0();
            }
            b1.u_2.F(composerImpl, boxPolicy, s2.f_2.f);
            b1.u_2.F(composerImpl, boxLocals, s2.f_2.e);
            b1.u_2.w(composerImpl, boxHash, s2.f_2.g);
            b1.u_2.B(composerImpl, s2.f_2.h);
            b1.u_2.F(composerImpl, boxMaterialized, s2.f_2.d);
            TextComponents.StyledText(label, TextStyles.buttonText, null, colors.controlContent, 0, null, false, composerImpl, 6, 116);
            composerImpl.q(true);
        } else {
            composerImpl.T();
        }
        b1.b2_2 restartScope = composerImpl.s();
        if (restartScope != null) {
            restartScope.d = new a8.v0_2(label, onClick, changed, 6);
        }
    }

    /**
     * One-unit line in the border colour, placed between the Stepper's parts.
     */
    public static final void Divider(b1.n_2 composer, int changed) {
        b1.m0_2 composerImpl = (b1.m0_2) composer;
        composerImpl.a0(-702163173);
        if (composerImpl.Q(changed & 1, changed != 0)) {
            c0.r_2.a(w.n_2.d(c0.a2_2.b(c0.a2_2.k(s1.m_2.b, 1), 1.0F), ((AppColors) composerImpl.k(LocalColorScheme.provider)).border, z1.y_2.b), composerImpl, 0);
        } else {
            composerImpl.T();
        }
        b1.b2_2 restartScope = composerImpl.s();
        if (restartScope != null) {
            restartScope.d = new DefinitionLambda(changed, 17);
        }
    }
}
