package app.actions;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.welnomex.mobile.core.money.CurrencyMeta;

import app.order.ApiClient;
import app.catalog.ItemCategory;

public final class ComposableRouteLambda implements Function2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean flag;
    public final Function0 callback;
    public final Object fifth;
    public final Function2 sixth;
    public final int flags;

    /**
     * n2 becomes caseIndex and n the flags. Only 0 and 1 select the TabContent branches.
     */
    public ComposableRouteLambda(ApiClient apiClient, ItemCategory itemCategory, String string, CurrencyMeta currencyMeta, boolean bl, Function0 function0, Function1 function1, Function2 function2, int n, int n2) {
        this.caseIndex = n2;
        this.first = apiClient;
        this.second = itemCategory;
        this.third = string;
        this.fourth = currencyMeta;
        this.flag = bl;
        this.callback = function0;
        // fifth is an untyped slot, so cases 0 and 1 cast it back to Function1 before use.
        this.fifth = function1;
        this.sixth = function2;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 and 1 make the same TabContent call and differ only in their local names.
        switch (this.caseIndex) {
            case 0: {
                ItemCategory category = (ItemCategory) this.second;
                String categoryId = (String) this.third;
                CurrencyMeta currency = (CurrencyMeta) this.fourth;
                Function1 selectedTab = (Function1) this.fifth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                CatalogComposablesKt.TabContent((ApiClient) this.first, category, categoryId, currency, this.flag, this.callback, selectedTab, this.sixth, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ItemCategory category = (ItemCategory) this.second;
                String categoryId = (String) this.third;
                CurrencyMeta currency = (CurrencyMeta) this.fourth;
                Function1 onItemClick = (Function1) this.fifth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                CatalogComposablesKt.TabContent((ApiClient) this.first, category, categoryId, currency, this.flag, this.callback, onItemClick, this.sixth, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            // Every other value makes the same call as case 1.
            default: {
                ItemCategory category = (ItemCategory) this.second;
                String categoryId = (String) this.third;
                CurrencyMeta currency = (CurrencyMeta) this.fourth;
                Function1 onItemClick = (Function1) this.fifth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                CatalogComposablesKt.TabContent((ApiClient) this.first, category, categoryId, currency, this.flag, this.callback, onItemClick, this.sixth, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
