/*
 * Bundles one of many UI calls into a single Function2 object that takes a b1.n_2 receiver and an
 * Int. The constructor stores an integer kind, a flags value and three untyped slots. invoke
 * switches on kind, casts each slot to the type that branch's callee expects, and forwards the
 * slots together with the receiver. In most branches flags only feeds b1.u_2.H(flags or 1), while
 * kinds 16 and 20 pass flags on as an ordinary argument. Any kind without its own branch, negative
 * values included, reaches the final CurrencySection branch.
 */
package app.actions

import api.result.CustomerInfoSection
import api.result.Failure
import api.result.InstrumentEditor
import api.result.PriceEditor
import api.result.RenderCurrencyEditor
import api.result.editRateFields
import account.AccountDeletionUiState
import account.AccountDeletionViewModel
import app.catalog.GlazingDraft
import app.catalog.ItemCategory
import app.common.showSectionList
import app.customers.CustomerSuggestViewModel
import app.customers.NewCustomerUiState
import app.customers.actionButtons
import app.customers.duplicateChoice
import app.calculation.AddressState
import app.calculation.QuotationUnlockViewModel
import app.mapping2.UserRole
import sketch.SketchInput
import app.notifications.ui.NotificationsViewModel
import app.orders.ui.CurrencySection
import app.orders.ui.OrderPaymentsState
import app.orders.ui.OrderPriceEditor
import app.orders.ui.PaymentDraft
import app.orders.ui.statusPanel
import app.pricing.renderEditor
import app.quotation.ActionRow
import app.settings.AddMemberBar
import app.settings.InvitationViewModel
import app.settings.InviteMemberUiState
import app.settings.TeamManagementViewModel
import app.settings.TeamUiState
import app.settings.TenantSettingsUiState
import app.settings.TenantSettingsViewModel
import app.settings.parametersSection
import app.settings.showCuttingSettings
import app.settings.showInviteScreen
import app.settings.showMemberState
import app.sketch.FocusField
import app.sketch.NotesList
import app.sketch.SceneShelfToggle
import app.sketch.SketchEditorActions
import app.sketch.ShelfFoldState
import app.sketch.drawFieldsStep
import app.transfer.DeadlineScale
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.customers.data.CustomerDetail
import com.welnomex.mobile.feature.customers.data.CustomerSuggestItem
import com.welnomex.mobile.feature.settings.data.TeamMember
import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse

/**
 * first, second and third are typed only by kind, and nothing is checked when the object is built.
 * A slot of the wrong type fails with ClassCastException only when invoke runs, and a null in a
 * slot cast to a non-null type also throws there.
 */
class ComposeActionLambda2(
    val flags: Int, 
    val kind: Int, 
    val first: Any?, 
    val second: Any?, 
    val third: Any?,
) : Function2<b1.n_2, Int, Unit> {
    /**
     * Fixes kind at 20 and keeps the slot order list, toggle, callback. The toggle may be null
     * because that branch casts it to a nullable type. _unused is never read, and its default lets
     * callers leave it out.
     */
    constructor(
        _first: List<*>, 
        flags: Int, 
        _second: SceneShelfToggle?, 
        _third: Function1<Any?, Unit>,
        _unused: Int = 0
    ) : this(flags, 20, _first, _second, _third)

    /**
     * Fixes kind at 19. The fold state and editor actions are stored as whole objects, so invoke
     * reads tappable and onShelfHeight each time it runs, not when the object is built.
     */
    constructor(
        _first: List<*>, 
        flags: Int, 
        _second: ShelfFoldState, 
        _third: SketchEditorActions,
    ) : this(flags, 19, _first, _second, _third)

    /**
     * Fixes kind at 16. _second and _third stay untyped because that branch forwards them without
     * a cast, and flags reaches the callee as a plain argument.
     */
    constructor(
        _first: g0.z_2, 
        _second: Any?, 
        flags: Int, 
        _third: Any?,
        _unused: Int = 0
    ) : this(flags, 16, _first, _second, _third)

    /**
     * Only kind 19 reads extra. Every other branch ignores it and builds its last argument from
     * flags or a constant.
     */
    override fun invoke(composer: b1.n_2, extra: Int) {
        // Example: kind 14 casts the slots to TenantSettingsUiState, TenantSettingsResponse and a
        // no-argument callback, then calls showCuttingSettings. The slot order at construction
        // must match the order each branch casts them in.
        when (kind) {
            28 -> statusPanel(
                deadline = first as DeadlineScale, 
                phone = second as String, 
                modifier = third as s1.p_2,
                composer,
                b1.u_2.H(flags or 1)
            )
            14 -> showCuttingSettings(
                vm = first as TenantSettingsUiState, 
                modifyVm = second as TenantSettingsResponse, 
                onReset = third as Function0<Unit>,
                composer,
                b1.u_2.H(flags or 1)
            )
            // The last argument here comes from b1.u_2.H(1) and does not depend on flags, which is
            // passed as the third positional argument instead.
            16 -> g0.n_2.d(
                first as g0.z_2, 
                second, 
                flags, 
                third,
                composer,
                b1.u_2.H(1)
            )
            12 -> showMemberState(
                state = first as TeamMember, 
                can = second as TeamUiState, 
                vm = third as TeamManagementViewModel,
                composer,
                b1.u_2.H(flags or 1)
            )
            13 -> AddMemberBar(
                state = first as TeamUiState, 
                onInputChange = second as Function1<Any?, Unit>, 
                onSubmit = third as Function0<Unit>,
                composer,
                b1.u_2.H(flags or 1)
            )
            26 -> actionButtons(
                state = first as NewCustomerUiState, 
                suggestVm = second as CustomerSuggestViewModel, 
                detach = third as Function0<Unit>,
                composer,
                b1.u_2.H(flags or 1)
            )
            // The callee is a method on the object held in first. second and third are forwarded
            // uncast, so their types are checked only by that method.
            27 -> (first as m1.d_2).e(
                second, 
                third,
                composer,
                b1.u_2.H(flags) or 1
            )
            24 -> CustomerInfoSection(
                customer = first as CustomerDetail, 
                onOpenChat = second as Function0<Unit>, 
                extra = third as m1.d_2,
                composer,
                b1.u_2.H(flags or 1)
            )
            11 -> showInviteScreen(
                state = first as InviteMemberUiState, 
                vm = second as InvitationViewModel, 
                onBack = third as Function0<Unit>,
                composer,
                b1.u_2.H(flags or 1)
            )
            9 -> AccountDeletionRequestScreen(
                state = first as AccountDeletionUiState, 
                vm = second as AccountDeletionViewModel, 
                onBack = third as UserRole,
                composer,
                b1.u_2.H(flags or 1)
            )
            // Kinds 0, 1, 2, 3, 4, 6, 7 and 8 share one slot shape: an item, a CatalogViewModel
            // and a CurrencyMeta. Only the item's type and the editor called differ from kind to
            // kind.
            4 -> renderEditor(
                state = first as CatalogEditState, 
                vm = second as CatalogViewModel, 
                currency = third as CurrencyMeta,
                composer,
                b1.u_2.H(flags or 1)
            )
            0 -> editRateFields(
                rate = first as ServicePrice, 
                vm = second as CatalogViewModel, 
                currency = third as CurrencyMeta,
                composer,
                b1.u_2.H(flags or 1)
            )
            21 -> showSectionList(
                entries = first as List<*>, 
                vm = second as NotificationsViewModel, 
                onBack = third as Function1<Any?, Unit>,
                composer,
                b1.u_2.H(flags or 1)
            )
            1 -> PriceEditor(
                material = first as MaterialPrice, 
                vm = second as CatalogViewModel, 
                currency = third as CurrencyMeta,
                composer,
                b1.u_2.H(flags or 1)
            )
            2 -> InstrumentEditor(
                hardware = first as HardwareDraft, 
                vm = second as CatalogViewModel, 
                currency = third as CurrencyMeta,
                composer,
                b1.u_2.H(flags or 1)
            )
            7 -> ChamberGlassEditor(
                glass = first as GlazingDraft, 
                vm = second as CatalogViewModel, 
                currency = third as CurrencyMeta,
                composer,
                b1.u_2.H(flags or 1)
            )
            8 -> ProfileEditor(
                color = first as ColorDraft, 
                vm = second as CatalogViewModel, 
                currency = third as CurrencyMeta,
                composer,
                b1.u_2.H(flags or 1)
            )
            // flags is passed as requestedProductId, and the last argument is the fixed result of
            // b1.u_2.H(1).
            20 -> NotesList(
                items = first as List<*>, 
                requestedProductId = flags, 
                shelf = second as SceneShelfToggle?, 
                interacted = third as Function1<Any?, Unit>,
                composer,
                b1.u_2.H(1)
            )
            // Kind 19 is the only branch that decides at call time whether to draw, based on
            // extra.
            19 -> {
                // This cast requires the receiver to be a b1.m0_2. Any other receiver type throws
                // before anything is drawn.
                val skipper = composer as b1.m0_2
                // Перекомпозиция пропускается, если входные данные не изменились
                if (skipper.Q(extra and 1, (extra and 3) != 2)) {
                    // When tappable is true, a toggle is built with open set to null and a fixed
                    // label. Otherwise shelf is null. The last argument is the literal 0, not
                    // derived from flags. Example of the check above: extra = 2 passes Q(0, false)
                    // and extra = 3 passes Q(1, true). NotesList runs only when Q returns true.
                    NotesList(
                        items = first as List<*>, 
                        requestedProductId = flags, 
                        shelf = if ((second as ShelfFoldState).tappable) SceneShelfToggle(open = null, label = "Свернуть") else null, 
                        interacted = (third as SketchEditorActions).onShelfHeight,
                        composer,
                        0
                    )
                } else {
                    // When Q returns false, the branch only calls T on the same receiver, and
                    // NotesList is skipped.
                    skipper.T()
                }
            }
            // As with kind 27, the callee is a method on first. Here third must be an m1.d_2,
            // while second passes uncast.
            17 -> (first as g0.z0_2).d(
                second, 
                third as m1.d_2,
                composer,
                b1.u_2.H(flags or 1)
            )
            22 -> ActionRow(
                state = first as AddressState, 
                canFullyPaid = second as Function0<Unit>, 
                vm = third as QuotationUnlockViewModel,
                composer,
                b1.u_2.H(flags or 1)
            )
            // onContinue has the same function type as this class, so another ComposeActionLambda2
            // instance can fill that slot.
            25 -> duplicateChoice(
                match = first as CustomerSuggestItem, 
                vm = second as CustomerSuggestViewModel, 
                onContinue = third as Function2<b1.n_2, Int, Unit>,
                composer,
                b1.u_2.H(flags or 1)
            )
            3 -> RenderCurrencyEditor(
                draft = first as AccessoryEditState, 
                vm = second as CatalogViewModel, 
                currency = third as CurrencyMeta,
                composer,
                b1.u_2.H(flags or 1)
            )
            6 -> PanelEditor(
                panel = first as SandwichPanel, 
                vm = second as CatalogViewModel, 
                currency = third as CurrencyMeta,
                composer,
                b1.u_2.H(flags or 1)
            )
            // Unlike kind 14, the second slot here holds the TenantSettingsViewModel rather than a
            // settings response, although the first slot type is the same.
            10 -> parametersSection(
                vm = first as TenantSettingsUiState, 
                setVm = second as TenantSettingsViewModel, 
                setAdvancedCutting = third as Function0<Unit>,
                composer,
                b1.u_2.H(flags or 1)
            )
            18 -> drawFieldsStep(
                label = first as FocusField, 
                value = second as String, 
                actions = third as SketchEditorActions,
                composer,
                b1.u_2.H(flags or 1)
            )
            // The third slot is cast to s1.p_2, as in kind 28, so both branches need an s1.p_2
            // built by the caller.
            15 -> ImageThumbnail(
                preview = first as SketchInput, 
                caption = second as String, 
                modifier = third as s1.p_2,
                composer,
                b1.u_2.H(flags or 1)
            )
            5 -> ErrorMessage(
                error = first as Failure, 
                category = second as ItemCategory, 
                onAction = third as Function0<Unit>,
                composer,
                b1.u_2.H(flags or 1)
            )
            // The receiver comes from first, and second must be a real Array, not a List. Passing
            // a List throws ClassCastException.
            23 -> (first as k0.z1_2).b(
                second as Array<Any?>, 
                third as Function1<Any?, Unit>,
                composer,
                b1.u_2.H(flags or 1)
            )
            else -> CurrencySection(
                state = first as OrderPaymentsState, 
                draft = second as PaymentDraft, 
                vm = third as OrderPriceEditor,
                composer,
                b1.u_2.H(flags or 1)
            )
        }
    }
}
