/*
 * Two-argument callback holding up to nine captured values for one of two call sites. caseIndex 0
 * or 1 renders CatalogComposablesKt.TabContent with an API client, category, category id, currency
 * and the remaining stored values. Any other index calls x0.d0_2.a with the values from the first
 * constructor. invoke takes a composer and an Integer, casts the slots back to the types each call
 * needs, and returns ka.z_2.a.
 */
package app.actions;

import com.welnomex.mobile.core.money.CurrencyMeta;

import app.order.ApiClient;
import app.catalog.ItemCategory;

public final class ComposableRouteLambda implements za.p_2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean flag;
    public final za.a_2 callback;
    public final Object fifth;
    public final za.p_2 sixth;
    public final int flags;

    /**
     * Fixes caseIndex 2, which has no explicit case and so lands in the default branch; the slot
     * types here match the casts made there.
     */
    public ComposableRouteLambda(za.a_2 callback, s1.p_2 first, boolean flag, z1.l0_2 second, x0.a_2 third, x0.d_2 fourth, c0.p1_2 fifth, m1.d_2 sixth, int flags) {
        this.caseIndex = 2;
        this.callback = callback;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags = flags;
    }

    /**
     * caseIndex comes from n2 and must be 0 or 1. Any other value reaches the default branch,
     * whose casts expect the s1.p_2, z1.l0_2 and other types of the first constructor and would
     * throw ClassCastException on these values.
     */
    public ComposableRouteLambda(ApiClient apiClient, ItemCategory itemCategory, String string, CurrencyMeta currencyMeta, boolean bl, za.a_2 function0, za.l_2 function1, za.p_2 function2, int n, int n2) {
        this.caseIndex = n2;
        this.first = apiClient;
        this.second = itemCategory;
        this.third = string;
        this.fourth = currencyMeta;
        this.flag = bl;
        this.callback = function0;
        this.fifth = function1;
        this.sixth = function2;
        this.flags = n;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0: {
                ItemCategory category = (ItemCategory) this.second;
                String categoryId = (String) this.third;
                CurrencyMeta currency = (CurrencyMeta) this.fourth;
                za.l_2 selectedTab = (za.l_2) this.fifth;
                b1.n_2 composer = (b1.n_2) obj;
                ((Integer) obj2).intValue();
                // first is cast to ApiClient inline. The boolean and the stored callback sit
                // between the currency and the fifth slot, so the call order is first, second,
                // third, fourth, flag, callback, fifth, sixth.
                CatalogComposablesKt.TabContent((ApiClient) this.first, category, categoryId, currency, this.flag, this.callback, selectedTab, this.sixth, composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            }
            case 1: {
                ItemCategory category = (ItemCategory) this.second;
                String categoryId = (String) this.third;
                CurrencyMeta currency = (CurrencyMeta) this.fourth;
                za.l_2 onItemClick = (za.l_2) this.fifth;
                b1.n_2 composer = (b1.n_2) obj;
                ((Integer) obj2).intValue();
                CatalogComposablesKt.TabContent((ApiClient) this.first, category, categoryId, currency, this.flag, this.callback, onItemClick, this.sixth, composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            }
            default: {
                s1.p_2 modifier = (s1.p_2) this.first;
                z1.l0_2 second = (z1.l0_2) this.second;
                x0.a_2 third = (x0.a_2) this.third;
                x0.d_2 fourth = (x0.d_2) this.fourth;
                c0.p1_2 fifth = (c0.p1_2) this.fifth;
                m1.d_2 sixth = (m1.d_2) this.sixth;
                b1.n_2 composer = (b1.n_2) obj;
                ((Integer) obj2).getClass();
                // Here callback leads, followed by the modifier from first and then the boolean;
                // flags | 1 turns bit 0 on, so 8 becomes 9.
                x0.d0_2.a(this.callback, modifier, this.flag, second, third, fourth, fifth, sixth, composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            }
        }
    }
}
