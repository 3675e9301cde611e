package app.actions;

import app.calculation2.CounterControls;
import app.chart.CatalogEditScreen;
import core.Unit;
import api.result.CustomerScreensKt;
import functions.Function0;
import functions.Function2;
import help.HelpScreens;
import orders.OrderScreens;
import app.flow.Composer;
import app.flow.Updater;
import app.settings.TenantSettingsScreens;
import app.ui.AppUtils;
import app.formula.CommonUtils;
import widgets.TextButtons;

/**
 * Each kind renders a composable that takes name and source. Kinds 0 to 7 are listed; any other
 * value renders HelpLink.
 */
public final class ServiceCallLambda implements Function2 {
    public final int kind;
    public final String name;
    public final Function0 source;

    /**
     * The third argument is not stored; kind comes only from the fourth.
     */
    public ServiceCallLambda(String str, Function0 function0, int ignored, int kind) {
        this.kind = kind;
        this.name = str;
        this.source = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // In every branch the flags come from a constant, never from obj2.
                int flags = Updater.updateChangedFlags(1);
                AppUtils.TextAction(this.name, this.source, composer, flags);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = Updater.updateChangedFlags(1);
                CatalogEditScreen.TitledAction(this.name, this.source, composer2, flags2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags3 = Updater.updateChangedFlags(1);
                TenantSettingsScreens.SettingsLink(this.name, this.source, composer3, flags3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags4 = Updater.updateChangedFlags(1);
                CustomerScreensKt.SupportMessageCard(this.name, this.source, composer4, flags4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags5 = Updater.updateChangedFlags(1);
                OrderScreens.OrderAction(this.name, this.source, composer5, flags5);
                return Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags6 = Updater.updateChangedFlags(1);
                TextButtons.textButton(this.name, this.source, composer6, flags6);
                return Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kind 6 and the default pass 7, while the other kinds pass 1.
                int flags7 = Updater.updateChangedFlags(7);
                CounterControls.Counter(this.name, this.source, composer7, flags7);
                return Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags8 = Updater.updateChangedFlags(1);
                CommonUtils.InfoRow(this.name, this.source, composer8, flags8);
                return Unit.INSTANCE;
            default:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags9 = Updater.updateChangedFlags(7);
                HelpScreens.HelpLink(this.name, this.source, composer9, flags9);
                return Unit.INSTANCE;
        }
    }
}
