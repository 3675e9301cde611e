/*
 * Acts as many different composable content lambdas in one Function2 type: a constructor fixes a
 * caseId and two captured objects, and invoke, called with a Composer and an Integer of change
 * flags, switches on caseId, casts first and second to the types that branch needs and calls one
 * composable from elsewhere in the app. Most branches only forward: they pass a fixed value
 * through updateChangedFlags and never read the Integer beyond casting it. The other branches read
 * the flags and let the Composer choose between running the body and skipping to the end of the
 * group. Each branch returns Unit.
 */
package app.calculation.sketch;

import app.actions.UiHelpers2;

import android.graphics.drawable.Drawable;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;

import app.calculation.card.CommentSectionKt;
import app.calculation.card.CommentState;

import com.welnomex.mobile.feature.customers.data.CustomerListItem;

import app.session.SessionManager;
import app.session.SignedOut;

import app.theme.ThemeHolder;

import app.sketch.PointerInputHandler;

import app.order.ApiClient;
import app.order.ContentState;

import app.calculation.CalculationEditViewModel;
import app.calculation.TextContent;
import app.calculation.ProductionScreens;

import app.customers.CustomerEditViewModel;
import app.customers.CustomerScreensKt;

import kotlin.Unit;

import app.orders.ui.OrderDetailViewModel2;
import app.orders.ui.OrdersScreensKt;

import app.navigation3.ActionKind;
import app.navigation3.MainScreenKt;
import app.navigation3.StateSetter;

import app.slots.SlotContent;

import app.ui3.CalculationKitKt;
import app.ui3.ComponentsKt;
import app.ui3.ComposeBridges;
import app.ui3.DatePickerComposables;
import app.ui3.ToneChipKt;
import app.ui3.Tone;
import app.ui3.TextStyles;
import app.ui3.Dialogs;
import app.ui3.WelnoMexColors;
import app.ui3.Picture;
import app.ui3.DialogDefaults;

import app.billing.ui.ClaimFormKt;
import app.billing.ui.PlanDetailsViewModel;
import app.billing.ui.ClaimHistoryUiState;

import app.documents.quotation.CreationState;
import app.documents.quotation.OrderDetailViewModel;
import app.documents.quotation.PrintPreviewComponentsKt;
import app.documents.quotation.PrintSheetState;
import app.documents.quotation.QuotationViewModel;
import app.documents.quotation.RemovalState;
import app.documents.quotation.OrderEventSink;
import app.documents.quotation.CommercialOfferScreensKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.intro.IntroFrame;
import app.intro.IntroComposables;

import app.formula.OrderComposables;

import app.orders.ui.OrderDetailComposablesKt;

import app.shared.ComposeHelpers;

/**
 * Instances hold no mutable state; what first and second must be depends entirely on caseId, so a
 * pair that does not match the branch throws ClassCastException inside invoke.
 */
public final class ComposableLambda implements Function2 {
    /**
     * Selects the branch in invoke; a value without a case of its own, such as 9, 10 or 11, runs
     * the default branch, which expects an IntroFrame and a Modifier.
     */
    public final int caseId;
    /**
     * Payload read by the selected branch; in most branches it is the model or state passed first
     * to the target composable.
     */
    public final Object first;
    /**
     * Second payload, usually a callback, Modifier, State or nested composable lambda, cast per
     * branch.
     */
    public final Object second;

    /**
     * Plain form: branch id first, then the two payloads in the order invoke reads them.
     */
    public ComposableLambda(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Same fields in another argument order: the payloads come first and the branch id is the last
     * argument, so (a, b, 0, 14) builds a case 14 lambda with a as first and b as second.
     */
    public ComposableLambda(Object obj, Object obj2, int i, int i2) {
        this.caseId = i2;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Always builds case 20: the Function0 goes into second and the composable Function2 into
     * first, which is where case 20 reads the scrim callback and the dialog content.
     */
    public ComposableLambda(Function0 function0, Function2 d_2Var) {
        this.caseId = 20;
        this.second = function0;
        this.first = d_2Var;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseId;
        // Sentinel that rememberedValue returns for an empty slot; only case 17 compares against
        // it.
        Object composerEmpty = Composer.Companion.getEmpty();
        // Starts false; the flag-reading branches set it to true when the low two bits of the
        // flags are not 2.
        boolean z = false;
        // Shared return value; every branch returns this Unit.
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.second;
        // Both payloads are read once here so each branch can cast them to its own types.
        Object obj4 = this.first;
        switch (i) {
            case 0:
                IdleContent idleContent = (IdleContent) obj4;
                Function0 function0 = (Function0) obj3;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Forwarding branch: the Integer is only cast, so a non-Integer throws, and the
                // target always receives updateChangedFlags(1) whatever flags arrived.
                SketchViewKt.SketchStateContent(idleContent, function0, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 1:
                ErrorMessage errorMessage = (ErrorMessage) obj4;
                Function0 function02 = (Function0) obj3;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Same forwarding shape as case 0, for the error row and its callback.
                SketchViewKt.SketchStatusRow(errorMessage, function02, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 2:
                Function3 composableLambda = (Function3) obj4;
                ApiClient contentState = (ApiClient) obj3;
                Composer composer3 = (Composer) obj;
                // Flag-reading branch: for flags 2 the low two bits are 2, z stays false and
                // shouldExecute gets bit 0 as 0, so the Composer may skip; for flags 0 or 3 z is
                // true, which asks the Composer to run the body.
                int intValue = ((Integer) obj2).intValue();
                if ((intValue & 3) != 2) {
                    z = true;
                }
                Composer composerImpl = composer3;
                if (composerImpl.shouldExecute(z, intValue & 1)) {
                    // Needs second to be a ContentState at run time although it is typed
                    // ApiClient; its items go to the Function3 content with flags 0.
                    composableLambda.invoke(((ContentState) contentState).getItems(), composer3, 0);
                } else {
                    // Skipping keeps what the previous composition emitted for this group.
                    composerImpl.skipToGroupEnd();
                }
                return unit;
            case 3:
                String str = (String) obj4;
                // Array of kotlin.Pair passed as is to ActionSheet, so its length and order are kept.
                kotlin.Pair[] pairArr = (kotlin.Pair[]) obj3;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).getClass();
                CalculationKitKt.ActionSheet(str, pairArr, composer4, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 4:
                CommentState textContent = (CommentState) obj4;
                Function0 function03 = (Function0) obj3;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).getClass();
                CommentSectionKt.CommentSection(textContent, function03, composer5, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 5:
                CalculationEditViewModel calculationEditViewModel = (CalculationEditViewModel) obj4;
                Function0 function04 = (Function0) obj3;
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Cases 5, 6, 8, 15 and 24 forward with updateChangedFlags(9) instead of 1; the
                // view model and callback pass through unchanged.
                ProductionScreens.PositionNoteContent(calculationEditViewModel, function04, composer6, RecomposeScopeImplKt.updateChangedFlags(9));
                return unit;
            case 6:
                CustomerEditViewModel customerEditViewModel = (CustomerEditViewModel) obj4;
                Function0 function05 = (Function0) obj3;
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).getClass();
                CustomerScreensKt.CustomerEditScreen(customerEditViewModel, function05, composer7, RecomposeScopeImplKt.updateChangedFlags(9));
                return unit;
            case 7:
                CustomerListItem customerListItem = (CustomerListItem) obj4;
                Function1 function1 = (Function1) obj3;
                Composer composer8 = (Composer) obj;
                // Same skip test as case 2, run before the list row is built.
                int intValue2 = ((Integer) obj2).intValue();
                if ((intValue2 & 3) != 2) {
                    z = true;
                }
                Composer composerImpl2 = composer8;
                if (composerImpl2.shouldExecute(z, intValue2 & 1)) {
                    // The customers list row: a tap hands the customer to function1.
                    new SlotContent(7, customerListItem, function1).invoke(composer8, 0);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return unit;
            case 8:
                OrderDetailViewModel2 orderDetailViewModel2 = (OrderDetailViewModel2) obj4;
                Function0 function06 = (Function0) obj3;
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The screen's Function1 receives a String id, but this wrapper does not use it
                // and just runs the no-argument callback.
                OrdersScreensKt.OrderRemnantsScreen(orderDetailViewModel2, (Function1<String, Unit>) id -> {
                    function06.invoke();
                    return Unit.INSTANCE;
                }, composer9, RecomposeScopeImplKt.updateChangedFlags(9));
                return unit;
            case 12:
                String str2 = (String) obj4;
                SignedOut signedOut = (SignedOut) obj3;
                Composer composer13 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if ((intValue4 & 3) != 2) {
                    z = true;
                }
                Composer composerImpl4 = composer13;
                if (composerImpl4.shouldExecute(z, intValue4 & 1)) {
                    // Reason and notice are read from the SignedOut each time the body runs and
                    // shown together with the String from first.
                    MainScreenKt.FrameContent(str2, signedOut.getReason(), signedOut.getNotice(), composer13, 0);
                } else {
                    composerImpl4.skipToGroupEnd();
                }
                return unit;
            case 13:
                SessionManager sessionManager = (SessionManager) obj4;
                ThemeHolder themeHolder = (ThemeHolder) obj3;
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).getClass();
                // AppShell takes one more int after the flags; 0 is passed as is.
                MainScreenKt.AppShell(sessionManager, themeHolder, composer14, RecomposeScopeImplKt.updateChangedFlags(1), 0);
                return unit;
            case 14:
                SessionManager sessionManager2 = (SessionManager) obj4;
                State state = (State) obj3;
                Composer composer15 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if ((intValue5 & 3) != 2) {
                    z = true;
                }
                Composer composerImpl5 = composer15;
                if (composerImpl5.shouldExecute(z, intValue5 & 1)) {
                    // Reading the State inside the body ties this scope to it, so a new String
                    // value recomposes the branch; the flags passed on are the constant 8.
                    String str3 = (String) state.getValue();
                    MainScreenKt.ScreenTransition(sessionManager2, str3, composer15, 8);
                } else {
                    composerImpl5.skipToGroupEnd();
                }
                return unit;
            case 15:
                SessionManager sessionManager3 = (SessionManager) obj4;
                String str4 = (String) obj3;
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Unlike case 14, the String is fixed when the lambda is built, so showing another
                // value needs a new instance.
                MainScreenKt.ScreenTransition(sessionManager3, str4, composer16, RecomposeScopeImplKt.updateChangedFlags(9));
                return unit;
            case 16:
                ActionKind actionKind = (ActionKind) obj4;
                Function2 composableLambda2 = (Function2) obj3;
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Mode and nested content go to ModeContainer with updateChangedFlags(55).
                MainScreenKt.ModeContainer(actionKind, composableLambda2, composer17, RecomposeScopeImplKt.updateChangedFlags(55));
                return unit;
            case 17:
                IntroFrame introFrame = (IntroFrame) obj4;
                MutableState mutableState = (MutableState) obj3;
                Composer composer18 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if ((intValue6 & 3) != 2) {
                    z = true;
                }
                Composer composerImpl6 = composer18;
                if (composerImpl6.shouldExecute(z, intValue6 & 1)) {
                    // The StateSetter is created only while the slot is empty and then stored, so
                    // later recompositions reuse the same Function0 instance.
                    Object N3 = composerImpl6.rememberedValue();
                    if (N3 == composerEmpty) {
                        N3 = new StateSetter(3, mutableState);
                        composerImpl6.updateRememberedValue(N3);
                    }
                    PointerInputHandler pointerInputHandler = new PointerInputHandler(2, (Function0) N3);
                    // The pointer input is keyed on Unit, so recomposition never changes its key;
                    // the handler wraps the remembered setter.
                    IntroComposables.drawLogo(introFrame, SuspendingPointerInputFilterKt.pointerInput(Modifier.Companion, unit, pointerInputHandler), composer18, 56);
                } else {
                    composerImpl6.skipToGroupEnd();
                }
                return unit;
            case 18:
                Picture picture = (Picture) obj4;
                Modifier modifier = (Modifier) obj3;
                Composer composer19 = (Composer) obj;
                ((Integer) obj2).getClass();
                // The panel is drawn through the single DialogDefaults.INSTANCE with
                // updateChangedFlags(49).
                DialogDefaults.INSTANCE.drawModelPanel(picture, modifier, composer19, RecomposeScopeImplKt.updateChangedFlags(49));
                return unit;
            case 19:
                Tone toneOption = (Tone) obj4;
                Modifier modifier2 = (Modifier) obj3;
                Composer composer20 = (Composer) obj;
                ((Integer) obj2).getClass();
                // ToneIcon takes one more int after the flags; 0 is passed as is.
                ToneChipKt.ToneIcon(toneOption, modifier2, composer20, RecomposeScopeImplKt.updateChangedFlags(7), 0);
                return unit;
            case 20:
                Function0 function07 = (Function0) obj3;
                Function2 composableLambda3 = (Function2) obj4;
                Composer composer21 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if ((intValue7 & 3) != 2) {
                    z = true;
                }
                Composer composerImpl7 = composer21;
                if (composerImpl7.shouldExecute(z, intValue7 & 1)) {
                    // A full-size box; content inside sees DialogShapeLocal as true (its sheets draw in place).
                    ComposeBridges.box(composer21, SizeKt.fillMaxSize(Modifier.Companion, 1.0f), Alignment.Companion.getCenter(), (c, f) -> {
                        // ScrimOverlay is emitted before the content, so it comes first inside the
                        // box, and it gets the Function0 from second.
                        Dialogs.ScrimOverlay(function07, c, 0);
                        CompositionLocalKt.CompositionLocalProvider(Dialogs.getDialogShapeLocal().provides(Boolean.TRUE), composableLambda3, c, 56);
                        return Unit.INSTANCE;
                    });
                } else {
                    composerImpl7.skipToGroupEnd();
                }
                return unit;
            case 21:
                String str5 = (String) obj4;
                WelnoMexColors colors = (WelnoMexColors) obj3;
                Composer composer22 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if ((intValue8 & 3) != 2) {
                    z = true;
                }
                Composer composerImpl8 = composer22;
                if (composerImpl8.shouldExecute(z, intValue8 & 1)) {
                    // The text uses subtitleLarge and the graphite colour of the captured colour
                    // set; the remaining literal arguments are passed as they are.
                    ComposeBridges.styledTextArgs(str5, TextStyles.subtitleLarge, null, ComposeBridges.colorValue(colors.graphite), 1, null, false, composer22, 24576, 100);
                } else {
                    composerImpl8.skipToGroupEnd();
                }
                return unit;
            case 22:
                androidx.compose.ui.graphics.Color color = (androidx.compose.ui.graphics.Color) obj4;
                Modifier modifier3 = (Modifier) obj3;
                Composer composer23 = (Composer) obj;
                ((Integer) obj2).getClass();
                ComponentsKt.Avatar(color, modifier3, composer23, RecomposeScopeImplKt.updateChangedFlags(49));
                return unit;
            case 23:
                WelnoMexColors colors2 = (WelnoMexColors) obj4;
                Function2 composableLambda4 = (Function2) obj3;
                Composer composer24 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if ((intValue9 & 3) != 2) {
                    z = true;
                }
                Composer composerImpl9 = composer24;
                if (composerImpl9.shouldExecute(z, intValue9 & 1)) {
                    // Content inside this call sees the colour set's content colour as material3's.
                    CompositionLocalKt.CompositionLocalProvider(ContentColorKt.getLocalContentColor().provides(colors2.getContent()), composableLambda4, composer24, 8);
                } else {
                    composerImpl9.skipToGroupEnd();
                }
                return unit;
            case 24:
                PlanDetailsViewModel planDetailsViewModel = (PlanDetailsViewModel) obj4;
                Function0 function08 = (Function0) obj3;
                Composer composer25 = (Composer) obj;
                ((Integer) obj2).getClass();
                ClaimFormKt.PlanDetailsRoute(planDetailsViewModel, function08, composer25, RecomposeScopeImplKt.updateChangedFlags(9));
                return unit;
            case 25:
                ClaimHistoryUiState claimHistoryUiState = (ClaimHistoryUiState) obj4;
                Function0 function09 = (Function0) obj3;
                Composer composer26 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Claim history state and its callback go to showListFooter with
                // updateChangedFlags(1).
                OrderComposables.showListFooter(claimHistoryUiState, function09, composer26, RecomposeScopeImplKt.updateChangedFlags(1));
                return unit;
            case 26:
                RemovalState indicatorScope = (RemovalState) obj4;
                OrderDetailViewModel orderDetailViewModel = (OrderDetailViewModel) obj3;
                Composer composer27 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Cases 26 and 27 both pass the order detail view model second, with
                // updateChangedFlags(65).
                CommercialOfferScreensKt.RemovalStateContent(indicatorScope, orderDetailViewModel, composer27, RecomposeScopeImplKt.updateChangedFlags(65));
                return unit;
            case 27:
                CreationState.Failed failedState = (CreationState.Failed) obj4;
                OrderDetailViewModel orderDetailViewModel3 = (OrderDetailViewModel) obj3;
                Composer composer28 = (Composer) obj;
                ((Integer) obj2).getClass();
                CommercialOfferScreensKt.CreationFailed(failedState, orderDetailViewModel3, composer28, RecomposeScopeImplKt.updateChangedFlags(65));
                return unit;
            case 28:
                QuotationViewModel orderEventSink = (QuotationViewModel) obj4;
                // Typed MutableState but only read here, through the State interface.
                State state2 = (MutableState) obj3;
                Composer composer29 = (Composer) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if ((intValue10 & 3) != 2) {
                    z = true;
                }
                Composer composerImpl10 = composer29;
                if (composerImpl10.shouldExecute(z, intValue10 & 1)) {
                    // Each call reads the current PrintSheetState; the option row is emitted
                    // before the error block, and both send events to the same view model.
                    PrintPreviewComponentsKt.PrintOptionRow((PrintSheetState) state2.getValue(), orderEventSink, composer29, 0);
                    PrintPreviewComponentsKt.PrintErrorBlock((PrintSheetState) state2.getValue(), orderEventSink, composer29, 0);
                } else {
                    composerImpl10.skipToGroupEnd();
                }
                return unit;
            default:
                IntroFrame introFrame2 = (IntroFrame) obj4;
                Modifier modifier4 = (Modifier) obj3;
                Composer composer30 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Default branch, taken by any caseId without its own case: it draws the logo with
                // the given Modifier and no pointer input, unlike case 17.
                IntroComposables.drawLogo(introFrame2, modifier4, composer30, RecomposeScopeImplKt.updateChangedFlags(57));
                return unit;
        }
    }
}
