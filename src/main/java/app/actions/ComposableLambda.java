package app.actions;

import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.calculations.data.CalculationResponse;
import com.welnomex.mobile.feature.notifications.data.NotificationItem;

import java.util.List;

import app.calculation.CalculationDetailsViewModel;
import app.calculation.CalculationViewModel;
import app.calculation.DetachedContent;
import app.calculation2.CategoryTile;
import app.calculation2.NavItemKt;
import app.calculation2.WasteSectionsKt;
import app.catalog.ItemCategory;
import app.selrevio.ExtrasHeader;
import app.orders.ui.OrderDetailComposablesKt;
import app.orders.ui.PaymentScreens;
import app.orders.ui.PaymentsViewModel;
import app.orders.ui.ServicesHandlers;
import app.orders.ui.ServicesSectionState;
import app.pelvabex.ui.PelvaBexScreens;
import app.pelvabex.ui.ReadyState;
import app.pelvabex.ui.StickLengthSettingsState;
import app.pelvabex.ui.StickLengthViewModel2;
import app.shared.ComposeHelpers;

/**
 * A two-argument composable callback that dispatches on caseIndex. It holds up to four captured
 * objects, a boolean, and the caller's flags. Each constructor fixes the slot layout its case
 * expects, and the casts in invoke throw ClassCastException when a slot holds another type.
 */
public final class ComposableLambda implements za.p_2 {
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean flag;
    public final int flags;

    /**
     * The general form: caseIndex is taken as given. Case 8 keeps a String in third, so only this
     * constructor can build it.
     */
    public ComposableLambda(int flags, int caseIndex, Object first, Object second, Object third, Object fourth, boolean flag) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Always case 6. The first String parameter is stored in second and later passed as the title.
     * The next String is stored in first and becomes the subtitle.
     */
    public ComposableLambda(int flags, String second, String first, String third, za.a_2 fourth, boolean flag) {
        this.caseIndex = 6;
        this.second = second;
        this.first = first;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Always case 2, with the slot order matching the CalculationFooter arguments.
     */
    public ComposableLambda(CalculationResponse first, CalculationDetailsViewModel second, CalculationViewModel third,
            DetachedContent fourth, boolean flag, int flags) {
        this.caseIndex = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
        this.flags = flags;
    }

    /**
     * Takes caseIndex from the caller, with third typed as a callback. That suits cases 1, 5 and 7
     * but not case 8.
     */
    public ComposableLambda(Object first, boolean flag, Object second, za.a_2 third, Object fourth, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Always case 3. Note that flag is passed before the section state in the ServicesSection
     * call.
     */
    public ComposableLambda(List first, CurrencyMeta second, boolean flag, ServicesSectionState third,
            ServicesHandlers fourth, int flags) {
        this.caseIndex = 3;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Always case 4. The message is stored in second, and the two callbacks go into third and
     * fourth as onConfirm and onDismiss.
     */
    public ComposableLambda(PaymentsViewModel first, za.a_2 third, za.a_2 fourth, String second, boolean flag, int flags) {
        this.caseIndex = 4;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.flag = flag;
        this.flags = flags;
    }

    /**
     * Always case 0, the catalog product details.
     */
    public ComposableLambda(boolean flag, ItemCategory first, String second, CatalogEditState third,
            CatalogViewModel fourth, int flags) {
        this.caseIndex = 0;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Case numbers must stay in step with the constructor layouts above. In every case the
        // second argument is only type-checked as an Integer, so null throws and its value is
        // unused.
        switch (this.caseIndex) {
            case 0: {
                ItemCategory itemCategory = (ItemCategory) this.first;
                String subcategoryId = (String) this.second;
                CatalogEditState catalogEditState = (CatalogEditState) this.third;
                CatalogViewModel catalogViewModel = (CatalogViewModel) this.fourth;
                b1.n_2 composer = (b1.n_2) object;
                ((Integer) object2).intValue();
                // flags | 1 sets the low bit before it is passed to H. For example, flags 6
                // becomes 7 and flags 7 stays 7.
                CatalogComposablesKt.ProductDetails(this.flag, itemCategory, subcategoryId, catalogEditState, catalogViewModel, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 1: {
                NotificationItem notificationItem = (NotificationItem) this.first;
                za.a_2 onConfirm = (za.a_2) this.second;
                za.a_2 onCancel = (za.a_2) this.third;
                za.a_2 onDismiss = (za.a_2) this.fourth;
                b1.n_2 composer = (b1.n_2) object;
                ((Integer) object2).intValue();
                a.a_2.z(notificationItem, this.flag, onConfirm, onCancel, onDismiss, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 2: {
                CalculationResponse calculationResponse = (CalculationResponse) this.first;
                CalculationDetailsViewModel calculationDetailsViewModel = (CalculationDetailsViewModel) this.second;
                CalculationViewModel calculationViewModel = (CalculationViewModel) this.third;
                DetachedContent onRetry = (DetachedContent) this.fourth;
                b1.n_2 composer = (b1.n_2) object;
                ((Integer) object2).intValue();
                ComposeHelpers.CalculationFooter(calculationResponse, calculationDetailsViewModel, calculationViewModel, onRetry, this.flag, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 3: {
                List items = (List) this.first;
                CurrencyMeta currencyMeta = (CurrencyMeta) this.second;
                ServicesSectionState sectionState = (ServicesSectionState) this.third;
                ServicesHandlers handlers = (ServicesHandlers) this.fourth;
                b1.n_2 composer = (b1.n_2) object;
                ((Integer) object2).intValue();
                OrderDetailComposablesKt.ServicesSection(items, currencyMeta, this.flag, sectionState, handlers, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 4: {
                PaymentsViewModel paymentsViewModel = (PaymentsViewModel) this.first;
                za.a_2 onConfirm = (za.a_2) this.third;
                za.a_2 onDismiss = (za.a_2) this.fourth;
                String message = (String) this.second;
                b1.n_2 composer = (b1.n_2) object;
                ((Integer) object2).intValue();
                PaymentScreens.showConfirmAction(paymentsViewModel, onConfirm, onDismiss, message, this.flag, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 5: {
                p6.q page = (p6.q) this.first;
                p6.q1_2 tabState = (p6.q1_2) this.second;
                za.a_2 onClick = (za.a_2) this.third;
                s1.p_2 modifier = (s1.p_2) this.fourth;
                b1.n_2 composer = (b1.n_2) object;
                ((Integer) object2).getClass();
                p6.m1_2.f(page, this.flag, tabState, onClick, modifier, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 6: {
                // The title comes from second and the subtitle from first, matching the swapped
                // storage in the case-6 constructor.
                String title = (String) this.second;
                String subtitle = (String) this.first;
                String caption = (String) this.third;
                za.a_2 onClick = (za.a_2) this.fourth;
                b1.n_2 composer = (b1.n_2) object;
                ((Integer) object2).getClass();
                WasteSectionsKt.SectionHeader(title, subtitle, caption, this.flag, onClick, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 7: {
                CategoryTile tile = (CategoryTile) this.first;
                y6.c_2 tileContent = (y6.c_2) this.second;
                za.a_2 callback = (za.a_2) this.third;
                s1.p_2 modifier = (s1.p_2) this.fourth;
                b1.n_2 composer = (b1.n_2) object;
                ((Integer) object2).getClass();
                NavItemKt.renderSelectableItem(tile, this.flag, tileContent, callback, modifier, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 8: {
                Integer count = (Integer) this.first;
                String message = (String) this.second;
                // Despite its name, this value is a String, passed as the third text argument of
                // drawHeader.
                String onConfirm = (String) this.third;
                za.a_2 onCancel = (za.a_2) this.fourth;
                b1.n_2 composer = (b1.n_2) object;
                ((Integer) object2).getClass();
                ExtrasHeader.drawHeader(count, message, onConfirm, this.flag, onCancel, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            // Handles caseIndex 9 and every value not matched above, negatives included.
            default: {
                List items = (List) this.first;
                ReadyState readyState = (ReadyState) this.second;
                StickLengthSettingsState settingsState = (StickLengthSettingsState) this.third;
                StickLengthViewModel2 stickLengthViewModel = (StickLengthViewModel2) this.fourth;
                b1.n_2 composer = (b1.n_2) object;
                ((Integer) object2).intValue();
                PelvaBexScreens.StickLengthList(items, readyState, settingsState, this.flag, stickLengthViewModel, composer, b1.u_2.H(this.flags | 1));
                break;
            }
        }
        return ka.z_2.a;
    }
}
