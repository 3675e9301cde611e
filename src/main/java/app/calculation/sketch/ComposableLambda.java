package app.calculation.sketch;

import app.actions.UiHelpers2;

import android.graphics.drawable.Drawable;

import app.flow.d3_2;
import app.flow.f1_2;
import app.flow.f_2;
import app.flow.m0_2;
import app.flow.m_2;
import app.flow.n_2;
import app.flow.u_2;
import app.flow.v1_2;
import app.flow.x_2;

import c0.l0_2;

import com.welnomex.mobile.feature.customers.data.CustomerListItem;

import app.session.SessionManager;
import app.session.SignedOut;

import app.theme.ThemeHolder;

import app.sketch.PointerInputHandler;

import app.order.ContentReady;
import app.order.ContentState;

import app.calculation.CalculationEditViewModel;
import app.calculation.TextContent;
import app.calculation.ProductionScreens;

import app.customers.CustomerEditViewModel;

import ka.Unit;

import m2.g0_2;

import app.orders.ui.OrderDetailViewModel2;
import app.orders.ui.ScreenActionInvoker;

import app.render.r_2;

import app.navigation3.ActionKind;
import app.navigation3.MainScreenKt;
import app.navigation3.StateSetter;

import app.layout3.s0_2;

import app.config.Source;

import app.ui3.ComponentsKt;
import app.ui3.DatePickerComposables;
import app.ui3.ToneChipKt;
import app.ui3.ToneOption;
import app.ui3.TextStyles;
import app.ui3.Dialogs;
import app.ui3.AppColors;
import app.ui3.Picture;
import app.ui3.DialogDefaults;

import app.billing.ui.PlanDetailsViewModel;
import app.billing.ui.ClaimHistoryUiState;

import app.documents.quotation.GlazingSection;
import app.documents.quotation.OrderDetailViewModel;
import app.documents.quotation.PrintPreviewComponents;
import app.documents.quotation.FailedOfferState;
import app.documents.quotation.IndicatorScope;
import app.documents.quotation.OrderEventSink;
import app.documents.quotation.CommercialOfferScreensKt;

import s1.p_2;

import z1.s_2;

import za.Function0;
import za.Function1;
import za.Function2;

import app.intro.IntroFrame;
import app.intro.IntroComposables;

import app.order.ui.CatalogScreens;

import app.formula.OrderComposables;

import app.orders.ui.OrderDetailComposablesKt;

import app.chart.CatalogEditScreen;

import app.shared.ComposeHelpers;

/**
 * A single Function2 that serves many different lambdas, chosen by caseId. The types of first and
 * second depend on the case. If the wrong types are passed for a case, the casts throw
 * ClassCastException when it is invoked. Any caseId outside 0–28, including negatives, runs the
 * default branch.
 */
public final class ComposableLambda implements Function2 {
    public final int caseId;
    public final Object first;
    public final Object second;

    public ComposableLambda(int i, Object obj, Object obj2) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * caseId comes from the last argument, not the third.
     */
    public ComposableLambda(Object obj, Object obj2, int i, int i2) {
        this.caseId = i2;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Always case 20. The Function0 goes into second and the other argument into first, which is
     * the order case 20 reads them back in.
     */
    public ComposableLambda(Function0 function0, m1.d_2 d_2Var) {
        this.caseId = 20;
        this.second = function0;
        this.first = d_2Var;
    }

    @Override // za.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseId;
        // Sentinel compared against N() to tell an empty slot from a stored value.
        f_2 composerEmpty = m_2.a;
        // Starts false for every call. Cases that read the flags set it only when the low two bits
        // differ from 2.
        boolean z = false;
        Unit unit = Unit.a;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (i) {
            case 0:
                IdleContent idleContent = (IdleContent) obj4;
                Function0 function0 = (Function0) obj3;
                n_2 composer = (n_2) obj;
                ((Integer) obj2).getClass();
                SketchViewKt.SketchStateContent(idleContent, function0, composer, u_2.H(1));
                return unit;
            case 1:
                ErrorMessage errorMessage = (ErrorMessage) obj4;
                Function0 function02 = (Function0) obj3;
                n_2 composer2 = (n_2) obj;
                ((Integer) obj2).getClass();
                SketchViewKt.SketchStatusRow(errorMessage, function02, composer2, u_2.H(1));
                return unit;
            case 2:
                m1.d_2 composableLambda = (m1.d_2) obj4;
                ContentState contentState = (ContentState) obj3;
                n_2 composer3 = (n_2) obj;
                int intValue = ((Integer) obj2).intValue();
                // For example, flags 6 (binary 110) give 2, so z stays false; flags 1 or 4 set z.
                // When Q returns false, only T() runs.
                if ((intValue & 3) != 2) {
                    z = true;
                }
                m0_2 composerImpl = (m0_2) composer3;
                if (composerImpl.Q(intValue & 1, z)) {
                    // contentState must be a ContentReady here; any other state throws on the
                    // cast.
                    composableLambda.invoke(((ContentReady) contentState).items, composer3, 0);
                } else {
                    composerImpl.T();
                }
                return unit;
            case 3:
                String str = (String) obj4;
                // Array of ka.j_2 passed as is to ActionSheet, so its length and order are kept.
                ka.j_2[] pairArr = (ka.j_2[]) obj3;
                n_2 composer4 = (n_2) obj;
                ((Integer) obj2).getClass();
                ComposeHelpers.ActionSheet(str, pairArr, composer4, u_2.H(1));
                return unit;
            case 4:
                TextContent textContent = (TextContent) obj4;
                Function0 function03 = (Function0) obj3;
                n_2 composer5 = (n_2) obj;
                ((Integer) obj2).getClass();
                UiHelpers2.CommentSection(textContent, function03, composer5, u_2.H(1));
                return unit;
            case 5:
                CalculationEditViewModel calculationEditViewModel = (CalculationEditViewModel) obj4;
                Function0 function04 = (Function0) obj3;
                n_2 composer6 = (n_2) obj;
                ((Integer) obj2).getClass();
                ProductionScreens.PositionNoteContent(calculationEditViewModel, function04, composer6, u_2.H(9));
                return unit;
            case 6:
                CustomerEditViewModel customerEditViewModel = (CustomerEditViewModel) obj4;
                Function0 function05 = (Function0) obj3;
                n_2 composer7 = (n_2) obj;
                ((Integer) obj2).getClass();
                CatalogEditScreen.ContactsContent(customerEditViewModel, function05, composer7, u_2.H(9));
                return unit;
            case 7:
                CustomerListItem customerListItem = (CustomerListItem) obj4;
                Function1 function1 = (Function1) obj3;
                n_2 composer8 = (n_2) obj;
                int intValue2 = ((Integer) obj2).intValue();
                if ((intValue2 & 3) != 2) {
                    z = true;
                }
                m0_2 composerImpl2 = (m0_2) composer8;
                if (composerImpl2.Q(intValue2 & 1, z)) {
                    // A bitwise | is used instead of || so that both g and i are always called,
                    // even when the first returns true.
                    boolean g = composerImpl2.g(function1) | composerImpl2.i(customerListItem);
                    Object N = composerImpl2.N();
                    // The click lambda is rebuilt and stored when either input is reported changed
                    // or nothing is stored yet. Otherwise the stored one is reused.
                    if (g || N == composerEmpty) {
                        N = new io.ktor.http.b_2(11, function1, customerListItem);
                        composerImpl2.j0(N);
                    }
                    ComposeHelpers.CustomerItem(customerListItem, (Function0) N, composer8, CustomerListItem.$stable);
                } else {
                    composerImpl2.T();
                }
                return unit;
            case 8:
                OrderDetailViewModel2 orderDetailViewModel2 = (OrderDetailViewModel2) obj4;
                Function0 function06 = (Function0) obj3;
                n_2 composer9 = (n_2) obj;
                ((Integer) obj2).getClass();
                OrderDetailComposablesKt.showStockSection(orderDetailViewModel2, function06, composer9, u_2.H(9));
                return unit;
            case 9:
                r0.d_2 d_2Var = (r0.d_2) obj4;
                n0.g_2 g_2Var = (n0.g_2) obj3;
                n_2 composer10 = (n_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                if ((intValue3 & 3) != 2) {
                    z = true;
                }
                m0_2 composerImpl3 = (m0_2) composer10;
                if (composerImpl3.Q(intValue3 & 1, z)) {
                    // Only d_2Var is checked here, so the stored value is rebuilt when d_2Var is
                    // reported changed; a new g_2Var alone does not rebuild it.
                    boolean g2 = composerImpl3.g(d_2Var);
                    Object N2 = composerImpl3.N();
                    if (g2 || N2 == composerEmpty) {
                        N2 = u_2.s(new ScreenActionInvoker(0, d_2Var, r0.d_2.class, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 7));
                        composerImpl3.j0(N2);
                    }
                    // The stored value has to be a d3_2; its current value is read on every call.
                    p0.l_2.a(g_2Var, (n0.c_2) ((d3_2) N2).getValue(), composer10, 0);
                } else {
                    composerImpl3.T();
                }
                return unit;
            case 10:
                n0.g_2 g_2Var2 = (n0.g_2) obj4;
                n0.c_2 c_2Var = (n0.c_2) obj3;
                n_2 composer11 = (n_2) obj;
                ((Integer) obj2).getClass();
                p0.l_2.a(g_2Var2, c_2Var, composer11, u_2.H(1));
                return unit;
            case 11:
                r_2 drawableItem = (r_2) obj4;
                Drawable drawable = (Drawable) obj3;
                n_2 composer12 = (n_2) obj;
                ((Integer) obj2).getClass();
                drawableItem.a(drawable, composer12, u_2.H(49));
                return unit;
            case 12:
                String str2 = (String) obj4;
                SignedOut signedOut = (SignedOut) obj3;
                n_2 composer13 = (n_2) obj;
                int intValue4 = ((Integer) obj2).intValue();
                if ((intValue4 & 3) != 2) {
                    z = true;
                }
                m0_2 composerImpl4 = (m0_2) composer13;
                if (composerImpl4.Q(intValue4 & 1, z)) {
                    // Only the notice and deletion fields of SignedOut are passed on.
                    MainScreenKt.AuthRoute(str2, signedOut.notice, signedOut.deletion, composer13, 0);
                } else {
                    composerImpl4.T();
                }
                return unit;
            case 13:
                SessionManager sessionManager = (SessionManager) obj4;
                ThemeHolder themeHolder = (ThemeHolder) obj3;
                n_2 composer14 = (n_2) obj;
                ((Integer) obj2).getClass();
                MainScreenKt.AppShell(sessionManager, themeHolder, composer14, u_2.H(1));
                return unit;
            case 14:
                SessionManager sessionManager2 = (SessionManager) obj4;
                d3_2 state = (d3_2) obj3;
                n_2 composer15 = (n_2) obj;
                int intValue5 = ((Integer) obj2).intValue();
                if ((intValue5 & 3) != 2) {
                    z = true;
                }
                m0_2 composerImpl5 = (m0_2) composer15;
                if (composerImpl5.Q(intValue5 & 1, z)) {
                    // The state is read on each call, so the string passed to ScreenTransition is
                    // the one current at that moment.
                    String str3 = (String) state.getValue();
                    Source source = SessionManager.source;
                    MainScreenKt.ScreenTransition(sessionManager2, str3, composer15, 8);
                } else {
                    composerImpl5.T();
                }
                return unit;
            case 15:
                SessionManager sessionManager3 = (SessionManager) obj4;
                String str4 = (String) obj3;
                n_2 composer16 = (n_2) obj;
                ((Integer) obj2).getClass();
                MainScreenKt.ScreenTransition(sessionManager3, str4, composer16, u_2.H(9));
                return unit;
            case 16:
                ActionKind actionKind = (ActionKind) obj4;
                m1.d_2 composableLambda2 = (m1.d_2) obj3;
                n_2 composer17 = (n_2) obj;
                ((Integer) obj2).getClass();
                MainScreenKt.ModeContainer(actionKind, composableLambda2, composer17, u_2.H(55));
                return unit;
            case 17:
                IntroFrame introFrame = (IntroFrame) obj4;
                f1_2 mutableState = (f1_2) obj3;
                n_2 composer18 = (n_2) obj;
                int intValue6 = ((Integer) obj2).intValue();
                if ((intValue6 & 3) != 2) {
                    z = true;
                }
                m0_2 composerImpl6 = (m0_2) composer18;
                if (composerImpl6.Q(intValue6 & 1, z)) {
                    Object N3 = composerImpl6.N();
                    // The setter is built only when the slot is empty. There is no key check, so
                    // the first mutableState captured stays in use on later calls.
                    if (N3 == composerEmpty) {
                        N3 = new StateSetter(3, mutableState);
                        composerImpl6.j0(N3);
                    }
                    PointerInputHandler pointerInputHandler = new PointerInputHandler(2, (Function0) N3);
                    // The pointer handler is built again on every call, but it wraps the stored
                    // setter.
                    IntroComposables.drawLogo(introFrame, g0_2.b(s1.m_2.b, unit, pointerInputHandler), composer18, 56);
                } else {
                    composerImpl6.T();
                }
                return unit;
            case 18:
                Picture picture = (Picture) obj4;
                p_2 modifier = (p_2) obj3;
                n_2 composer19 = (n_2) obj;
                ((Integer) obj2).getClass();
                DialogDefaults.drawModelPanel(picture, modifier, composer19, u_2.H(49));
                return unit;
            case 19:
                ToneOption toneOption = (ToneOption) obj4;
                p_2 modifier2 = (p_2) obj3;
                n_2 composer20 = (n_2) obj;
                ((Integer) obj2).getClass();
                ToneChipKt.ToneIcon(toneOption, modifier2, composer20, u_2.H(7));
                return unit;
            case 20:
                Function0 function07 = (Function0) obj3;
                m1.d_2 composableLambda3 = (m1.d_2) obj4;
                n_2 composer21 = (n_2) obj;
                int intValue7 = ((Integer) obj2).intValue();
                if ((intValue7 & 3) != 2) {
                    z = true;
                }
                m0_2 composerImpl7 = (m0_2) composer21;
                if (composerImpl7.Q(intValue7 & 1, z)) {
                    c0.f0_2 fill = c0.a2_2.c;
                    s0_2 measurePolicy = c0.r_2.d(s1.c_2.i, false);
                    // Folds the 64-bit T into an int as (int)(v ^ (v >>> 32)); for example, T =
                    // 0x100000002 gives 3.
                    int compositeKeyHash = Long.hashCode(composerImpl7.T);
                    v1_2 localMap = composerImpl7.m();
                    p_2 boxModifier = s1.a_2.c(composer21, fill);
                    s2.g_2.h.getClass();
                    s2.e_2 nodeFactory = s2.f_2.b;
                    composerImpl7.c0();
                    // One of l(nodeFactory) or m0() runs depending on S, never both.
                    if (composerImpl7.S) {
                        composerImpl7.l(nodeFactory);
                    } else {
                        composerImpl7.m0();
                    }
                    // These setters run in a fixed sequence after the branch above and before any
                    // child content. Keep all the steps from c0() to q(true) together and in this
                    // order.
                    u_2.F(composer21, measurePolicy, s2.f_2.f);
                    u_2.F(composer21, localMap, s2.f_2.e);
                    u_2.w(composer21, compositeKeyHash, s2.f_2.g);
                    u_2.B(composer21, s2.f_2.h);
                    u_2.F(composer21, boxModifier, s2.f_2.d);
                    // ScrimOverlay is emitted before the provided content.
                    Dialogs.ScrimOverlay(function07, composer21, 0);
                    // Content inside this call sees inDialogLocal as true. The captured lambda is
                    // wrapped with the fixed key 1874961425.
                    u_2.a(Dialogs.inDialogLocal.a(Boolean.TRUE), m1.i_2.d(1874961425, new l0_2(composableLambda3, 7), composer21), composer21, 56);
                    composerImpl7.q(true);
                } else {
                    composerImpl7.T();
                }
                return unit;
            case 21:
                String str5 = (String) obj4;
                AppColors colors = (AppColors) obj3;
                n_2 composer22 = (n_2) obj;
                int intValue8 = ((Integer) obj2).intValue();
                if ((intValue8 & 3) != 2) {
                    z = true;
                }
                m0_2 composerImpl8 = (m0_2) composer22;
                if (composerImpl8.Q(intValue8 & 1, z)) {
                    // The text uses subtitleLarge in the graphite colour, with the value 1 in the
                    // fifth position.
                    DatePickerComposables.StyledText(str5, TextStyles.subtitleLarge, null, colors.graphite, 1, null, false, composer22, 24576, 100);
                } else {
                    composerImpl8.T();
                }
                return unit;
            case 22:
                s_2 color = (s_2) obj4;
                p_2 modifier3 = (p_2) obj3;
                n_2 composer23 = (n_2) obj;
                ((Integer) obj2).getClass();
                ComponentsKt.Avatar(color, modifier3, composer23, u_2.H(49));
                return unit;
            case 23:
                AppColors colors2 = (AppColors) obj4;
                m1.d_2 composableLambda4 = (m1.d_2) obj3;
                n_2 composer24 = (n_2) obj;
                int intValue9 = ((Integer) obj2).intValue();
                if ((intValue9 & 3) != 2) {
                    z = true;
                }
                m0_2 composerImpl9 = (m0_2) composer24;
                if (composerImpl9.Q(intValue9 & 1, z)) {
                    x_2 contentColorLocal = x0.j_2.a;
                    // Content inside this call sees the colour set's contentColor, wrapped in s_2.
                    u_2.a(contentColorLocal.a(new s_2(colors2.contentColor)), composableLambda4, composer24, 8);
                } else {
                    composerImpl9.T();
                }
                return unit;
            case 24:
                PlanDetailsViewModel planDetailsViewModel = (PlanDetailsViewModel) obj4;
                Function0 function08 = (Function0) obj3;
                n_2 composer25 = (n_2) obj;
                ((Integer) obj2).getClass();
                CatalogScreens.ReceiptScreen(planDetailsViewModel, function08, composer25, u_2.H(9));
                return unit;
            case 25:
                ClaimHistoryUiState claimHistoryUiState = (ClaimHistoryUiState) obj4;
                Function0 function09 = (Function0) obj3;
                n_2 composer26 = (n_2) obj;
                ((Integer) obj2).getClass();
                OrderComposables.showListFooter(claimHistoryUiState, function09, composer26, u_2.H(1));
                return unit;
            case 26:
                IndicatorScope indicatorScope = (IndicatorScope) obj4;
                OrderDetailViewModel orderDetailViewModel = (OrderDetailViewModel) obj3;
                n_2 composer27 = (n_2) obj;
                ((Integer) obj2).getClass();
                CommercialOfferScreensKt.RemovalState(indicatorScope, orderDetailViewModel, composer27, u_2.H(65));
                return unit;
            case 27:
                FailedOfferState failedState = (FailedOfferState) obj4;
                OrderDetailViewModel orderDetailViewModel2 = (OrderDetailViewModel) obj3;
                n_2 composer28 = (n_2) obj;
                ((Integer) obj2).getClass();
                CommercialOfferScreensKt.RetryContent(failedState, orderDetailViewModel2, composer28, u_2.H(65));
                return unit;
            case 28:
                OrderEventSink orderEventSink = (OrderEventSink) obj4;
                d3_2 state2 = (f1_2) obj3;
                n_2 composer29 = (n_2) obj;
                int intValue10 = ((Integer) obj2).intValue();
                if ((intValue10 & 3) != 2) {
                    z = true;
                }
                m0_2 composerImpl10 = (m0_2) composer29;
                if (composerImpl10.Q(intValue10 & 1, z)) {
                    // Both sections get the same state type, but the state is read separately for
                    // each call.
                    PrintPreviewComponents.PrintOptionsSection((GlazingSection) state2.getValue(), orderEventSink, composer29, 0);
                    PrintPreviewComponents.PrintErrorBanner((GlazingSection) state2.getValue(), orderEventSink, composer29, 0);
                } else {
                    composerImpl10.T();
                }
                return unit;
            default:
                // Also reached by any caseId not listed above.
                IntroFrame introFrame2 = (IntroFrame) obj4;
                p_2 modifier4 = (p_2) obj3;
                n_2 composer30 = (n_2) obj;
                ((Integer) obj2).getClass();
                IntroComposables.drawLogo(introFrame2, modifier4, composer30, u_2.H(57));
                return unit;
        }
    }
}
