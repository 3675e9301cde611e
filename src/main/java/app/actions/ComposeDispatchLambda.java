package app.actions;

import account.TeamScreenKt;
import arrangement.FormHolder;
import arrangement.ScopeInfo;
import app.catalog.ItemCategory;
import app.chart.CatalogEditScreen;
import collections.ListOps;
import core.Unit;
import api.result.CustomerScreensKt;
import diagnostics.Logger;
import effects.EffectScope;
import functions.Function0;
import functions.Function1;
import functions.Function2;
import graphics.Color;
import grid.FormState;
import lambdas.Content;
import lambdas.EffectHost;
import app.layout3.MeasurePolicy;
import layout.MeasureScopeImpl;
import lazy.FormModel;
import lazy.FormRoutes;
import lazy.Holder;
import lazy.ModelHolder;
import lazy.Provider;
import lazy.Runner;
import lazy.Wrapper;
import modifier.ModifierHolder;
import app.notifications.ui.NotificationActionFailure;
import app.notifications.ui.NotificationsViewModel;
import app.mapping2.UserRole;
import runtime.Abandon;
import runtime.ComposeNode;
import app.flow.Composer;
import app.flow.ComposerEmpty2;
import app.flow.ComposerImpl;
import app.flow.DispatchLambda;
import runtime.Disposable;
import runtime.RememberHolder;
import runtime.TaggedPair;
import app.flow.Updater;
import saveable.SaverSpec;
import app.order.ui.CatalogScreens;
import app.settings.ActionDispatcher2;
import settings.TeamScreens;
import app.settings.TeamTab;
import app.settings.TenantSettingsScreens;
import app.sketch.ActionChoice2;
import app.sketch.BoardComposables;
import app.sketch.ButtonsKt;
import app.sketch.CellFieldsModel;
import app.sketch.CellWidthModel;
import app.sketch.CellWindowRow;
import app.sketch.ChoiceModel;
import sketch.ChoiceScreens;
import app.sketch.FieldRowModel;
import app.sketch.FillTileModel;
import app.sketch.Layouts;
import app.sketch.NotesKt;
import app.sketch.ShelfFoldState;
import app.sketch.SketchEditorActions;
import app.support2.NewTicketUiState;
import app.support2.NewTicketViewModel;
import app.support2.SupportViewModel;
import app.formula.Constraints;
import units.Density;
import units.LayoutDirection;
import widgets.ButtonsHolder;
import app.ui3.ComponentsKt2;
import app.ui3.DoorIndicator;
import app.ui3.WelnoMexColors;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Each instance stands for one of 30 branches chosen by kind: 0 to 28, plus default for anything
 * else. Owner and context are cast per branch, so a kind paired with the wrong argument types
 * fails with ClassCastException.
 */
public final class ComposeDispatchLambda implements Function2 {
    public final int kind;
    public final Object owner;
    public final Object context;

    /**
     * Here the function goes into context and the lifecycle value into owner, the reverse of the
     * argument order.
     */
    public ComposeDispatchLambda(Function1 function1, androidx.lifecycle.v0_2 lifecycleValue, int ignored, int kind) {
        this.kind = kind;
        this.context = function1;
        this.owner = lifecycleValue;
    }

    /**
     * The third argument is not stored.
     */
    public ComposeDispatchLambda(Object obj, Object obj2, int ignored, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.context = obj2;
    }

    /**
     * Kind comes first here. Owner and context are stored in argument order.
     */
    public ComposeDispatchLambda(int kind, Object obj, Object obj2) {
        this.kind = kind;
        this.owner = obj;
        this.context = obj2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    String str = ((ItemAction) this.owner).label;
                    // The click callback is rebuilt only when the function or the action's ordinal
                    // changed, or when nothing has been remembered yet (ComposerEmpty2). Otherwise
                    // the same instance is reused across recompositions.
                    boolean changed = composerImpl.changed((Function1) this.context) | composerImpl.changedInt(((ItemAction) this.owner).ordinal());
                    Object remembered = composerImpl.rememberedValue();
                    if (changed || remembered == ComposerEmpty2.INSTANCE) {
                        remembered = new BoundActionCall((Function1) this.context, (ItemAction) this.owner, 1);
                        composerImpl.updateRememberedValue(remembered);
                    }
                    // The link color comes from DoorIndicator.localColors at composition time.
                    ComponentsKt2.linkText(str, (Function0) remembered, null, new Color(((WelnoMexColors) composerImpl.consume(DoorIndicator.localColors)).linkColor), composer, 0, 4);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                CatalogComposablesKt.CatalogScreen((WizardViewModel) this.owner, (CatalogViewModel) this.context, composer2, Updater.updateChangedFlags(9));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                CatalogComposablesKt.TabRow((ItemCategory) this.owner, (Function1) this.context, composer3, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 3:
                // In this branch obj is an int slot and obj2 the value held there. RememberHolder
                // values are queued on observers. Abandon values are left alone. ComposeNode and
                // Disposable values are recorded as removed at that slot, then released or
                // disposed. Any other type is ignored.
                int intValue2 = ((Integer) obj).intValue();
                Object obj3 = obj2;
                EffectHost effectHost = (EffectHost) this.owner;
                EffectScope effectScope = (EffectScope) this.context;
                if (obj3 instanceof RememberHolder) {
                    effectHost.observers.add((RememberHolder) obj3);
                } else if (!(obj3 instanceof Abandon)) {
                    if (obj3 instanceof ComposeNode) {
                        Updater.recordRemoval(effectScope, intValue2, obj3);
                        effectHost.release((ComposeNode) obj3);
                    } else if (obj3 instanceof Disposable) {
                        Updater.recordRemoval(effectScope, intValue2, obj3);
                        ((Disposable) obj3).dispose();
                    }
                }
                return Unit.INSTANCE;
            case 4:
                MeasureScopeImpl measureScopeImpl = (MeasureScopeImpl) obj;
                long constraintsValue = ((Constraints) obj2).value;
                // The content is subcomposed under the Unit key, wrapped in a kind-5 lambda that
                // carries the scope and constraints. The policy then measures the result with the
                // same constraints.
                return ((MeasurePolicy) this.owner).measure(measureScopeImpl, measureScopeImpl.subcompose(Unit.INSTANCE, new Content(-431986394, new ComposeDispatchLambda(5, (Content) this.context, new ScopeInfo(measureScopeImpl, constraintsValue)), true)), constraintsValue);
            // This is the inner half of kind 4: it calls the content with the ScopeInfo built
            // there.
            case 5:
                Composer composer4 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl3 = (ComposerImpl) composer4;
                if (composerImpl3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    ((Content) this.owner).invoke((ScopeInfo) this.context, composer4, 0);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 6:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                CustomerScreensKt.observeItems((List) this.owner, (Collection) this.context, composer5, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 7:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                CatalogEditScreen.renderSeparator((SaverSpec) this.owner, (Content) this.context, composer6, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 8:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                TeamScreenKt.RolePicker((ButtonsHolder) this.owner, (Function1) this.context, composer7, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 9:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                TenantSettingsScreens.RoleSelector((UserRole) this.owner, (Function1) this.context, composer8, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 10:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                TeamScreens.TeamTabs((TeamTab) this.owner, (Function1) this.context, composer9, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 11:
                Density density = (Density) obj;
                Constraints constraints = (Constraints) obj2;
                FormState formState = (FormState) this.owner;
                long constraintsValue2 = constraints.value;
                FormHolder formHolder = (FormHolder) this.context;
                // An unbounded width is only reported; layout continues with Integer.MAX_VALUE as
                // the width.
                if (Constraints.maxWidth(constraintsValue2) == Integer.MAX_VALUE) {
                    Logger.report("LazyVerticalGrid's width should be bound by parent.");
                }
                int maxWidth = Constraints.maxWidth(constraintsValue2);
                int spacing = density.roundToPx(formHolder.spacing());
                int columns = formState.count;
                // Example: maxWidth 101, 3 columns, spacing 8 gives available 85, columnWidth 28,
                // remainder 1, so sizes are 29, 28, 28. A count of 0 throws ArithmeticException
                // here.
                int available = maxWidth - ((columns - 1) * spacing);
                int columnWidth = available / columns;
                int remainder = available % columns;
                // The leftover pixels go one each to the first columns.
                ArrayList list = new ArrayList<>(columns);
                for (int column = 0; column < columns; column++) {
                    list.add(Integer.valueOf((column < remainder ? 1 : 0) + columnWidth));
                }
                int[] sizes = ListOps.toIntArray(list);
                // arrange fills positions left to right, one entry per column.
                int[] positions = new int[sizes.length];
                formHolder.arrange(density, maxWidth, sizes, LayoutDirection.Ltr, positions);
                // Sizes and positions are returned together under tag 4.
                return new TaggedPair(4, sizes, positions);
            case 12:
                Composer composer10 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer10;
                if (composerImpl2.shouldExecute(intValue4 & 1, (intValue4 & 3) != 2)) {
                    Provider provider = (Provider) this.owner;
                    ModelHolder modelHolder = (ModelHolder) provider.itemProvider.invoke();
                    Holder holder = (Holder) this.context;
                    int index = holder.index;
                    Object key = holder.key;
                    // The cached index is used only while it is in range and its key still
                    // matches. Otherwise the key is looked up again, and the cache is updated only
                    // on a hit.
                    if (index >= modelHolder.itemCount() || !modelHolder.keyAt(index).equals(key)) {
                        index = modelHolder.indexOf(key);
                        if (index != -1) {
                            holder.index = index;
                        }
                    }
                    if (index != -1) {
                        // Both branches open a replace group with its own key, and a single
                        // endGroup closes it. This keeps group structure balanced even when the
                        // key is gone (index -1) and nothing is drawn.
                        composerImpl2.startReplaceGroup(-1664741271);
                        FormRoutes.Item(modelHolder, provider.state, index, holder.key, composer10, 0);
                    } else {
                        composerImpl2.startReplaceGroup(-1668376610);
                    }
                    composerImpl2.endGroup(false);
                    boolean changedHolder = composerImpl2.changedInstance(holder);
                    Object remembered2 = composerImpl2.rememberedValue();
                    if (changedHolder || remembered2 == ComposerEmpty2.INSTANCE) {
                        // The callback is recreated only for a new holder instance. The effect is
                        // keyed on key, so it restarts when the item key changes.
                        remembered2 = new DispatchLambda(11, holder);
                        composerImpl2.updateRememberedValue(remembered2);
                    }
                    Updater.disposableEffect(key, (Function1) remembered2, composer10);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 13:
                Runner runner = (Runner) this.context;
                MeasureScopeImpl measureScopeImpl3 = (MeasureScopeImpl) obj;
                long constraintsValue3 = ((Constraints) obj2).value;
                // The provider is wrapped with the current measure scope before the runner
                // measures it.
                return runner.measure(new Wrapper((Provider) this.owner, measureScopeImpl3), constraintsValue3);
            case 14:
                Composer composer11 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl4 = (ComposerImpl) composer11;
                if (composerImpl4.shouldExecute(intValue5 & 1, (intValue5 & 3) != 2)) {
                    ((Content) this.owner).invoke((FormModel) this.context, composer11, 0);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 15:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                BoardComposables.CellWidthEditor((CellWidthModel) this.owner, (SketchEditorActions) this.context, composer12, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 16:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                BoardComposables.SectionTitle((String) this.owner, (SketchEditorActions) this.context, composer13, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 17:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                BoardComposables.FieldRow((FieldRowModel) this.owner, (SketchEditorActions) this.context, composer14, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 18:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                BoardComposables.CellFields((CellFieldsModel) this.owner, (SketchEditorActions) this.context, composer15, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 19:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                BoardComposables.WindowRow((CellWindowRow) this.owner, (Function0) this.context, composer16, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 20:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                Layouts.FillTile((FillTileModel) this.owner, (ModifierHolder) this.context, composer17, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 21:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                ButtonsKt.ChoiceButton((ChoiceModel) this.owner, (ModifierHolder) this.context, composer18, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 22:
                Composer composer19 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                ComposerImpl composerImpl5 = (ComposerImpl) composer19;
                if (composerImpl5.shouldExecute(intValue6 & 1, (intValue6 & 3) != 2)) {
                    ShelfFoldState shelfFoldState = (ShelfFoldState) this.owner;
                    // A collapsed shelf still opens and closes an empty group, with a key
                    // different from the expanded one.
                    if (shelfFoldState.expanded) {
                        composerImpl5.startReplaceGroup(2021667588);
                        NotesKt.Notes(shelfFoldState.notes, ((SketchEditorActions) this.context).handler, composer19, 0);
                    } else {
                        composerImpl5.startReplaceGroup(-1752768082);
                    }
                    composerImpl5.endGroup(false);
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 23:
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChoiceScreens.DispatchHeader((String) this.owner, (ActionDispatcher2) this.context, composer20, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 24:
                Composer composer21 = (Composer) obj;
                ((Integer) obj2).intValue();
                ChoiceScreens.ActionChoice((ActionChoice2) this.owner, (ModifierHolder) this.context, composer21, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 25:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Here context is passed before owner, as in kind 27.
                CatalogScreens.NotificationList((Function1) this.context, (NotificationsViewModel) this.owner, composer22, Updater.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 26:
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).intValue();
                CatalogScreens.FailureDialog((NotificationActionFailure) this.owner, (Function0) this.context, composer23, Updater.updateChangedFlags(9));
                return Unit.INSTANCE;
            case 27:
                Composer composer24 = (Composer) obj;
                ((Integer) obj2).intValue();
                SupportScreens.NewTicketScreen((Function1) this.context, (NewTicketViewModel) this.owner, composer24, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 28:
                Composer composer25 = (Composer) obj;
                ((Integer) obj2).intValue();
                SupportScreens.NewTicketForm((NewTicketUiState) this.owner, (Function1) this.context, composer25, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                Composer composer26 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Any kind above 28 lands here and renders ticketListScreen.
                CustomerScreensKt.ticketListScreen((Function0) this.owner, (SupportViewModel) this.context, composer26, Updater.updateChangedFlags(65));
                return Unit.INSTANCE;
        }
    }
}
