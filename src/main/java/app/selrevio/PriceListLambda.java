/*
 * Draws the add-on catalogue part of the sheet as composable content, chosen by the runtime type
 * of $uiState. EmptyMembers shows a loading note. ErrorState shows a warning that the add-ons
 * could not be loaded and the calculation can continue without them. Any other state renders the
 * size sections through CatalogScreens.renderSizeSections. After any of the three, a closing note
 * says the item price appears after calculation and that catalogue prices are listed below. Each
 * branch is wrapped in Z with its own key and a closing q(false).
 */
package app.selrevio;

import app.calculation2.ExtrasActions;
import app.formula.ComposeUiHelpers;
import app.order.ApiClient;
import app.order.EmptyMembers;
import app.order.ErrorState;
import app.order.ui.CatalogScreens;
import app.sliding.AccessoryBuilder;
import app.sliding.GearGateSet;
import app.ui3.Status;
import com.welnomex.mobile.core.money.CurrencyMeta;
import java.util.List;
import java.util.Map;

public final class PriceListLambda implements za.p_2 {
    public final ApiClient $uiState;
    public final List $this_renderSizeSections;
    public final AccessoryBuilder $style;
    public final GearGateSet $summary;
    public final CurrencyMeta $values;
    public final ExtrasSheetContext $state;
    public final ExtrasActions $modifier;
    /**
     * This is typed as Object, but the constructor always sets it from a Map, and it is cast back
     * to Map when the sections are rendered.
     */
    public final Object $map;

    public PriceListLambda(ApiClient apiClient, List list, AccessoryBuilder accessoryBuilder, GearGateSet gGateSet, CurrencyMeta currencyMeta, ExtrasSheetContext extrasSheetContext, ExtrasActions extrasActions, Map map) {
        this.$uiState = apiClient;
        this.$this_renderSizeSections = list;
        this.$style = accessoryBuilder;
        this.$summary = gGateSet;
        this.$values = currencyMeta;
        this.$state = extrasSheetContext;
        this.$modifier = extrasActions;
        this.$map = map;
    }

    @Override
    public final Object invoke(Object obj, Object objTmp) {
        b1.n_2 composer = (b1.n_2) obj;
        int intValue = (Integer) objTmp;
        b1.m0_2 impl = (b1.m0_2) composer;
        // When Q rejects the flags, nothing is drawn, not even the closing note; T is called
        // instead.
        if (impl.Q(intValue & 1, (intValue & 3) != 2)) {
            ApiClient apiClient = this.$uiState;
            if (apiClient instanceof EmptyMembers) {
                impl.Z(73335735);
                ComposeUiHelpers.InfoText("Загружаем справочник дополнений…", null, null, composer, 6, 6);
                impl.q(false);
            } else if (apiClient instanceof ErrorState) {
                impl.Z(73338193);
                ComposeUiHelpers.InfoText("Не удалось загрузить дополнения. Можно продолжить расчёт без них.", null, Status.WARNING, composer, 390, 2);
                impl.q(false);
            } else {
                impl.Z(73340957);
                // 0x240 already has bit 9 set, so a $stable of 0 or 1 both give 0x240, while a
                // $stable of 2 adds 0x400 and gives 0x640.
                int flags = 0x240 | CurrencyMeta.$stable << 9;
                CatalogScreens.renderSizeSections(this.$this_renderSizeSections, this.$style, this.$summary, this.$values, this.$state, this.$modifier, (Map) this.$map, composer, flags);
                impl.q(false);
            }
            ComposeUiHelpers.InfoText("Цена позиции появится после расчёта. Ниже показаны цены справочника для выбора дополнений.", c0.d_2.z(s1.m_2.b, 0.0F, 12, 0.0F, 4, 5), null, composer, 54, 4);
        } else {
            impl.T();
        }
        return ka.z_2.a;
    }
}
