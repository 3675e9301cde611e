/*
 * Produces one of several values on demand, chosen by the integer kind fixed at construction. Each
 * call to invoke switches on kind and either builds a list serializer or delegates to one static
 * method of a networking library class. Kinds 0 and 1 first read a companion object so that its
 * owning class is initialized, then wrap an element serializer in an ElementListSerializer. Kinds
 * 2 through 28 each map to a single static call. The instance keeps no mutable state, so every
 * call reruns the chosen branch and nothing is cached here.
 */
package app.network.modules;

import com.welnomex.mobile.feature.ordercost.data.BomLineCutting;
import com.welnomex.mobile.feature.ordercost.data.BomLineCuttingCompanion;
import com.welnomex.mobile.feature.ordercost.data.OrderCostBreakdownResponse;
import com.welnomex.mobile.feature.ordercost.data.OrderCostBreakdownResponseCompanion;
import com.welnomex.mobile.feature.ordercost.data.PositionCostDto;
import com.welnomex.mobile.feature.ordercost.data.RemnantUsed;

import functions.Producer;

import io.ktor.client.HttpClientConfig;
import io.ktor.client.engine.okhttp.OkHttpEngine;
import io.ktor.client.plugins.api.ClientPluginBuilder;
import io.ktor.client.plugins.api.ClientPluginInstance;
import io.ktor.client.plugins.api.CreatePluginUtilsKt;
import io.ktor.client.plugins.cache.HttpCacheEntryKt;
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage;
import io.ktor.client.request.ClientUpgradeContent;
import io.ktor.client.request.HttpRequestBuilder;
import io.ktor.client.request.forms.FormDslKt;
import io.ktor.client.utils.HeadersUtilsKt;
import io.ktor.http.Cookie;
import io.ktor.http.CookieDateParser;
import io.ktor.http.FileContentTypeKt;
import io.ktor.http.HttpHeaderValueParserKt;
import io.ktor.http.MimesKt;
import io.ktor.network.util.UtilsKt;

import serializers.ElementListSerializer;

public final class LazyFactory implements Producer {

    /**
     * Selects the branch taken by invoke; it is final, so one instance always runs the same
     * branch.
     */
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 28 are matched explicitly; any other value, such as 29 or -1, reaches the
        // default branch.
        switch (kind) {
            case 0:
                {
                    // reading the companion forces the owning class to initialize
                    BomLineCuttingCompanion companion = BomLineCutting.Companion;
                    // Builds a list serializer over RemnantUsed elements, passing 0 as the second
                    // argument exactly as kind 1 does.
                    return new ElementListSerializer(RemnantUsed.$serializer.INSTANCE, 0);
                }
            case 1:
                {
                    // Mirrors kind 0 for OrderCostBreakdownResponse, pairing the companion read
                    // with a list serializer over PositionCostDto elements.
                    OrderCostBreakdownResponseCompanion companion = OrderCostBreakdownResponse.Companion;
                    return new ElementListSerializer(PositionCostDto.$serializer.INSTANCE, 0);
                }
            case 2:
                return HttpClientConfig.f();
            case 3:
                return OkHttpEngine.t();
            case 4:
                return ClientPluginBuilder.a();
            case 5:
                return ClientPluginInstance.c();
            case 6:
                return CreatePluginUtilsKt.a();
            case 7:
                return HttpCacheEntryKt.a();
            case 8:
                return AcceptAllCookiesStorage.n();
            case 9:
                return ClientUpgradeContent.a();
            case 10:
                return HttpRequestBuilder.a();
            case 11:
                // Kinds 11 to 15 all call into FormDslKt, each through a different static method,
                // so the kind number alone decides which one runs.
                return FormDslKt.b();
            case 12:
                return FormDslKt.g();
            case 13:
                return FormDslKt.h();
            case 14:
                return FormDslKt.f();
            case 15:
                return FormDslKt.c();
            case 16:
                return HeadersUtilsKt.a();
            case 17:
                return Cookie.a();
            case 18:
                return Cookie.b();
            case 19:
                // Kinds 19 to 23 likewise share CookieDateParser and differ only in the static
                // method called.
                return CookieDateParser.f();
            case 20:
                return CookieDateParser.d();
            case 21:
                return CookieDateParser.a();
            case 22:
                return CookieDateParser.g();
            case 23:
                return CookieDateParser.b();
            case 24:
                return FileContentTypeKt.b();
            case 25:
                return FileContentTypeKt.a();
            case 26:
                return HttpHeaderValueParserKt.b();
            case 27:
                return HttpHeaderValueParserKt.a();
            case 28:
                return MimesKt.b();
            default:
                // Reached for any kind outside 0 to 28, not only for 29.
                return UtilsKt.a();
        }
    }
}
