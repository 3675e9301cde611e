/*
 * Lays out the consent screen: a tinted, padded backdrop and, inside it, a card. The card holds
 * the legal documents, the acknowledgement section, a prompt while consent is unchecked, and
 * accept and exit buttons. The six constructor values are stored and read on every invoke, and the
 * callbacks go straight to the child composables and buttons. The layout is two nested blocks,
 * each opened and configured with the same sequence of calls, and both are closed together at the
 * end.
 */
package app.legal2;

import app.flow.e3_2;
import app.flow.m0_2;
import app.flow.v1_2;

import c0.a0_2;
import c0.a2_2;
import c0.f0_2;
import c0.g1;
import c0.z_2;

import app.modules.DispatchLambda;

import app.layout3.s0_2;

import app.shared.ComposeHelpers;

import ui.AppColors;
import app.ui3.ComponentsKt2;
import app.ui3.DatePickerComposables;
import app.ui3.DoorIndicator;
import ui.TextStyles;

import z1.i0_2;
import z1.s_2;
import z1.y_2;

public final class ConsentScreen implements za.p_2 {
    public final CompanyLegalUiState consentState;
    public final za.a_2 onConsentChanged;
    public final za.a_2 onAccept;
    public final za.l_2 onLinkClick;
    public final za.a_2 onAcceptAndContinue;
    public final za.a_2 onExit;

    public ConsentScreen(
            CompanyLegalUiState consentState,
            za.a_2 onConsentChanged,
            za.a_2 onAccept,
            za.l_2 onLinkClick,
            za.a_2 onAcceptAndContinue,
            za.a_2 onExit
    ) {
        this.consentState = consentState;
        this.onConsentChanged = onConsentChanged;
        this.onAccept = onAccept;
        this.onLinkClick = onLinkClick;
        this.onAcceptAndContinue = onAcceptAndContinue;
        this.onExit = onExit;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        b1.n_2 composer = (b1.n_2) composerValue;
        int flags = (Integer) flagsValue;
        m0_2 composerImpl = (m0_2) composer;
        // The check receives the lowest flags bit and whether the low two bits differ from 2. When
        // it returns false, only T is called and nothing below runs; for example, flags 2 gives
        // bit 0 and a false second argument.
        if (!composerImpl.Q(flags & 1, (flags & 3) != 2)) {
            composerImpl.T();
        } else {
            f0_2 modifier = a2_2.c;
            e3_2 paperProvider = DoorIndicator.provider;
            // Backdrop: the ink colour at half alpha.
            long scrim = s_2.b(0.5F, ((AppColors) composerImpl.k(paperProvider)).ink);
            i0_2 backdropBrush = y_2.b;
            s1.p_2 withBackdrop = w.n_2.d(modifier, scrim, backdropBrush);
            s1.p_2 withMargin = c0.d_2.D(withBackdrop, c0.c_2.e(composer).l);
            s1.p_2 padded = c0.d_2.v(withMargin, 16);

            s0_2 measurePolicy = c0.r_2.d(s1.c_2.m, false);
            // This hash is stored under s2.f_2.g, together with the measure policy, composition
            // context and modifier of this block.
            int costumeHashA = Long.hashCode(composerImpl.T);
            v1_2 compositionContext = composerImpl.m();
            s1.p_2 rootModifier = s1.a_2.c(composer, padded);
            s2.e_2 nodeFactory = s2.f_2.b;
            // Opening sequence for the outer block: c0, then l with the node factory when S is
            // true or m0 otherwise, then the F, w and B calls. The row block below repeats the
            // same sequence with its own values.
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.m0();
            }
            b1.u_2.F(composer, measurePolicy, s2.f_2.f);
            b1.u_2.F(composer, compositionContext, s2.f_2.e);
            b1.u_2.w(composer, costumeHashA, s2.f_2.g);
            b1.u_2.B(composer, s2.f_2.h);
            b1.u_2.F(composer, rootModifier, s2.f_2.d);

            // Card: bounded width, paper background, 1dp line border.
            s1.m_2 cardModifier = s1.m_2.b;
            s1.p_2 bounded = a2_2.l(cardModifier, 0.0F, 520, 1);
            s1.p_2 size = a2_2.c(bounded, 1.0F);
            s1.p_2 painted = w.n_2.d(size, ((AppColors) composerImpl.k(paperProvider)).paper, backdropBrush);
            s1.p_2 withBorder = w.n_2.e(painted, 1, ((AppColors) composerImpl.k(paperProvider)).line, backdropBrush);
            s1.p_2 paddedCard = c0.d_2.v(withBorder, 20);

            // Remembered lambda, created once per composition slot.
            Object nextModifier = composerImpl.N();
            if (nextModifier == b1.m_2.a) {
                nextModifier = new DispatchLambda(29);
                composerImpl.j0(nextModifier);
            }
            za.l_2 clickLambda = (za.l_2) nextModifier;

            // Combines the padded card modifier with the remembered lambda, and the row block
            // below is laid out with the result.
            s1.p_2 cardModifier2 = a3.q.a(paddedCard, clickLambda);
            a0_2 rowPolicy = z_2.a(c0.j_2.g(10), s1.c_2.u, composer, 6);
            int rowCostumeHash = Long.hashCode(composerImpl.T);
            v1_2 rowCompositionContext = composerImpl.m();
            s1.p_2 rowCardModifier = s1.a_2.c(composer, cardModifier2);
            composerImpl.c0();
            if (composerImpl.S) {
                composerImpl.l(nodeFactory);
            } else {
                composerImpl.m0();
            }
            b1.u_2.F(composer, rowPolicy, s2.f_2.f);
            b1.u_2.F(composer, rowCompositionContext, s2.f_2.e);
            b1.u_2.w(composer, rowCostumeHash, s2.f_2.g);
            b1.u_2.B(composer, s2.f_2.h);
            b1.u_2.F(composer, rowCardModifier, s2.f_2.d);

            if (!(1.0F > 0.0)) {
                d0.a_2.a("invalid weight; must be greater than zero");
            }
            // A weight of 1.0 passes the positive check above and goes to LegalDocumentsScreen as
            // its style argument.
            g1 weightModifier = new g1(1.0F, false);
            ComposeHelpers.LegalDocumentsScreen(
                    consentState,
                    onConsentChanged,
                    onAccept,
                    weightModifier,
                    composer,
                    CompanyLegalUiState.STABLE_VERSION
            );
            // Both children receive the same consentState, with the fixed flags
            // CompanyLegalUiState.STABLE_VERSION instead of values derived from flags.
            ComposeHelpers.AcknowledgementSection(consentState, onLinkClick, composer, CompanyLegalUiState.STABLE_VERSION);

            // Each branch opens a group with its own key and closes it with q(false), so the
            // checked and unchecked states keep separate slots. Only the unchecked branch shows
            // the prompt, in headlineSmall with the graphite colour.
            if (!consentState.isChecked) {
                composerImpl.Z(-1231883798);
                String note = "Отметьте согласие, чтобы продолжить";
                e3_2 paperProvider2 = DoorIndicator.provider;
                DatePickerComposables.StyledText(note, TextStyles.headlineSmall, null, ((AppColors) composerImpl.k(paperProvider2)).graphite, 0, null, false, composer, 6, 116);
                composerImpl.q(false);
            } else {
                composerImpl.Z(-1231712740);
                composerImpl.q(false);
            }

            // Accept is enabled only when isSubmittable() is true and receives isSaving as its
            // saving state. Exit is enabled exactly when isSaving is false.
            boolean acceptEnabled = consentState.isSubmittable();
            boolean saving = consentState.isSaving;
            ComponentsKt2.labelledButton("Принять и продолжить", onAcceptAndContinue, null, acceptEnabled, saving, null, composer, 6, 36);
            ComponentsKt2.tonalButton("Выйти", onExit, null, !consentState.isSaving, composer, 6, 4);

            // Two closing calls, one for the row block and one for the outer block, matching the
            // two c0 openings above.
            composerImpl.q(true);
            composerImpl.q(true);
        }

        return ka.z_2.a;
    }
}
