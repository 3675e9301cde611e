/*
 * Maps an integer kind to a value that callers fetch through Function0, mostly kotlinx
 * serialization serializers. Kinds 0 to 10 give object serializers for route singletons, and 19 to
 * 28 and the default give list or map serializers over types from the calculations data package;
 * 14, 17 and 18 return other values. Route classes pass their kind into a static lazy field and
 * cast the result to KSerializer in serializer(). The factory holds no state besides kind, so
 * caching is left to those lazy fields.
 */
package app.navigation3;

import app.ui3.StateHolder;
import app.ui3.WelnoMexColors;
import app.ui3.WelnoMexWindowSize;

import com.welnomex.mobile.feature.calculations.data.CalculationListItem;
import com.welnomex.mobile.feature.calculations.data.CalculationResponse;
import com.welnomex.mobile.feature.calculations.data.CalculationsPage;
import com.welnomex.mobile.feature.calculations.data.ColorItem;
import com.welnomex.mobile.feature.calculations.data.ColorsListResponse;
import com.welnomex.mobile.feature.calculations.data.DimensionWarning;
import com.welnomex.mobile.feature.calculations.data.DoorLeafProfileDto;
import com.welnomex.mobile.feature.calculations.data.GlazingItem;
import com.welnomex.mobile.feature.calculations.data.GlazingsListResponse;
import com.welnomex.mobile.feature.calculations.data.LayoutPresetDto;
import com.welnomex.mobile.feature.calculations.data.LayoutPresetsResponse;
import com.welnomex.mobile.feature.calculations.data.OpeningSupportDto;
import com.welnomex.mobile.feature.calculations.data.LanviTixCapabilitiesDto;
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem;

import java.lang.annotation.Annotation;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.internal.StringSerializer;

import kotlin.jvm.functions.Function0;

public final class RouteSerializerFactory implements Function0 {
    /**
     * Fixed at construction and read on every invoke(); for example 9 yields TeamRoute's
     * serializer, while 12, having no case, yields the list-of-String one.
     */
    public final int kind;

    /**
     * kind is never validated; values outside 0 to 28 (and the kinds without a case) fall through to
     * the default branch instead of failing.
     */
    public RouteSerializerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Most calls build a new result; only kinds 17 and 18 hand back the same shared field
        // object each time.
        switch (this.kind) {
            // Cases 0 to 10 build route serializers; the string is the serial name under
            // com.welnomex.mobile.app, not this package, and renaming it changes the encoded form.
            case 0:
                // ObjectSerializer encodes the object as an empty structure and decodes by
                // returning NotificationsRoute.INSTANCE, so a round trip never creates another
                // instance; the empty annotation array adds none to the descriptor.
                return new ObjectSerializer("com.welnomex.mobile.app.NotificationsRoute", NotificationsRoute.INSTANCE, new Annotation[0]);
            case 1:
                return new ObjectSerializer("com.welnomex.mobile.app.OrdersRoute", OrdersRoute.INSTANCE, new Annotation[0]);
            case 2:
                return new ObjectSerializer("com.welnomex.mobile.app.PricingRulesRoute", PricingRulesRoute.INSTANCE, new Annotation[0]);
            case 3:
                return new ObjectSerializer("com.welnomex.mobile.app.ProductionRoute", ProductionRoute.INSTANCE, new Annotation[0]);
            case 4:
                return new ObjectSerializer("com.welnomex.mobile.app.PelvaBexRoute", PelvaBexRoute.INSTANCE, new Annotation[0]);
            case 5:
                return new ObjectSerializer("com.welnomex.mobile.app.RemnantReceiptRoute", RemnantReceiptRoute.INSTANCE, new Annotation[0]);
            case 6:
                return new ObjectSerializer("com.welnomex.mobile.app.StickLengthsRoute", StickLengthsRoute.INSTANCE, new Annotation[0]);
            case 7:
                return new ObjectSerializer("com.welnomex.mobile.app.SupportRoute", SupportRoute.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer("com.welnomex.mobile.app.SurchargesRoute", SurchargesRoute.INSTANCE, new Annotation[0]);
            case 9:
                return new ObjectSerializer("com.welnomex.mobile.app.TeamRoute", TeamRoute.INSTANCE, new Annotation[0]);
            case 10:
                // Kind 10 is the last route case; 11 to 13 have no case and reach the default
                // list-of-String serializer.
                return new ObjectSerializer("com.welnomex.mobile.app.TenantSettingsRoute", TenantSettingsRoute.INSTANCE, new Annotation[0]);
            case 14:
                // Kind 14 returns a newly constructed StateHolder on each call.
                return new StateHolder();
            case 17:
                {
                    // Returns the static dark field itself, so repeated calls for 17 give one
                    // shared object.
                    return WelnoMexColors.dark;
                }
            case 18:
                {
                    // Likewise 18 returns the shared phoneSize field; 15 and 16 have no case and
                    // fall to the default.
                    return WelnoMexWindowSize.phoneSize;
                }
            case 19:
                {
                    CalculationResponse.Companion companion = CalculationResponse.Companion;
                    // A serializer for a list of DimensionWarning, taking the element serializer
                    // from that type's companion.
                    return new ArrayListSerializer(DimensionWarning.Companion.serializer());
                }
            case 20:
                {
                    CalculationsPage.Companion companion = CalculationsPage.Companion;
                    // A list of CalculationListItem, with the element serializer from its
                    // companion.
                    return new ArrayListSerializer(CalculationListItem.Companion.serializer());
                }
            case 21:
                {
                    ColorsListResponse.Companion companion = ColorsListResponse.Companion;
                    // Kinds 21 and 22 follow the same list pattern for ColorItem and GlazingItem
                    // elements.
                    return new ArrayListSerializer(ColorItem.Companion.serializer());
                }
            case 22:
                {
                    GlazingsListResponse.Companion companion = GlazingsListResponse.Companion;
                    return new ArrayListSerializer(GlazingItem.Companion.serializer());
                }
            case 23:
                {
                    LayoutPresetDto.Companion companion = LayoutPresetDto.Companion;
                    // Kinds 23, 25, 26 and the default all wrap StringSerializer.INSTANCE, so only
                    // the list wrapper is new and their results encode the same way.
                    return new ArrayListSerializer(StringSerializer.INSTANCE);
                }
            case 24:
                {
                    LayoutPresetsResponse.Companion companion = LayoutPresetsResponse.Companion;
                    // Kind 24 serializes a list of LayoutPresetDto through its companion's
                    // serializer.
                    return new ArrayListSerializer(LayoutPresetDto.Companion.serializer());
                }
            case 25:
                {
                    OpeningSupportDto.Companion companion = OpeningSupportDto.Companion;
                    return new ArrayListSerializer(StringSerializer.INSTANCE);
                }
            case 26:
                {
                    LanviTixCapabilitiesDto.Companion companion = LanviTixCapabilitiesDto.Companion;
                    return new ArrayListSerializer(StringSerializer.INSTANCE);
                }
            // Encodes a map from String keys to OpeningSupportDto values and decodes into a
            // LinkedHashMap, which keeps entry order.
            case 27:
                {
                    LanviTixCapabilitiesDto.Companion companion = LanviTixCapabilitiesDto.Companion;
                    // Unlike its neighbours, this case takes two serializers: a map keyed by String.
                    return new LinkedHashMapSerializer(StringSerializer.INSTANCE, OpeningSupportDto.Companion.serializer());
                }
            case 28:
                {
                    LanviTixCapabilitiesDto.Companion companion = LanviTixCapabilitiesDto.Companion;
                    // Kind 28, the highest kind with a case, gives a list of DoorLeafProfileDto.
                    return new ArrayListSerializer(DoorLeafProfileDto.Companion.serializer());
                }
            default:
                {
                    LanviTixListItem.Companion companion = LanviTixListItem.Companion;
                    // Every unmatched kind lands here, negative ones included, for example -1 or
                    // 100, and gets a list-of-String serializer.
                    return new ArrayListSerializer(StringSerializer.INSTANCE);
                }
        }
    }
}
