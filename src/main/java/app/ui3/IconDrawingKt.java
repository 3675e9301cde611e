/*
 * Composable helpers for an icon row. drawIcon lays out its content in a flow row;
 * drawIconWithOverlay resolves defaults and either calls drawIcon alone or places it beside an
 * overlay; drawIconLabel shows a dimmed caption in a centred box. All three follow the same
 * restart-group steps: compare a parameter only when the caller's flags leave its slot at 0, run
 * the body or skip to the group end, then register a restart that calls the method again with bit
 * 1 set.
 */
package app.ui3;

import androidx.compose.foundation.layout.FlowRowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.Arrays;
import java.util.List;
import app.settings.TextLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public abstract class IconDrawingKt {
    public static final float iconSize = 24;
    public static final float iconPadding = 16;
    /**
     * Minimum height of the caption box in drawIconLabel.
     */
    public static final float iconTouchSize = 44;

    /**
     * When shouldExecute returns false, content is not passed anywhere on this pass.
     */
    public static final void drawIcon(Modifier modifier, Function3<? super FlowRowScope, ? super Composer, ? super Integer, Unit> content, Composer composer, int changed) {
        Composer composerImpl = composer.startRestartGroup(640051270);
        // Change flags: 4/2 mark the modifier as changed/unchanged, 32/16 the content.
        int mask = changed;
        // A non-zero modifier slot from the caller already reports changed or static, so the
        // composer is asked only when both bits are 0.
        if ((changed & 6) == 0) {
            mask |= composerImpl.changed(modifier) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            mask |= composerImpl.changedInstance(content) ? 32 : 16;
        }
        // 19 keeps the modifier's 2 bit, the content's 16 bit and the force bit 1. The result
        // equals 18 only when both slots are reported unchanged and nothing forces a run, and that
        // is the one case that may skip.
        if (composerImpl.shouldExecute((mask & 19) != 18, mask & 1)) {
            // The flow row gets iconPadding (16) as its spacing. Content is cast to a raw
            // Function3 to match the bridge's parameter type.
            ComposeBridges.flowRow(composerImpl, modifier, iconPadding, (Function3) content);
        } else {
            composerImpl.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope((c, i) -> {
                // Bit 1 is set on the original changed, not on mask, so the restart is forced
                // while the slots the caller supplied stay as they were.
                drawIcon(modifier, content, c, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * In defaultsFlags, 1 replaces modifier with Modifier and 2 forces overlay to null even when
     * one is passed. Either default sets that parameter's bits to 6 or 48.
     */
    public static final void drawIconWithOverlay(Modifier modifier, Function2<? super Composer, ? super Integer, Unit> overlay, Function3<? super FlowRowScope, ? super Composer, ? super Integer, Unit> content, Composer composer, int changed, int defaultsFlags) {
        Composer composerImpl = composer.startRestartGroup(-1492378388);
        int modifierDefault = defaultsFlags & 1;
        int mask;
        // When bit 1 of defaultsFlags is set, 6 is ORed into the modifier slot without any
        // comparison, because the default Modifier is the same object on every pass.
        if (modifierDefault != 0) {
            mask = changed | 6;
        } else if ((changed & 6) == 0) {
            mask = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            mask = changed;
        }
        int overlayDefault = defaultsFlags & 2;
        if (overlayDefault != 0) {
            mask |= 48;
        } else if ((changed & 48) == 0) {
            mask |= composerImpl.changedInstance(overlay) ? 32 : 16;
        }
        Modifier modifier2;
        // 147 adds content's 128 bit to the 19 pattern, but content is never compared here, so a
        // skip needs 128 in the caller's changed. For example, changed 146 with both defaults set
        // gives mask 182, and 182 & 147 = 146, so the body may skip.
        if (composerImpl.shouldExecute((mask & 147) != 146, mask & 1)) {
            modifier2 = modifierDefault != 0 ? Modifier.Companion : modifier;
            if (overlayDefault != 0) {
                overlay = null;
            }
            // Without an overlay, the plain icon is drawn.
            if (overlay == null) {
                composerImpl.startReplaceGroup(2057071737);
                // mask & 14 passes the modifier's slot on unchanged, and 48 marks content as
                // static so drawIcon does not compare it again.
                drawIcon(modifier2, content, composerImpl, mask & 14 | 48);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(2057130358);
                // The icon and the overlay are laid out together by one measure policy: the icon
                // at the start, the overlay at the end of the row (or under it when too narrow).
                Function2<Composer, Integer, Unit> icon = (c, i) -> {
                    // Modifier.Companion with flags 0 makes this inner drawIcon compare content
                    // itself. The outer modifier goes to the layout instead.
                    drawIcon(Modifier.Companion, content, c, 0);
                    return Unit.INSTANCE;
                };
                // The icon comes first and the overlay second in the list handed to the layout.
                List<Function2<Composer, Integer, Unit>> contents = Arrays.asList(icon, (Function2<Composer, Integer, Unit>) overlay);
                ComposeBridges.multiContentLayout(composerImpl, modifier2, contents, RowMeasurePolicy.INSTANCE);
                composerImpl.endReplaceGroup();
            }
        } else {
            composerImpl.skipToGroupEnd();
            // On a skip the caller's modifier is kept for the restart even when defaultsFlags
            // would replace it. The re-run applies the default again.
            modifier2 = modifier;
        }
        Function2<? super Composer, ? super Integer, Unit> overlayLocal = overlay;
        Modifier modifierLocal = modifier2;
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart gets the resolved modifier and overlay, but the original changed and
            // defaultsFlags.
            endRestartGroup.updateScope(new OrderDetailRecomposer(modifierLocal, overlayLocal, content, changed, defaultsFlags, 1));
        }
    }

    /**
     * changedFlags holds the change bits and defaultsFlags the defaults bits (2 = modifier
     * defaulted). A caption under an icon, centred in a touch-high box.
     */
    public static final void drawIconLabel(int changedFlags, int defaultsFlags, Composer composer, String label, Modifier modifier) {
        int mask;
        Composer composerImpl = composer.startRestartGroup(1796443970);
        // Here bit 2, not bit 1, marks the modifier as defaulted, so bit 1 of defaultsFlags has no
        // effect in this method.
        int modifierDefault = defaultsFlags & 2;
        Modifier overlayView = modifier;
        // changedFlags itself gains the label's 4 or 2, so the flags handed to the restart below
        // already include this comparison.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composerImpl.changed(label) ? 4 : 2;
        }
        if (modifierDefault != 0) {
            mask = changedFlags | 48;
        } else if ((changedFlags & 48) == 0) {
            mask = changedFlags | (composerImpl.changed(modifier) ? 32 : 16);
        } else {
            mask = changedFlags;
        }
        if (composerImpl.shouldExecute((mask & 19) != 18, mask & 1)) {
            if (modifierDefault != 0) {
                overlayView = Modifier.Companion;
            }
            // NaN is passed as the minimum width and iconTouchSize (44) as the minimum height;
            // paddingHV then receives 0 and 8.
            Modifier paddedModifier = ComposeBridges.paddingHV(ComposeBridges.defaultMinSize(overlayView, Float.NaN, iconTouchSize), 0.0F, 8);
            WelnoMexColors colors = (WelnoMexColors) composerImpl.consume(DoorIndicator.provider);
            // The caption colour is the theme ink at 55% alpha, read from DoorIndicator.provider
            // each time the body runs.
            long color = ComposeBridges.colorAlpha(colors.ink, 0.55F);
            ComposeBridges.box(composerImpl, paddedModifier, Alignment.Companion.getCenter(), (c, i) -> {
                DatePickerComposables.StyledText(label, TextStyles.caption, null, color, 1, null, false, c, 24582, 100);
                return Unit.INSTANCE;
            });
        } else {
            composerImpl.skipToGroupEnd();
        }
        Modifier modifierLocal = overlayView;
        int flags = changedFlags;
        ScopeUpdateScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The resolved modifier and the flags as received go to the restart.
            endRestartGroup.updateScope(new TextLambda(label, modifierLocal, flags, defaultsFlags, 1));
        }
    }
}
