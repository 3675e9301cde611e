/*
 * Draws a numeric stepper in Compose: a bordered full-width row holding a step button, a divider,
 * a text field with a unit label, another divider and a second step button. Stepper turns its
 * inputs into change bits and skips its body when nothing changed. Otherwise it rebuilds
 * remembered callbacks only for the inputs marked as changed. Typed text goes through parseValue
 * to onValueChange, and each step button acts through a LaunchedEffect keyed on its pressed state.
 * Stepper, StepButton and Divider are separate restartable groups, and each re-registers itself
 * through endRestartGroup so it can be recomposed alone.
 */
package app.calculation2;

import app.di2.DefinitionLambda;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.ui.layout.AlignmentLineKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.text.TextStyle;
import app.pricing2.ComposableAction;
import app.ui3.WelnoMexColors;
import app.ui3.ComponentsKt2;
import app.ui3.ComposeBridges;
import app.ui3.DatePickerComposables;
import app.ui3.DoorIndicator;
import app.ui3.TextStyles;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class CounterControls {

    /**
     * Height of the stepper row, and both the height and the width of each step button.
     */
    public static final float MIN_ELEMENT_SIZE;
    public static final float STEP_BUTTON_WIDTH;
    /**
     * Fixed width of the text field that sits between the two dividers.
     */
    public static final float FIELD_WIDTH;

    static {
        MIN_ELEMENT_SIZE = 56;
        STEP_BUTTON_WIDTH = MIN_ELEMENT_SIZE;
        FIELD_WIDTH = 92;
    }

    /**
     * Change bits sit in slots: value 0x6, onValueChange 0x30, modifier 0x180, step 0xc00, unit
     * 0x6000. Within a slot, 4/32/2048/16384 mean the composer saw a change, and 2/16/1024/8192
     * mean it saw none. defaults bit 8 selects the step of 50, and bit 0x10 selects the built-in
     * unit label.
     */
    public static final void Stepper(Integer value, Function1 onValueChange, Modifier modifier, int step, String unit, Composer composer, int changed, int defaults) {
        Composer composerImpl = composer.startRestartGroup(-2104306207);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(value) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(onValueChange) ? 32 : 16;
        }
        // The modifier slot is always filled with 0x180 without asking the composer.
        int dirtyAll = dirty | 0x180;
        int stepDefault = defaults & 8;
        if (stepDefault != 0) {
            // With step defaulted, 0xd80 fills both the modifier and step slots, and the composer
            // is not asked about step.
            dirtyAll = dirty | 0xd80;
        } else if ((changed & 0xc00) == 0) {
            dirtyAll |= composerImpl.changed(step) ? 2048 : 1024;
        }
        int unitDefault = defaults & 0x10;
        String unitLabel;
        if (unitDefault != 0) {
            dirtyAll |= 0x6000;
            unitLabel = unit;
        } else if ((changed & 0x6000) == 0) {
            unitLabel = unit;
            dirtyAll |= composerImpl.changed(unit) ? 16384 : 8192;
        } else {
            unitLabel = unit;
        }
        Modifier restartModifier;
        int restartStep;
        // 0x2493 is 9363 and 9362 is 0x2492. The test is false only when bit 0 is clear and every
        // bit of 0x2492 is set; then the body is skipped.
        if (composerImpl.shouldExecute((dirtyAll & 0x2493) != 9362, dirtyAll & 1)) {
            if (stepDefault != 0) {
                // Defaults are applied only inside the executed body; when the body is skipped,
                // step keeps the caller's value.
                step = 50;
            }
            unitLabel = unitDefault != 0 ? "\u043c\u043c" : unitLabel;
            WelnoMexColors colors = (WelnoMexColors) composerImpl.consume(DoorIndicator.provider);
            Modifier modifierCompanion = Modifier.Companion;
            Modifier rowModifier = ComposeBridges.border(ComposeBridges.height(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), MIN_ELEMENT_SIZE), 1, ComposeBridges.colorValue(colors.getBorder()), RectangleShapeKt.getRectangleShape());
            int callbackDirty = dirtyAll & 0x70;
            int valueDirty = dirtyAll & 0xe;
            int stepDirty = dirtyAll & 0x1c00;
            int stepValue = step;
            String unitText = unitLabel;
            // Slot bits are copied into locals for the lambdas below. Example: unit changed
            // (0x4000) gives 0x4000 >> 12 & 0xe = 4, which moves that state into the first slot of
            // StyledText's changed value.
            int unitBits = dirtyAll >> 12 & 0xe;
            ComposeBridges.row(composerImpl, rowModifier, Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), (rowScope, c, f) -> {
                // Rebuilt on first composition or when the callback, value or step slot reads as
                // changed; otherwise the remembered StepAction is reused. Example: value moves
                // from 100 to 150 with valueDirty 4, so a new StepAction captures 150.
                int decrementChanged = (callbackDirty == 32 ? 1 : 0) | (valueDirty == 4 ? 1 : 0) | (stepDirty == 2048 ? 1 : 0);
                Object decrement = c.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                if (decrementChanged != 0 || decrement == empty) {
                    // The first button of the row uses 0 and the last uses 1. Both capture the
                    // same onValueChange, value and step.
                    decrement = new StepAction(onValueChange, value, stepValue, 0);
                    c.updateRememberedValue(decrement);
                }
                // Passing 6 leaves bit 0 clear and bit 1 set, so StepButton can skip when its
                // onClick instance is unchanged.
                StepButton("\u2212", (Function0) decrement, c, 6);
                Divider(c, 0);
                Modifier weight = ComposeBridges.weight(rowScope, Modifier.Companion, 1.0F);
                ComposeBridges.box(c, weight, Alignment.Companion.getCenter(), (c2, f2) -> {
                    ComposeBridges.row(c2, Modifier.Companion, ComposeBridges.spacedBy(4), Alignment.Companion.getTop(), (innerScope, c3, f3) -> {
                        String valueText;
                        if (value != null) {
                            valueText = String.valueOf(value.intValue());
                        } else {
                            valueText = null;
                        }
                        String fieldText = valueText == null ? "" : valueText;
                        // The text callback captures only onValueChange, so it is rebuilt only
                        // when that slot reads 32 and never depends on value. Example: typing "
                        // 120" sends 120, and clearing the field sends null.
                        int textChanged = callbackDirty == 32 ? 1 : 0;
                        Object textCallback = c3.rememberedValue();
                        if (textChanged != 0 || textCallback == Composer.Companion.getEmpty()) {
                            textCallback = (Function1<String, Unit>) text -> {
                                onValueChange.invoke(parseValue(text));
                                return Unit.INSTANCE;
                            };
                            c3.updateRememberedValue(textCallback);
                        }
                        Function1 onTextChange = (Function1) textCallback;
                        TextStyle fieldStyle = TextStyles.input;
                        Modifier fieldWidth = ComposeBridges.width(Modifier.Companion, FIELD_WIDTH);
                        // The field and the unit text are both aligned by first baseline, so their
                        // text shares one line.
                        Modifier fieldModifier = innerScope.alignBy(fieldWidth, AlignmentLineKt.getFirstBaseline());
                        ComponentsKt2.textField(fieldText, onTextChange, fieldStyle, fieldModifier, null, c3, 0, 16);
                        TextStyle unitStyle = TextStyles.caption;
                        long unitColor = ComposeBridges.colorValue(colors.getSecondaryText());
                        DatePickerComposables.StyledText(unitText, unitStyle, innerScope.alignBy(Modifier.Companion, AlignmentLineKt.getFirstBaseline()), unitColor, 0, null, false, c3, unitBits, 112);
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
                Divider(c, 0);
                // Same rebuild rule as the first button. Remembered values are matched by call
                // order within the group, so these remember calls must keep their order and stay
                // unconditional.
                int incrementChanged = (valueDirty == 4 ? 1 : 0) | (callbackDirty == 32 ? 1 : 0) | (stepDirty == 2048 ? 1 : 0);
                Object increment = c.rememberedValue();
                if (incrementChanged != 0 || increment == empty) {
                    increment = new StepAction(onValueChange, value, stepValue, 1);
                    c.updateRememberedValue(increment);
                }
                StepButton("+", (Function0) increment, c, 6);
                return Unit.INSTANCE;
            });
            restartModifier = modifierCompanion;
            restartStep = step;
        } else {
            // When skipped, the output from last time stays, and the restart receives the caller's
            // step as given.
            composerImpl.skipToGroupEnd();
            restartModifier = modifier;
            restartStep = step;
        }
        // The restart gets the caller's original changed and defaults, not the computed bits.
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            Modifier m = restartModifier;
            int s = restartStep;
            String u = unitLabel;
            restartScope.updateScope(new ComposableAction(value, onValueChange, m, s, u, changed, defaults));
        }
    }

    /** The typed value: digits give the number, anything else (an empty field too) gives null. */
    static Integer parseValue(String text) {
        // trim() lets " 42 " parse as 42. A leading sign is accepted, so "-3" gives -3, and a
        // number past the int range throws and gives null.
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Only onClick is compared, adding 32 or 16 to the caller's changed. The body is skipped only
     * when bit 0 is clear, onClick reads 16 and bit 1 is set. Example: changed 6 with the same
     * onClick gives 22, and 22 & 0x13 is 18.
     */
    public static final void StepButton(String label, Function0 onClick, Composer composer, int changed) {
        Composer composerImpl = composer.startRestartGroup(173400765);
        int dirty = (composerImpl.changedInstance(onClick) ? 32 : 16) | changed;
        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            WelnoMexColors colors = (WelnoMexColors) composerImpl.consume(DoorIndicator.provider);
            Object remembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            MutableInteractionSource interactionSource;
            // The interaction source is created once for this group and reused afterwards, so
            // press tracking survives recomposition.
            if (remembered == empty) {
                interactionSource = InteractionSourceKt.MutableInteractionSource();
                composerImpl.updateRememberedValue(interactionSource);
            } else {
                interactionSource = (MutableInteractionSource) remembered;
            }
            State pressedState = PressInteractionKt.collectIsPressedAsState(interactionSource, composerImpl, 0);
            Boolean pressed = (Boolean) pressedState.getValue();
            // The effect is rebuilt when onClick changed or the pressed State object differs from
            // the one seen last time.
            boolean effectChanged = (dirty & 0x70) == 32 | composerImpl.changed(pressedState);
            Object effect = composerImpl.rememberedValue();
            if (effectChanged || effect == empty) {
                // LaunchedEffect is keyed on pressed, so its coroutine restarts each time the
                // button goes down or up.
                effect = CounterEffectsKt.PressedStateEffect(onClick, pressedState);
                composerImpl.updateRememberedValue(effect);
            }
            // The action is driven by the press state; the click itself does nothing.
            EffectsKt.LaunchedEffect(pressed, (Function2) effect, composerImpl, 0);
            Modifier background = ComposeBridges.background(ComposeBridges.height(ComposeBridges.width(Modifier.Companion, STEP_BUTTON_WIDTH), MIN_ELEMENT_SIZE), ComposeBridges.colorValue(colors.surface2), RectangleShapeKt.getRectangleShape());
            Object noOpClick = composerImpl.rememberedValue();
            if (noOpClick == empty) {
                // Index 6 just returns Unit. clickable is still needed because it feeds press
                // interactions into interactionSource, which pressedState watches. The handler is
                // remembered once and then reused.
                noOpClick = new DependencyProvider(6);
                composerImpl.updateRememberedValue(noOpClick);
            }
            Modifier clickable = ComposeBridges.clickable(background, interactionSource, (Function0<Unit>) noOpClick);
            ComposeBridges.box(composerImpl, clickable, Alignment.Companion.getCenter(), (c, f) -> {
                DatePickerComposables.StyledText(label, TextStyles.button, null, ComposeBridges.colorValue(colors.ink), 0, null, false, c, 6, 116);
                return Unit.INSTANCE;
            });
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((c, f) -> {
                // The restart ORs bit 0 into the caller's changed before updateChangedFlags.
                StepButton(label, onClick, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Draws a full-height box of width 1 in the border colour. The body runs when changed is
     * non-zero; with the 0 that Stepper passes, the composer may skip it.
     */
    public static final void Divider(Composer composer, int changed) {
        Composer composerImpl = composer.startRestartGroup(-702163173);
        if (composerImpl.shouldExecute(changed != 0, changed & 1)) {
            BoxKt.Box(ComposeBridges.background(ComposeBridges.fillMaxHeight(ComposeBridges.width(Modifier.Companion, 1)), ComposeBridges.colorValue(((WelnoMexColors) composerImpl.consume(DoorIndicator.provider)).getBorder()), RectangleShapeKt.getRectangleShape()), composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope restartScope = composerImpl.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateScope((Function2) new DefinitionLambda(changed, 17));
        }
    }
}
