/*
 * Produces one of 29 values on demand. The kind fixed at construction picks a branch of invoke,
 * which callers of the za.a_2 interface call with no arguments. Kinds 0 to 19 each return a new
 * d_2 built from an element serializer and 0. The element serializer is either a
 * kotlinx.serialization generated $serializer singleton or one of p1_2.a and l0_2.a. Kinds 20 to
 * 28 return static fields, new objects or null, and any other kind throws.
 */
package app.serializers;

import app.flow.e3_2;
import app.flow.x_2;

import com.welnomex.mobile.feature.calculations.data.DimensionWarning;
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem;
import com.welnomex.mobile.feature.calculations.data.PelvaBexListResponse;
import com.welnomex.mobile.feature.calculations.data.SlidingCapabilityDto;
import com.welnomex.mobile.feature.calculations.data.ValidateCalculationResponse;
import com.welnomex.mobile.feature.calculations.data.LanviTixListItemSerializers;
import com.welnomex.mobile.feature.calculations.data.PelvaBexListResponseSerializers;
import com.welnomex.mobile.feature.calculations.data.SlidingCapabilityDtoSerializers;
import com.welnomex.mobile.feature.calculations.data.ValidateCalculationResponseSerializers;
import com.welnomex.mobile.feature.finance.data.ProfitReportBreakdownItem;
import com.welnomex.mobile.feature.finance.data.ProfitReportResponse;
import com.welnomex.mobile.feature.finance.data.ProfitReportResponseSerializer;
import com.welnomex.mobile.feature.production.data.AddCustomStockLengthRequest;
import com.welnomex.mobile.feature.production.data.CuttableMaterial;
import com.welnomex.mobile.feature.production.data.CuttableMaterialGroup;
import com.welnomex.mobile.feature.production.data.CuttableMaterialsResponse;
import com.welnomex.mobile.feature.production.data.OrderCustomStockLength;
import com.welnomex.mobile.feature.production.data.ProductionBoardResponse;
import com.welnomex.mobile.feature.production.data.ProductionOrder;
import com.welnomex.mobile.feature.production.data.ReplaceCustomStockLengthsRequest;
import com.welnomex.mobile.feature.production.data.StatusChangeResponse;
import com.welnomex.mobile.feature.production.data.StockLengthCoverage;
import com.welnomex.mobile.feature.production.data.StockLengthGroup;
import com.welnomex.mobile.feature.production.data.StockLengthOption;
import com.welnomex.mobile.feature.production.data.StockLengthSkipped;
import com.welnomex.mobile.feature.production.data.StockLengthSuggestionResponse;
import com.welnomex.mobile.feature.production.data.StockLengthSystem;
import com.welnomex.mobile.feature.production.data.StockLengthUncounted;
import com.welnomex.mobile.feature.production.data.StockLengthWarning;
import com.welnomex.mobile.feature.production.data.StockWarning;
import com.welnomex.mobile.feature.production.data.StockLengthOptionCompanion;
import com.welnomex.mobile.feature.production.data.StockLengthSuggestionResponseCompanion;
import com.welnomex.mobile.feature.production.data.StockLengthSystemCompanion;
import com.welnomex.mobile.feature.production.data.CuttableMaterialCompanion;
import com.welnomex.mobile.feature.production.data.CuttableMaterialGroupCompanion;
import com.welnomex.mobile.feature.production.data.CuttableMaterialsResponseCompanion;
import com.welnomex.mobile.feature.production.data.OrderCustomStockLengthCompanion;
import com.welnomex.mobile.feature.production.data.ProductionBoardResponseCompanion;
import com.welnomex.mobile.feature.production.data.ReplaceCustomStockLengthsRequestCompanion;
import com.welnomex.mobile.feature.production.data.StatusChangeResponseCompanion;
import com.welnomex.mobile.feature.production.data.StockLengthCoverageCompanion;

import app.concurrent.n0_2;

import lc.d_2;
import lc.l0_2;
import lc.p1_2;

import org.koin.viewmodel.BundleExtKt;

import app.ui3.y1_2;

import v0.x0_2;
import v0.y0_2;

import q1.q;

public final class SerializerFactory implements za.a_2 {
    /**
     * Selects the branch of invoke. The field is final, so it never changes after construction,
     * and any kind outside 0 to 28 reaches the default throw.
     */
    public final int kind;

    public SerializerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // No range check happens before this switch, so a bad kind only shows up when invoke runs,
        // not when the factory is constructed.
        switch (this.kind) {
            case 0:
                LanviTixListItemSerializers companion = LanviTixListItem.Companion;
                // Kinds 0, 1 and 3 build the same combination, d_2 over p1_2.a with 0. Each call
                // still creates a fresh instance, so no two invocations share one.
                return new d_2(p1_2.a, 0);
            case 1:
                LanviTixListItemSerializers companionA0 = LanviTixListItem.Companion;
                return new d_2(p1_2.a, 0);
            case 2:
                PelvaBexListResponseSerializers companionA1 = PelvaBexListResponse.Companion;
                // Kind 2 uses a generated $serializer singleton as the element, here
                // LanviTixListItem's, instead of one of the shared p1_2.a or l0_2.a values.
                return new d_2(LanviTixListItem.$serializer.INSTANCE, 0);
            case 3:
                SlidingCapabilityDtoSerializers companionA2 = SlidingCapabilityDto.Companion;
                return new d_2(p1_2.a, 0);
            case 4:
                ValidateCalculationResponseSerializers companionA3 = ValidateCalculationResponse.Companion;
                return new d_2(DimensionWarning.$serializer.INSTANCE, 0);
            case 5:
                ProfitReportResponseSerializer companionA4 = ProfitReportResponse.Companion;
                return new d_2(ProfitReportBreakdownItem.$serializer.INSTANCE, 0);
            case 6:
                CuttableMaterialCompanion companionA5 = CuttableMaterial.Companion;
                // Kinds 6 and 13 share l0_2.a as the element, in the same way that kinds 0, 1 and
                // 3 share p1_2.a.
                return new d_2(l0_2.a, 0);
            case 7:
                CuttableMaterialGroupCompanion companionA6 = CuttableMaterialGroup.Companion;
                return new d_2(CuttableMaterial.$serializer.INSTANCE, 0);
            case 8:
                CuttableMaterialsResponseCompanion companionA7 = CuttableMaterialsResponse.Companion;
                return new d_2(CuttableMaterialGroup.$serializer.INSTANCE, 0);
            case 9:
                OrderCustomStockLengthCompanion companionA8 = OrderCustomStockLength.Companion;
                return new d_2(StockLengthWarning.$serializer.INSTANCE, 0);
            case 10:
                ProductionBoardResponseCompanion companionA9 = ProductionBoardResponse.Companion;
                // Worked example: new SerializerFactory(10).invoke() returns new
                // d_2(ProductionOrder.$serializer.INSTANCE, 0).
                return new d_2(ProductionOrder.$serializer.INSTANCE, 0);
            case 11:
                ReplaceCustomStockLengthsRequestCompanion companionA10 = ReplaceCustomStockLengthsRequest.Companion;
                return new d_2(AddCustomStockLengthRequest.$serializer.INSTANCE, 0);
            case 12:
                StatusChangeResponseCompanion companionA11 = StatusChangeResponse.Companion;
                return new d_2(StockWarning.$serializer.INSTANCE, 0);
            case 13:
                StockLengthCoverageCompanion companionA12 = StockLengthCoverage.Companion;
                return new d_2(l0_2.a, 0);
            case 14:
                StockLengthOptionCompanion companionA13 = StockLengthOption.Companion;
                return new d_2(StockLengthSystem.$serializer.INSTANCE, 0);
            case 15:
                StockLengthSuggestionResponseCompanion companionA14 = StockLengthSuggestionResponse.Companion;
                // Kinds 15 to 18 all fall under StockLengthSuggestionResponse, but each wraps a
                // different element serializer. The kind number, not the owning type, decides
                // which one a caller gets.
                return new d_2(StockLengthOption.$serializer.INSTANCE, 0);
            case 16:
                StockLengthSuggestionResponseCompanion companionA15 = StockLengthSuggestionResponse.Companion;
                return new d_2(StockLengthSkipped.$serializer.INSTANCE, 0);
            case 17:
                StockLengthSuggestionResponseCompanion companionA16 = StockLengthSuggestionResponse.Companion;
                return new d_2(StockLengthCoverage.$serializer.INSTANCE, 0);
            case 18:
                StockLengthSuggestionResponseCompanion companionA17 = StockLengthSuggestionResponse.Companion;
                return new d_2(StockLengthUncounted.$serializer.INSTANCE, 0);
            case 19:
                StockLengthSystemCompanion companionA18 = StockLengthSystem.Companion;
                return new d_2(StockLengthGroup.$serializer.INSTANCE, 0);
            case 20:
                // From kind 20 on, results are not d_2 wrappers. This branch returns the static
                // t5.a_2.a, so repeated calls return whatever that field holds instead of a new
                // object.
                e3_2 cache = t5.q.a;
                return t5.a_2.a;
            case 21:
                return t5.l_2.a;
            case 22:
                float itemHeight = t6.l_2.a;
                // Kind 22 returns null, as does kind 27, so a caller of invoke must accept a null
                // result for these kinds.
                return null;
            case 23:
                // Kind 23 delegates to BundleExtKt.a() from Koin's viewmodel package and returns
                // its result unchanged.
                return BundleExtKt.a();
            case 24:
                // Kind 24 builds a q around a new y1_2(16) and calls d() on it before returning,
                // so the caller always receives the object after that call.
                q holder = new q(new y1_2(16));
                holder.d();
                return holder;
            case 25:
                sb.e_2 defaults = n0_2.a;
                // Kind 25 returns the static sb.d_2.j. sb.d_2 is a different class from the
                // imported lc.d_2 used by kinds 0 to 19.
                return sb.d_2.j;
            case 26:
                // A new x0_2 with 1L is created on each call. Kind 28 instead returns the shared
                // v0.p1_2.b field, and v0.p1_2 is a different class from the imported lc.p1_2.
                return new x0_2(1L);
            case 27:
                x_2 aSizeChangeListener = y0_2.a;
                return null;
            case 28:
                return v0.p1_2.b;
            default:
                // Any kind not listed, including negative ones, ends here with an
                // IllegalStateException, so a factory built with an unknown kind fails at its
                // first invoke.
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
        }
    }
}
