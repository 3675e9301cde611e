/*
 * Packs one of six composable calls, each taking seven arguments, into a callback that takes a
 * Composer and an int. Seven object slots and a changed mask are captured at construction. invoke
 * casts the slots to the types the chosen target expects and forwards them, with the mask's low
 * bit set and passed through updateChangedFlags. The casts happen only inside invoke, so a slot of
 * the wrong type surfaces as ClassCastException during composition, not at construction. Every
 * branch returns Unit.
 */
package app.sketch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.calculation2.ExtrasActions;
import app.calculation2.MaterialsSheet;
import app.calculation2.PassportChips;
import app.selrevio.ColorSelectionKt;
import app.selrevio.SelreVioActions;
import app.selrevio.SelreVioSelection;
import app.selrevio.ExtrasSheetContext;
import app.order.ApiClient;
import app.order.ui.CatalogScreens;
import app.sliding.AccessoryBuilder;
import app.sliding.GearGateSet;
import app.settings.ActionDispatcher2;
import app.settings.CalculatorCallbackAdapter;
import app.ui3.Dialogs;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.calculations.data.LanviTixListItem;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import sketch.DimensionPlate;

public final class DispatchAction implements Function2 {
    /**
     * Picks the target: 0 ComposerKeyTag.render, 1 Dialogs.AlertContent, 2
     * MaterialsSheet.PlateSheet, 3 ProfileColorScreen, 4 AccessoriesSheet, and any other value
     * renderSizeSections.
     */
    public final int variant;
    /**
     * The slots are not read in field order. Most branches read them as second, third, first,
     * fourth, sixth, fifth, seventh. Variant 2 reads first, second, third, fourth, sixth, fifth,
     * seventh.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;
    /**
     * Changed mask for the forwarded call. Only its low bit is forced on before it is rewritten.
     */
    public final int changed;

    /**
     * Fixed to variant 2. The slot assignments make this parameter order match the argument order
     * PlateSheet reads, so num becomes its first argument and function12 its last.
     */
    public DispatchAction(Integer num, Integer num2, String str, PassportChips passportChips, Function1 function1, Modifier modifier, Function1 function12, int i) {
        this.variant = 2;
        this.first = num;
        this.second = num2;
        this.third = str;
        this.fourth = passportChips;
        this.sixth = function1;
        this.fifth = modifier;
        this.seventh = function12;
        this.changed = i;
    }

    /**
     * General form: i2 is the variant and i is the mask. obj goes to second, obj3 to first and
     * obj6 to fifth. Because the non-2 branches read slots in the order second, third, first,
     * fourth, sixth, fifth, seventh, obj through obj7 reach the target in parameter order. For
     * variant 0, obj becomes render's first argument and obj7 its seventh.
     */
    public DispatchAction(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i, int i2) {
        this.variant = i2;
        this.second = obj;
        this.third = obj2;
        this.first = obj3;
        this.fourth = obj4;
        this.sixth = obj5;
        this.fifth = obj6;
        this.seventh = obj7;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                c0.v_2 scope = (c0.v_2) this.second;
                DimensionPlate dimensionPlate = (DimensionPlate) this.third;
                Integer num = (Integer) this.first;
                CalculatorCallbackAdapter calculatorCallbackAdapter = (CalculatorCallbackAdapter) this.fourth;
                ActionDispatcher2 actionDispatcher2 = (ActionDispatcher2) this.sixth;
                Function1 function1 = (Function1) this.fifth;
                Function1 function12 = (Function1) this.seventh;
                ((Number) obj2).intValue();
                // The stored mask gets its low bit set before updateChangedFlags, so the forwarded
                // call always sees that bit on.
                ComposerKeyTag.render(scope, dimensionPlate, num, calculatorCallbackAdapter, actionDispatcher2, function1, function12, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                String str = (String) this.second;
                String str2 = (String) this.third;
                Function0 function0 = (Function0) this.first;
                Modifier modifier = (Modifier) this.fourth;
                Function2 function2 = (Function2) this.sixth;
                Function2 function22 = (Function2) this.fifth;
                m1.d_2 content = (m1.d_2) this.seventh;
                ((Number) obj2).intValue();
                Dialogs.AlertContent(str, str2, function0, modifier, function2, function22, content, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                Integer num2 = (Integer) this.first;
                Integer num3 = (Integer) this.second;
                String str3 = (String) this.third;
                PassportChips passportChips = (PassportChips) this.fourth;
                Function1 function13 = (Function1) this.sixth;
                Modifier modifier2 = (Modifier) this.fifth;
                Function1 function14 = (Function1) this.seventh;
                ((Number) obj2).intValue();
                // Here first and second are the two Integers, in that order, matching num and num2
                // from the dedicated constructor.
                MaterialsSheet.PlateSheet(num2, num3, str3, passportChips, function13, modifier2, function14, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                List list = (List) this.second;
                List list2 = (List) this.third;
                LanviTixListItem lanviTixListItem = (LanviTixListItem) this.first;
                SelreVioSelection selreVioSelection = (SelreVioSelection) this.fourth;
                CurrencyMeta currencyMeta = (CurrencyMeta) this.sixth;
                SelreVioActions selreVioActions = (SelreVioActions) this.fifth;
                Function0 function02 = (Function0) this.seventh;
                ((Number) obj2).intValue();
                ColorSelectionKt.ProfileColorScreen(list, list2, lanviTixListItem, selreVioSelection, currencyMeta, selreVioActions, function02, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                ApiClient apiClient = (ApiClient) this.second;
                AccessoryBuilder accessoryBuilder = (AccessoryBuilder) this.third;
                GearGateSet gearGateSet = (GearGateSet) this.first;
                CurrencyMeta currencyMeta2 = (CurrencyMeta) this.fourth;
                ExtrasSheetContext extrasSheetContext = (ExtrasSheetContext) this.sixth;
                ExtrasActions extrasActions = (ExtrasActions) this.fifth;
                Function0 function03 = (Function0) this.seventh;
                ((Number) obj2).intValue();
                CatalogScreens.AccessoriesSheet(apiClient, accessoryBuilder, gearGateSet, currencyMeta2, extrasSheetContext, extrasActions, function03, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                List list3 = (List) this.second;
                AccessoryBuilder accessoryBuilder2 = (AccessoryBuilder) this.third;
                GearGateSet gearGateSet2 = (GearGateSet) this.first;
                CurrencyMeta currencyMeta3 = (CurrencyMeta) this.fourth;
                ExtrasSheetContext extrasSheetContext2 = (ExtrasSheetContext) this.sixth;
                ExtrasActions extrasActions2 = (ExtrasActions) this.fifth;
                Map map = (Map) this.seventh;
                ((Number) obj2).intValue();
                // In this branch the seventh slot is a Map, while branch 4 reads it as a
                // Function0, so one slot position carries different types per variant.
                CatalogScreens.renderSizeSections(list3, accessoryBuilder2, gearGateSet2, currencyMeta3, extrasSheetContext2, extrasActions2, map, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
