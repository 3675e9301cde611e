/*
 * Renders the cutting-mode controls in one of two ways, chosen by constructor. The two-argument
 * constructor sets kind 0, where invoke draws two labeled buttons itself. The three-argument
 * constructor sets kind 1, where invoke delegates to CalculationViewState.renderCuttingMode with
 * b1.u_2.H(1).
 */
package app.selrevio;

import app.calculation2.CalculationScreens;
import app.calculation2.CuttingModeInputs;

import app.ui3.PartKind;

import app.flow.m0_2;
import app.flow.n_2;

import za.p_2;

import l6.HashUtil;

public final class CuttingModeScreen
        implements p_2 {
    public final int kind;
    public final CuttingModeInputs info;
    public final za.a_2 onClick;

    public CuttingModeScreen(CuttingModeInputs info, za.a_2 onClick) {
        super();
        kind = 0;
        this.info = info;
        this.onClick = onClick;
    }

    public CuttingModeScreen(CuttingModeInputs info, za.a_2 onClick, int i) {
        super();
        kind = 1;
        this.info = info;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        switch (kind) {
            case 0: {
                n_2 composer = (n_2) o1;
                int i = (Integer) o2;
                // The low two bits of the Integer decide drawing: a value of 2 gives shouldRender
                // false, while 0, 1 or 3 give true. forced is bit 0 alone. Q then chooses between
                // drawing and calling T.
                boolean shouldRender = (i & 3) != 2;
                int forced = i & 1;
                m0_2 composerImpl = (m0_2) composer;
                if (composerImpl.Q(forced, shouldRender)) {
                    String mode = info.mode;
                    Integer percent = info.percent;
                    String modeLabel;
                    // The mode label falls back to the fixed company-settings text when mode is
                    // null or formatStringWithPercent returns null. A null percent alone does not
                    // force the fallback, because the call still runs.
                    if (mode == null || (modeLabel = CalculationScreens.formatStringWithPercent(percent, mode)) == null) {
                        modeLabel = "Как в настройках компании";
                    }
                    PartKind modeKind = PartKind.CUTTING_MODE;
                    za.a_2 action = onClick;
                    // Both buttons share the same onClick. The mode button passes true and the
                    // percent button false, each with its own fixed int flags.
                    QuantityControlsKt.labeledActionButton("Режим отхода", modeLabel, modeKind, true, action, composer, 3462, 0);

                    String percentLabel;
                    // Example: percent 15 gives "15 %" through HashUtil.concat, while a null
                    // percent uses the same fallback text as the mode label.
                    if (percent == null || (percentLabel = HashUtil.concat(percent.intValue(), " %")) == null) {
                        percentLabel = "Как в настройках компании";
                    }

                    QuantityControlsKt.labeledActionButton("% отхода", percentLabel, PartKind.WASTE_PERCENT, false, action, composer, 390, 8);
                } else {
                    composerImpl.T();
                }
                return ka.z_2.a;
            }
        }

        // The kind 1 path. It ignores the invocation's Integer value, which is only unboxed, so a
        // null still throws.
        n_2 composer = (n_2) o1;
        ((Integer) o2).intValue();
        int $changed = b1.u_2.H(1);
        CalculationViewState.renderCuttingMode(info, onClick, composer, $changed);

        return ka.z_2.a;
    }
}
