/*
 * Compose UI for a list of selectable tiles. ItemList builds a remembered lambda around
 * WeightedRowContent and passes it to Content. Content paints a full-width backdrop in the palette
 * line colour, pads it by 1 and stacks the content in a column spaced by 1. Card renders one
 * FillTileModel as a clickable tile whose colour follows selection and press state, with a symbol
 * icon above a label. All three follow the restart-group pattern: compute dirty bits, run or skip
 * the body, then register a lambda that reruns the function when its scope is invalidated.
 */
package app.sketch;

import app.actions.ComposeDispatchLambda;
import androidx.compose.foundation.interaction.InteractionSourceKt;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteractionKt;
import androidx.compose.foundation.layout.IntrinsicKt;
import androidx.compose.foundation.layout.IntrinsicSize;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import app.ui3.ComposeBridges;
import app.ui3.DatePickerComposables;
import app.ui3.DoorIcons2;
import app.ui3.DoorIndicator;
import app.ui3.TextStyles;
import app.ui3.WelnoMexColors;
import java.util.ArrayList;
import kotlin.Unit;

public abstract class Layouts {

    /**
     * Both constants are assigned once, in the static block at the end of the class.
     */
    public static final float ITEM_SIZE;

    /**
     * Card uses this as the tile's minimum height, so each tile is at least 76 tall.
     */
    public static final float ITEM_HEIGHT;



    /**
     * Draws the items as one row of equal cards through Content. The body is skipped when the
     * change bits allow it.
     */
    public static final void ItemList(ArrayList items, Composer composer, int $changed) {

        Composer $composer = composer.startRestartGroup(-1185862074);




        // The items bits are 4 when changedInstance sees a different instance and 2 when it is the
        // same, and the caller's bits are OR-ed in. changedInstance compares by identity, so a
        // list mutated in place counts as unchanged.
        int $dirty = ($composer.changedInstance(items) ? 4 : 2) | $changed;
        // ($dirty & 3) != 2 is false only when the low pair is exactly 2. For example, $changed 0
        // with the same list gives $dirty 2, so unless the composer cannot skip, skipToGroupEnd
        // keeps the previous output.
        if ($composer.shouldExecute(($dirty & 3) != 2, $dirty & 1)) {
            // rememberComposableLambda keeps one lambda per key across recompositions and updates
            // it with the new WeightedRowContent(0, items) block instead of allocating a fresh
            // lambda each pass.
            Content((kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1100297240, true, new WeightedRowContent(0, items), $composer, 54), $composer, 6);
        } else {
            $composer.skipToGroupEnd();
        }

        // endRestartGroup returns null when nothing in the group needs restarting. Otherwise the
        // scope gets a WeightedRowContent built from items and the original $changed to run on
        // invalidation.
        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new WeightedRowContent(items, $changed, 1));
        }
    }



    public static final void Card(FillTileModel tile, Modifier modifier, Composer composer, int $changed) {

        Composer $composer = composer.startRestartGroup(-1998654627);




        // tile contributes 4 when changed and 2 when not, and modifier contributes 32 or 16.
        // changed() compares with equals, unlike the identity check in ItemList.
        int $dirty = ($composer.changed(tile) ? 4 : 2) | $changed | ($composer.changed(modifier) ? 32 : 16);
        // Mask 19 keeps bit 0 and the low bit of each parameter pair. 18 is 2 | 16, meaning both
        // parameters are reported unchanged and the call is not forced. For example, $changed 0
        // with an equal tile and modifier gives exactly 18.
        if ($composer.shouldExecute(($dirty & 19) != 18, $dirty & 1)) {
            Object rememberedValue = $composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();


            // The interaction source is created on first composition only and stored in the slot
            // table. Later passes get the same instance back, so press tracking survives
            // recomposition.
            if (rememberedValue == empty) {
                rememberedValue = InteractionSourceKt.MutableInteractionSource();
                $composer.updateRememberedValue(rememberedValue);

            }


            MutableInteractionSource stateHolder = (MutableInteractionSource) rememberedValue;
            // Reading State3 during composition subscribes Card to it, so a press recomposes Card
            // with z2 true.
            State State3 = PressInteractionKt.collectIsPressedAsState(stateHolder, $composer, 0);
            boolean z = tile.getSelected();
            boolean z2 = ((Boolean) State3.getValue()).booleanValue();
            WelnoMexColors palette = (WelnoMexColors) $composer.consume(DoorIndicator.provider);
            // The tile uses accentSoft when it is selected or pressed, and surface2 only when
            // neither holds. For example, an unselected but pressed tile gets accentSoft.
            long background3 = ComposeBridges.colorValue(!z && !z2 ? palette.surface2 : palette.accentSoft);
            Shape color2 = RectangleShapeKt.getRectangleShape();
            Modifier then = ComposeBridges.background(modifier, background3, color2);
            long j = ComposeBridges.colorValue(((WelnoMexColors) $composer.consume(DoorIndicator.provider)).accent);
            // Only selected tiles get the extra accent border (width 2) before the clickable part.
            // tile.onClick is passed as the click action.
            Modifier then2 = ComposeBridges.clickable(z ? ComposeBridges.border(then, 2, j, color2) : then, stateHolder, tile.getOnClick());
            // The selected flag is told to accessibility services.
            Modifier selectedState = SemanticsModifierKt.semantics(then2, false, receiver -> {
                SemanticsPropertiesKt.setSelected(receiver, tile.getSelected());
                return Unit.INSTANCE;
            });

            // ITEM_HEIGHT is passed as the minimum height, with NaN for the other dimension.
            Modifier then3 = ComposeBridges.paddingAll(ComposeBridges.defaultMinSize(selectedState, Float.NaN, ITEM_HEIGHT), 4);
            // The column centres its children horizontally with spacing 6: the symbol icon comes
            // first, then the label at full width.
            ComposeBridges.column($composer, then3, ComposeBridges.spacedBy(6), Alignment.Companion.getCenterHorizontally(), (scope, c, ch) -> {
                DoorIcons2.drawSymbolIcon(tile.getSymbol(), null, 0.0f, c, 0);
                String str = tile.getLabel();
                WelnoMexColors palette2 = (WelnoMexColors) c.consume(DoorIndicator.provider);
                long text2 = ComposeBridges.colorValue(z ? palette2.ink : palette2.ink);
                DatePickerComposables.WrappedText(str, TextStyles.headlineSmall, SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), text2, 1, ComposeBridges.textAlignOf(3), c, 0);
                return Unit.INSTANCE;
            });
        } else {
            $composer.skipToGroupEnd();
        }

        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // On invalidation the scope reruns through ComposeDispatchLambda, given tile, modifier
            // and the original $changed.
            endRestartGroup.updateScope(new ComposeDispatchLambda(tile, modifier, $changed, 20));
        }
    }

    public static final void Content(kotlin.jvm.functions.Function2<? super Composer, ? super Integer, Unit> content, Composer composer, int $changed) {

        Composer $composer = composer.startRestartGroup(1809256071);

        // content is never checked with changed(), so only the caller's bits decide. ItemList
        // passes 6, whose low pair is 2 with bit 0 clear, which leaves the decision to whether the
        // composer is skipping.
        if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            Modifier then = ComposeBridges.background(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), ComposeBridges.colorValue(((WelnoMexColors) $composer.consume(DoorIndicator.provider)).line), RectangleShapeKt.getRectangleShape());


            // The padding wraps the modifier that already carries the background, so the line
            // colour also fills the 1-wide padded border.
            Modifier added$iv = ComposeBridges.paddingAll(then, 1);


            ComposeBridges.column($composer, added$iv, ComposeBridges.spacedBy(1), Alignment.Companion.getStart(), (scope, c, ch) -> {
                content.invoke(c, Integer.valueOf(6));
                return Unit.INSTANCE;
            });
        } else {
            $composer.skipToGroupEnd();
        }

        ScopeUpdateScope endRestartGroup = $composer.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda reuses the same content and sets bit 0, so ($changed & 3) becomes
            // 3, which is not 2, and the rerun executes the body.
            endRestartGroup.updateScope((c, i) -> {
                Content(content, c, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                return Unit.INSTANCE;
            });
        }
    }

    static {
        ITEM_SIZE = 44;
        ITEM_HEIGHT = ((float) 76);
    }
}
