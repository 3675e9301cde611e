/*
 * Supplies composable content in one of two modes chosen by index. Index 0, set by the
 * three-argument constructor, renders the recreate confirmation dialog for the stored text and
 * view model. Index 1, set by the two-argument constructor, draws a delete link whose click
 * handler is an ActionDispatcher built over the same view model and text. The composer and an int
 * of flags arrive through invoke, and only the link branch reads those flags.
 */
package app.documents.quotation;

import app.flow.Composer;
import app.flow.ComposerEmpty2;
import app.flow.ComposerImpl;
import app.flow.Updater;
import app.navigation3.ActionDispatcher;
import app.ui3.ComponentsKt2;
import app.ui3.DoorIndicator;
import app.ui3.WelnoMexColors;
import ka.Unit;
import z1.ContentColor;
import za.Function0;
import za.Function2;

/** Composable content for the recreate confirmation dialog and the delete link. */
public final class OrderActionHandler implements Function2 {
    /**
     * Selects the branch in invoke. It is fixed by whichever constructor ran, so it is 0 or 1.
     */
    public final int index;
    public final OrderDetailViewModel owner;
    public final String text;

    /**
     * Builds the dialog mode, so index is 0.
     */
    public OrderActionHandler(String str, OrderDetailViewModel orderDetailViewModel, int i) {
        this.index = 0;
        this.text = str;
        this.owner = orderDetailViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        switch (index) {
            case 0:
                // Passes Updater.updateChangedFlags(65) instead of a value derived from the
                // incoming flags, which this branch does not read.
                CommercialOfferScreensKt.RecreateConfirmDialog(this.text, this.owner, composer, Updater.updateChangedFlags(65));
                return Unit.INSTANCE;
            default:
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // Bit 0 of the flags, and whether bits 0–1 differ from 2, decide whether content
                // is emitted. For example, flags 2 pass (0, false) and flags 3 pass (1, true).
                // When shouldExecute returns false, skipToGroupEnd passes over the group.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    OrderDetailViewModel orderDetailViewModel = this.owner;
                    String str = this.text;
                    boolean changed = composerImpl.changedInstance(orderDetailViewModel) | composerImpl.changed(str);
                    Object rememberedValue = composerImpl.rememberedValue();
                    // Rebuilds the click handler only when the view model instance or the text has
                    // changed, or when the slot still holds Empty on the first pass. Otherwise the
                    // stored ActionDispatcher is reused across recompositions.
                    if (changed || rememberedValue == ComposerEmpty2.Empty) {
                        rememberedValue = new ActionDispatcher(12, orderDetailViewModel, str);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    Function0 onClick = (Function0) rememberedValue;
                    DoorIndicator doorIndicator = DoorIndicator.INSTANCE;
                    // The link text color is the error color of the theme colors read through
                    // DoorIndicator.
                    ComponentsKt2.linkText("Удалить", onClick, null, new ContentColor(((WelnoMexColors) composerImpl.consume(doorIndicator)).error), composer, 6, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds the delete-link mode (index 1). Its argument order, view model then text, is the
     * reverse of the other constructor.
     */
    public OrderActionHandler(OrderDetailViewModel orderDetailViewModel, String str) {
        this.index = 1;
        this.owner = orderDetailViewModel;
        this.text = str;
    }
}
