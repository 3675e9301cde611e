/*
 * Koin definition body that builds one of four API client objects, chosen by the kind given at
 * construction. Koin calls invoke with the resolving Scope and the ParametersHolder. Each branch
 * fetches an AuthedHttpClient from that scope and passes it to the chosen constructor, so an
 * AuthedHttpClient must be resolvable there or the get call fails.
 */
package app.di3;

import api.result.AuthedHttpClient;

import app.util.HashUtil;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import inventory.api.InventoryApi;

import pelvabex.api.ApiClientHolder;

import kotlin.jvm.functions.Function2;

import app.catalog.remote.ApiClient;

import app.catalog.remote.CatalogApi;

public final class ModuleFactory implements Function2 {
    /**
     * 0 builds InventoryApi, 1 ApiClientHolder and 2 ApiClient; any other value falls through to
     * CatalogApi.
     */
    public final int kind;

    public ModuleFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Scope single = (Scope) obj;
                ParametersHolder it = (ParametersHolder) obj2;
                // The lookup key is the result of HashUtil.classOf for AuthedHttpClient, and get
                // receives no qualifier and no parameters.
                return new InventoryApi((AuthedHttpClient) single.get(HashUtil.classOf(single, "$this$single", it, "it", AuthedHttpClient.class), null, null));
            case 1:
                Scope single2 = (Scope) obj;
                ParametersHolder it2 = (ParametersHolder) obj2;
                return new ApiClientHolder((AuthedHttpClient) single2.get(HashUtil.classOf(single2, "$this$single", it2, "it", AuthedHttpClient.class), null, null));
            case 2:
                Scope single3 = (Scope) obj;
                ParametersHolder it3 = (ParametersHolder) obj2;
                return new ApiClient((AuthedHttpClient) single3.get(HashUtil.classOf(single3, "$this$single", it3, "it", AuthedHttpClient.class), null, null));
            default:
                Scope single4 = (Scope) obj;
                ParametersHolder it4 = (ParametersHolder) obj2;
                return new CatalogApi((AuthedHttpClient) single4.get(HashUtil.classOf(single4, "$this$single", it4, "it", AuthedHttpClient.class), null, null));
        }
    }
}
