/*
 * One Function2 class serves nine composable call sites. Each constructor stores up to four
 * objects, a boolean and change flags together with a case index. When given a Composer and an
 * Integer, invoke switches on that index, casts the stored objects back to the types that site
 * needs and makes one composable call. The typed constructors fix the index themselves (0, 2, 3,
 * 4, 6), so indices 1, 7, 8 and the default branch can be reached only through the two general
 * constructors. Every branch passes flags | 1 through updateChangedFlags as its last argument.
 */
package app.actions;

import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.calculations.data.CalculationResponse;
import com.welnomex.mobile.feature.notifications.data.NotificationItem;

import java.util.List;

import app.calculation.CalculationDetailsViewModel;
import app.calculation.CalculationViewModel;
import app.calculation.DetachedContent;
import app.calculation.CalculationState;
import app.calculation2.CategoryTile;
import app.calculation2.CommonScreensKt;
import app.calculation2.WasteSectionsKtKt;
import app.catalog.ItemCategory;
import app.selrevio.ExtrasHeader;
import app.orders.ui.OrderDetailComposablesKt;
import app.orders.ui.ServicesSectionKt;
import app.orders.ui.PaymentScreensKt;
import app.orders.ui.OrderPaymentsState;
import app.orders.ui.ServicesHandlers;
import app.orders.ui.ServicesSectionState;
import app.pelvabex.ui.PelvaBexScreens;
import app.pelvabex.ui.ReadyState;
import app.pelvabex.ui.StickLengthSettingsState;
import app.pelvabex.ui.StickLengthViewModel2;
import app.shared.ComposeHelpers;
import app.calculation.card.CardNamesKt;
import app.network2.Availability;
import app.notifications.ui.NotificationScreens;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class ComposableLambda implements Function2 {
    /**
     * Picks the branch in invoke and must match the kinds of objects stored in the four slots, or
     * the casts there throw ClassCastException.
     */
    public final int caseIndex;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The single boolean that each target takes; each branch places it at that target's own
     * parameter position.
     */
    public final boolean flag;
    /**
     * Change bits; invoke ORs in bit 0 before handing them to updateChangedFlags.
     */
    public final int flags;

    /**
     * General constructor: the caller supplies caseIndex, so it can reach any branch, including 1,
     * 7, 8 and the default one, which no typed constructor selects.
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
     * Fixes case 6. The first String parameter is stored in second and the next one in first, and
     * case 6 reads second as the title and first as the subtitle, so callers pass title, subtitle,
     * caption in that order.
     */
    public ComposableLambda(int flags, String second, String first, String third, Function0 fourth, boolean flag) {
        this.caseIndex = 6;
        this.second = second;
        this.first = first;
        this.third = third;
        this.flag = flag;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Fixes case 2, the calculation card; the slots keep parameter order.
     */
    public ComposableLambda(CalculationResponse first, CalculationDetailsViewModel second, CalculationViewModel third,
            CalculationState fourth, boolean flag, int flags) {
        this.caseIndex = 2;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flag = flag;
        this.flags = flags;
    }

    /**
     * General constructor whose third slot is typed Function0, matching branches that read third
     * as a callback, case 7 for example; caseIndex comes from the caller.
     */
    public ComposableLambda(Object first, boolean flag, Object second, Function0 third, Object fourth, int flags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
    }

    /**
     * Fixes case 3; the services list, currency metadata, section state and handlers fill the
     * slots in that order.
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
     * Fixes case 4. The message String goes to second while the two callbacks fill third and
     * fourth, which is how case 4 reads them.
     */
    public ComposableLambda(OrderPaymentsState first, Function0 third, Function0 fourth, String second, boolean flag, int flags) {
        this.caseIndex = 4;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.flag = flag;
        this.flags = flags;
    }

    /**
     * Fixes case 0; the boolean comes first here and comes first again in the ProductDetails call.
     */
    public ComposableLambda(boolean flag, ItemCategory first, String second, CatalogEditUiState third,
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
        // Each branch begins by unboxing object2 or calling getClass on it. The value itself is
        // never used, but a null or non-Integer second argument throws before any composable runs.
        switch (this.caseIndex) {
            case 0: {
                ItemCategory itemCategory = (ItemCategory) this.first;
                String subcategoryId = (String) this.second;
                CatalogEditUiState catalogEditState = (CatalogEditUiState) this.third;
                CatalogViewModel catalogViewModel = (CatalogViewModel) this.fourth;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // flags | 1 sets bit 0 before updateChangedFlags, so stored flags 6 become 7;
                // every branch below does the same.
                CatalogComposablesKt.ProductDetails(this.flag, itemCategory, subcategoryId, catalogEditState, catalogViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 1: {
                NotificationItem notificationItem = (NotificationItem) this.first;
                Function0 onConfirm = (Function0) this.second;
                Function0 onCancel = (Function0) this.third;
                Function0 onDismiss = (Function0) this.fourth;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // The boolean goes second here, between the notification and its three callbacks.
                NotificationScreens.NotificationCard(notificationItem, this.flag, onConfirm, onCancel, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 2: {
                CalculationResponse calculationResponse = (CalculationResponse) this.first;
                CalculationDetailsViewModel calculationDetailsViewModel = (CalculationDetailsViewModel) this.second;
                CalculationViewModel calculationViewModel = (CalculationViewModel) this.third;
                CalculationState onRetry = (CalculationState) this.fourth;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // Arguments go out in slot order fourth, third, first, followed by the boolean.
                CardNamesKt.duplicateAction(onRetry, calculationViewModel, calculationResponse, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 3: {
                List items = (List) this.first;
                CurrencyMeta currencyMeta = (CurrencyMeta) this.second;
                ServicesSectionState sectionState = (ServicesSectionState) this.third;
                ServicesHandlers handlers = (ServicesHandlers) this.fourth;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // The boolean sits between the currency metadata and the section state.
                ServicesSectionKt.ServicesSection(items, currencyMeta, this.flag, sectionState, handlers, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 4: {
                OrderPaymentsState paymentsViewModel = (OrderPaymentsState) this.first;
                Function0 onConfirm = (Function0) this.third;
                Function0 onDismiss = (Function0) this.fourth;
                String message = (String) this.second;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // second is read as the message and passed after the two callbacks, out of slot
                // order.
                PaymentScreensKt.showConfirmAction(paymentsViewModel, onConfirm, onDismiss, message, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 6: {
                // Slot second holds the title and first the subtitle, as the case 6 constructor
                // arranges them; the boolean is passed between the caption and the click callback.
                String title = (String) this.second;
                String subtitle = (String) this.first;
                String caption = (String) this.third;
                Function0 onClick = (Function0) this.fourth;
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                WasteSectionsKtKt.showOptionRow(title, subtitle, caption, this.flag, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 7: {
                // Reached only through a general constructor; the boolean follows the tile
                // directly.
                CategoryTile tile = (CategoryTile) this.first;
                Availability tileContent = (Availability) this.second;
                Function0 callback = (Function0) this.third;
                Modifier modifier = (Modifier) this.fourth;
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                CommonScreensKt.renderSelectableItem(tile, this.flag, tileContent, callback, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            case 8: {
                // Reached only through a general constructor. The call goes to the ExtrasHeader
                // singleton instance, with the boolean after the three slot values and before the
                // callback.
                Integer count = (Integer) this.first;
                String message = (String) this.second;
                String onConfirm = (String) this.third;
                Function0 onCancel = (Function0) this.fourth;
                Composer composer = (Composer) object;
                ((Integer) object2).getClass();
                ExtrasHeader.INSTANCE.drawHeader(count, message, onConfirm, this.flag, onCancel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
            // Takes caseIndex 5 and every value with no explicit case, negatives included, so
            // those indices all need slots holding a List, ReadyState, StickLengthSettingsState
            // and StickLengthViewModel2. This is the only branch that passes no boolean.
            default: {
                List items = (List) this.first;
                ReadyState readyState = (ReadyState) this.second;
                StickLengthSettingsState settingsState = (StickLengthSettingsState) this.third;
                StickLengthViewModel2 stickLengthViewModel = (StickLengthViewModel2) this.fourth;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                PelvaBexScreens.StickLengthList(items, readyState, settingsState, stickLengthViewModel, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            }
        }
        // Function2 must return an object; the composable calls return nothing, so Unit.INSTANCE
        // is the result for every case.
        return Unit.INSTANCE;
    }
}
