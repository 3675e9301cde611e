/*
 * Packs one of seven composable calls into a callback that takes a Composer and an int. The
 * constructor fixes a variant and up to two objects and two ints. invoke casts the objects to the
 * types that variant's target expects and forwards them, so an object of the wrong type fails with
 * ClassCastException only when invoke runs. Variant 2 returns whatever KoinApplicationKt.p
 * returns; the other branches return Unit.
 */
package app.sketch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.selrevio.QuantityControlsKt;
import app.customers.CustomerContent2;
import app.documents.quotation.CommercialOfferScreensKt;
import app.formula.ComposeUiHelpers;
import app.ui3.ComponentsKt;
import app.ui3.IconSpec;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.customers.data.CustomerSuggestItem;
import com.welnomex.mobile.feature.pricing.data.CustomerRatingItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import org.koin.compose.KoinApplicationKt;
import org.koin.core.Koin;

public final class CustomerActions implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 through 5 name specific targets, and any other value
     * falls to the quantityIcon call.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    /**
     * The two ints swap roles by variant. In variants 0 and 5, firstInt is a plain argument and
     * secondInt is the changed mask. In 1, 3, 4 and the default branch, firstInt is the changed
     * mask and secondInt is passed on untouched after it.
     */
    public final int firstInt;
    public final int secondInt;

    /**
     * Fixed to variant 5: the first int becomes the leading argument of CustomerRatingRow and the
     * second int its changed mask.
     */
    public CustomerActions(int i, CustomerRatingItem customerRatingItem, CurrencyMeta currencyMeta, int i2) {
        this.variant = 5;
        this.firstInt = i;
        this.first = customerRatingItem;
        this.second = currencyMeta;
        this.secondInt = i2;
    }

    /**
     * Fixed to variant 0: the int after the row model goes to renderStepper as-is, and the last
     * int is its changed mask.
     */
    public CustomerActions(FieldRowModel fieldRowModel, int i, SketchEditorActions sketchEditorActions, int i2) {
        this.variant = 0;
        this.first = fieldRowModel;
        this.firstInt = i;
        this.second = sketchEditorActions;
        this.secondInt = i2;
    }

    /**
     * General form: i3 is the variant, and the other four parameters fill first, second, firstInt
     * and secondInt in that order.
     */
    public CustomerActions(Object obj, Object obj2, int i, int i2, int i3) {
        this.variant = i3;
        this.first = obj;
        this.second = obj2;
        this.firstInt = i;
        this.secondInt = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                FieldRowModel fieldRowModel = (FieldRowModel) this.first;
                int i = this.firstInt;
                SketchEditorActions sketchEditorActions = (SketchEditorActions) this.second;
                ((Number) obj2).intValue();
                // The low bit of the stored mask is set with | 1 before updateChangedFlags, so the
                // forwarded call always gets a mask with that bit on.
                BoardComposables.renderStepper(fieldRowModel, i, sketchEditorActions, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            case 1:
                CustomerSuggestItem customerSuggestItem = (CustomerSuggestItem) this.first;
                Function0 function0 = (Function0) this.second;
                ((Number) obj2).intValue();
                CustomerContent2.suggestionItem(customerSuggestItem, function0, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 2:
                Koin koin = (Koin) this.first;
                Function2 function2 = (Function2) this.second;
                ((Number) obj2).intValue();
                // Unlike the other branches, this one forwards the second argument, cast to
                // Integer, so a Number of another type throws ClassCastException here. Both stored
                // ints go through without masking.
                return KoinApplicationKt.p(koin, function2, this.firstInt, this.secondInt, (Composer) obj, ((Integer) obj2).intValue());
            case 3:
                String str = (String) this.first;
                String str2 = (String) this.second;
                ((Number) obj2).intValue();
                ComponentsKt.TitleWithSubtitle(str, str2, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 4:
                String str3 = (String) this.first;
                Function0 function02 = (Function0) this.second;
                ((Number) obj2).intValue();
                CommercialOfferScreensKt.ErrorText(str3, function02, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
            case 5:
                CustomerRatingItem customerRatingItem = (CustomerRatingItem) this.first;
                CurrencyMeta currencyMeta = (CurrencyMeta) this.second;
                ((Number) obj2).intValue();
                ComposeUiHelpers.CustomerRatingRow(this.firstInt, customerRatingItem, currencyMeta, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.secondInt | 1));
                return Unit.INSTANCE;
            default:
                IconSpec iconSpec = (IconSpec) this.first;
                Modifier modifier = (Modifier) this.second;
                ((Number) obj2).intValue();
                QuantityControlsKt.quantityIcon(iconSpec, modifier, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.firstInt | 1), this.secondInt);
                return Unit.INSTANCE;
        }
    }
}
