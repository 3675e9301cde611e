/*
 * A Function2 that takes a Composer and an Integer and calls one of three composables with two
 * captured Strings and a Function0. Id 0 calls StateViews.ErrorMessage, id 1 calls
 * OrderPaymentUiKt.ActionRow, and any other id calls CommercialOfferScreensKt.ActionButton. Each
 * passes $changed with bit 1 set through u_2.H.
 */
package app.order;

import androidx.compose.runtime.Composer;
import app.documents.quotation.CommercialOfferScreensKt;
import app.orders.ui.OrderPaymentUiKt;
import app.flow.u_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final int $r8$classId;
    public final Function0 $content;
    public final int $changed;
    /**
     * $data and $modifier are both Strings, forwarded as the first and second arguments whatever
     * their names suggest.
     */
    public final String $data;
    public final String $modifier;

    public TextLambda(String str, String str2, Function0 function0, int i, int i2) {
        this.$r8$classId = i2;
        this.$data = str;
        this.$modifier = str2;
        this.$content = function0;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                StateViews.ErrorMessage(this.$data, this.$modifier, this.$content, composer, u_2.H(this.$changed | 1));
                break;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                OrderPaymentUiKt.ActionRow(this.$data, this.$modifier, this.$content, composer2, u_2.H(this.$changed | 1));
                break;
            default:
                ((Integer) obj2).getClass();
                // The Composer is cast inline here, so a null Integer fails before a bad Composer
                // would.
                CommercialOfferScreensKt.ActionButton(this.$data, this.$modifier, this.$content, (Composer) obj, u_2.H(this.$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
