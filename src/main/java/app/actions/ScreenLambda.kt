package app.actions

import android.graphics.Typeface
import android.text.Spannable

import androidx.compose.ui.input.pointer.PointerInputEventHandler

import app.flow.d3_2

import chat.ChatMessage

import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.billing.data.PaymentWallet
import com.welnomex.mobile.feature.customers.data.CustomerListItem
import com.welnomex.mobile.feature.customers.data.CustomerSuggestItem
import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.orders.data.OrderListItem
import com.welnomex.mobile.feature.pricing.data.LanviTixMarkup
import com.welnomex.mobile.feature.support.data.SupportTicketListItem

import confirmation.ConfirmState
import confirmation.ConfirmViewModel

import contract.ContractPriceActions

import designsystem.AppTheme
import designsystem.AppTypography
import app.sketch.Buttons
import designsystem.Callouts
import designsystem.Cards
import designsystem.Chips
import designsystem.Palette
import designsystem.Texts
import designsystem.Tone

import details.DetailActions
import details.DetailEntry
import details.DetailHeader
import details.DetailLambda
import details.DetailOption
import details.DetailViews
import details.OptionRows

import feed.FeedLambda
import feed.FeedViewModel

import feedlist.FeedViews

import format.Dates
import format.Formats

import handlers.HandlerLambda

import kotlinx.serialization.KSerializer

import motion.ValueLambda

import offer.OfferViewModel
import offer.OfferViews

import orderdetail.AnimateLambda
import orderdetail.MarkupLambda
import orderdetail.OrderDetailLambda
import orderdetail.OrderDetailState
import orderdetail.ServicesActions
import orderdetail.ServicesLambda
import orderdetail.ServicesState

import orders.ContractPriceState
import orders.OrderStatuses

import pages.PageState
import pages.PageViews

import suggest.SuggestLambda
import suggest.SuggestViews

import summary.SummaryState
import summary.SummaryViews

import tags.Tag
import tags.TagPicker
import tags.TagViews

import tickets.TicketText

import widgets.Hints
import widgets.MessageViews

/**
 * Content blocks and callbacks of several screens in one class: [kind] picks the body,
 * [first] and [second] are the values that body captured.
 */
class ScreenLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /** Takes the two captured values in reverse order. */
    constructor(kind: Int, second: Any?, first: Any?, reversed: Boolean) : this(kind, first, second)

    /**
     * Dispatches on kind. Only kinds 3, 8, 13, 19 and 27 read p1. In most kinds p2 is the composer
     * and p3 holds the changed bits. Every kind returns Unit except 10 and 28, which return the
     * value built at their end. Any kind outside 0..28, including a negative one, takes the else
     * branch and shows the paging footer instead of failing.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Slots are compared to this value by identity (===) below. A callback is rebuilt whenever
        // the stored slot is this exact object.
        val empty = b1.m_2.a
        return when (kind) {
            0 -> {
                val actions = first as List<QuickAction>
                val onSelect = second as Function1<*, *>
                val composer = p2 as b1.n_2
                val changed = p3 as Int
                val impl = composer as b1.m0_2
                // Bit 0 of changed is the first argument. The second is false only when bits 0 and
                // 4 read exactly 0x10: changed = 16 gives false, while 17 or 0 gives true. When Q
                // returns false, the else branch calls T and none of the body runs.
                if (impl.Q(changed and 1, (changed and 0x11) != 16)) {
                    // Hidden actions are filtered out first, so they get neither a button nor a
                    // cached click handler.
                    for (action in actions.filter { !it.hidden }) {
                        val label = action.label
                        // The handler is keyed on onSelect and the action's ordinal, not on its
                        // label. Changing only the label keeps the old QuickActionLambda.
                        val invalid = impl.g(onSelect) or impl.e(action.ordinal)
                        var onClick = impl.N()
                        if (invalid || onClick === empty) {
                            onClick = QuickActionLambda(onSelect, action, 0)
                            impl.j0(onClick)
                        }
                        Buttons.ActionButton(label, onClick as () -> Unit, null, null, composer, 0, 12)
                    }
                } else {
                    impl.T()
                }
                Unit
            }
            1 -> {
                val state = first as ConfirmState
                val viewModel = second as ConfirmViewModel
                val composer = p2 as b1.n_2
                val changed = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(changed and 1, (changed and 0x11) != 16)) {
                    val password = state.password
                    // Each bound reference, setPassword and then confirm, has its own slot and is
                    // rebuilt only when viewModel changes or the slot is empty. The two lookups
                    // run in this order on every pass.
                    val passwordInvalid = impl.i(viewModel)
                    var onPassword = impl.N()
                    if (passwordInvalid || onPassword === empty) {
                        onPassword = viewModel::setPassword
                        impl.j0(onPassword)
                    }
                    val confirmInvalid = impl.i(viewModel)
                    var onConfirm = impl.N()
                    if (confirmInvalid || onConfirm === empty) {
                        onConfirm = viewModel::confirm
                        impl.j0(onConfirm)
                    }
                    val modifier = c0.d_2.z(s1.m_2.b, 0f, 10f, 0f, 0f, 13)
                    Buttons.InputField(
                        password,
                        onPassword as (String) -> Unit,
                        "Пароль для подтверждения",
                        7,
                        7,
                        modifier,
                        true,
                        false,
                        null,
                        onConfirm as () -> Unit,
                        composer,
                        1797504,
                        384,
                    )
                } else {
                    impl.T()
                }
                Unit
            }
            2 -> {
                // Only the size of first is used; SummaryViews gets the count, not the list.
                val state = second as SummaryState
                val items = first as List<*>
                val composer = p2 as b1.n_2
                val changed = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(changed and 1, (changed and 0x11) != 16)) {
                    SummaryViews.Summary(state, items.size, composer, 0)
                } else {
                    impl.T()
                }
                Unit
            }
            3 -> {
                val valuesByName = first as Map<String, List<String>>
                val builder = second as f5.g_2
                // In this kind p1 is the argument index, p2 its name and p3 its nav type; no
                // composer is involved.
                val index = p1 as Int
                val name = p2 as String
                val navType = p3 as b5.j0_2
                // The !! throws NullPointerException when name has no entry in valuesByName. Every
                // name passed here must be present, even if its list is empty.
                val values = valuesByName[name]!!
                // An argument becomes PATH only when navType is not b5.e_2 and the serializer
                // marks element index as required. Otherwise it becomes QUERY.
                val ordinal = (if (navType !is b5.e_2 && !(builder.m as KSerializer<*>).descriptor.isElementOptional(index)) {
                    f5.f_2.PATH
                } else {
                    f5.f_2.QUERY
                }).ordinal
                // Ordinal 0 appends one segment to k_2, ordinal 1 adds each value through j, and
                // any other ordinal throws.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw androidx.fragment.app.d0_2()
                    }
                    // A query argument with an empty list adds nothing. With two values, j is
                    // called twice with the same name.
                    for (value in values) {
                        builder.j(name, value)
                    }
                } else {
                    // This branch needs exactly one value; zero or several throw
                    // IllegalArgumentException with the name and the count.
                    if (values.size != 1) {
                        val message = a2.s_2.n("Expected one value for argument ", name, ", found ").append(values.size)
                            .append("values instead.").toString()
                        throw IllegalArgumentException(message)
                    }
                    val singleValue = la.n_2.L0(values) as String
                    // Example: k_2 "orders" with value "42" becomes "orders/42". The value is
                    // appended as it is.
                    builder.k_2 = "${builder.k_2}/$singleValue"
                }
                Unit
            }
            4 -> {
                val header = first as DetailHeader
                val actions = second as DetailActions
                val composer = p2 as b1.n_2
                val changed = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(changed and 1, (changed and 0x11) != 16)) {
                    DetailViews.Header(header, actions, composer, 0)
                } else {
                    impl.T()
                }
                Unit
            }
            5 -> {
                val option = first as DetailOption
                val actions = second as DetailActions
                val composer = p2 as b1.n_2
                val changed = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(changed and 1, (changed and 0x11) != 16)) {
                    val text = option.text
                    val selected = option.selected
                    // Keyed on both actions and option, so a different option in the same position
                    // gets a new DetailLambda.
                    val invalid = impl.i(actions) or impl.g(option)
                    var onClick = impl.N()
                    if (invalid || onClick === empty) {
                        onClick = DetailLambda(actions, option, 3)
                        impl.j0(onClick)
                    }
                    OptionRows.OptionRow(text, selected, onClick as () -> Unit, composer, 0)
                } else {
                    impl.T()
                }
                Unit
            }
            6 -> {
                val entry = first as DetailEntry
                val actions = second as DetailActions
                val composer = p2 as b1.n_2
                val changed = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(changed and 1, (changed and 0x11) != 16)) {
                    DetailViews.Entry(entry, actions, composer, 0)
                } else {
                    impl.T()
                }
                Unit
            }
            7 -> {
                val viewModel = first as FeedViewModel
                val loadingState = second as d3_2
                val composer = p2 as b1.n_2
                val changed = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(changed and 1, (changed and 0x11) != 16)) {
                    // The cast throws if loadingState holds null or a non-Boolean.
                    val loading = loadingState.value as Boolean
                    // onLoadMore is rebuilt only when viewModel changes.
                    val invalid = impl.i(viewModel)
                    var onLoadMore = impl.N()
                    if (invalid || onLoadMore === empty) {
                        onLoadMore = viewModel::loadMore
                        impl.j0(onLoadMore)
                    }
                    FeedViews.LoadMoreFooter(loading, onLoadMore as () -> Unit, composer, 0)
                } else {
                    impl.T()
                }
                Unit
            }
            8 -> {
                val viewModel = first as FeedViewModel
                val onOpen = second as Function1<*, *>
                val items = p1 as List<*>
                val composer = p2 as b1.n_2
                var changed = p3 as Int
                val impl = composer as b1.m0_2
                // When bits 1–2 (mask 6) are both clear, the items state is not yet known. Bit 3
                // (8) picks which check runs, and the result sets 4 for changed or 2 for
                // unchanged. Example: 0x10 with unchanged items becomes 0x12.
                if ((changed and 6) == 0) {
                    val itemsChanged = if ((changed and 8) == 0) impl.g(items) else impl.i(items)
                    changed = changed or (if (!itemsChanged) 2 else 4)
                }
                // Under mask 0x13 the body is skipped only at exactly 0x12, meaning items
                // unchanged, bit 4 set and bit 0 clear. A value of 0x14 or 0x13 runs it.
                if (impl.Q(changed and 1, (changed and 0x13) != 18)) {
                    // Only the items bits (mask 0xe) are forwarded, with 0x40 added.
                    FeedViews.FeedList(items, viewModel, onOpen, composer, (changed and 0xe) or 0x40)
                } else {
                    impl.T()
                }
                Unit
            }
            // The ticket card moved to app/support2/SupportListScreens.kt.
            9 -> {
                val ticket = first as SupportTicketListItem
                val palette = second as app.ui3.WelnoMexColors
                val changed = p3 as Int
                app.support2.SupportListScreens.TicketCardContent(ticket, palette, p2 as androidx.compose.runtime.Composer, changed)
                Unit
            }
            10 -> {
                val onEvent = second as Function1<*, *>
                val interactionSource = first as a0.k
                val composer = p2 as b1.n_2
                val impl = composer as b1.m0_2
                // This Z is matched by the single q(false) before the return. There is no early
                // exit in between, so the pair stays balanced.
                impl.Z(-102778667)
                var rememberedScope = impl.N()
                // The scope and the press holder are created only when their slot is empty. No
                // input is checked, so they are never rebuilt while the slot lives.
                if (rememberedScope === empty) {
                    rememberedScope = b1.u_2.p(impl)
                    impl.j0(rememberedScope)
                }
                val coroutineScope = rememberedScope as lb.a0_2
                var rememberedPress = impl.N()
                if (rememberedPress === empty) {
                    rememberedPress = b1.u_2.y(null)
                    impl.j0(rememberedPress)
                }
                val press = rememberedPress as b1.f1_2
                val latestOnEvent = b1.u_2.D(onEvent, impl)
                val sourceChanged = impl.g(interactionSource)
                var disposeEffect = impl.N()
                // The dispose effect captures press and interactionSource and is rebuilt only when
                // the source changes.
                if (sourceChanged || disposeEffect === empty) {
                    disposeEffect = FeedLambda(12, press, interactionSource)
                    impl.j0(disposeEffect)
                }
                b1.u_2.e(interactionSource, disposeEffect as (Any?) -> Any?, impl)
                // The handler captures scope, press, source and latestOnEvent. press is not
                // checked because it is created once above.
                val handlerInvalid = impl.i(coroutineScope) or impl.g(interactionSource) or impl.g(latestOnEvent)
                var handler = impl.N()
                if (handlerInvalid || handler === empty) {
                    handler = k0.s1_2(coroutineScope, press, interactionSource, latestOnEvent)
                    impl.j0(handler)
                }
                // This modifier is the result of kind 10, not Unit.
                val result = m2.g0_2.b(s1.m_2.b, interactionSource, handler as PointerInputEventHandler)
                impl.q(false)
                result
            }
            11 -> app.customers.CustomerSummary(first, second).invoke(p1, p2, p3)
            12 -> {
                val suggestions = first as ArrayList<CustomerSuggestItem>
                val onPick = second as Function2<*, *, *>
                val composer = p2 as b1.n_2
                val changed = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(changed and 1, (changed and 0x11) != 16)) {
                    // A separator comes before each suggestion and one more after the list. Three
                    // suggestions give four separators; an empty list gives one separator and the
                    // note.
                    impl.Z(-324893860)
                    for (suggestion in suggestions) {
                        Callouts.Separator(Tone.ACCENT, null, composer, 6)
                        // The click handler is keyed on onPick and the suggestion, so each row
                        // keeps its own SuggestLambda.
                        val invalid = impl.g(onPick) or impl.i(suggestion)
                        var onClick = impl.N()
                        if (invalid || onClick === empty) {
                            onClick = SuggestLambda(onPick, suggestion, 0)
                            impl.j0(onClick)
                        }
                        SuggestViews.SuggestRow(suggestion, onClick as () -> Unit, composer, CustomerSuggestItem.`$stable`, 0)
                    }
                    impl.q(false)
                    Callouts.Separator(Tone.ACCENT, null, composer, 6)
                    Callouts.Note(
                        "Выберите клиента, чтобы оформить на него заказ. Если это другой человек, заполните поля ниже",
                        null,
                        composer,
                        0,
                    )
                } else {
                    impl.T()
                }
                Unit
            }
            13 -> {
                val spannable = first as Spannable
                val holder = second as e0.i_2
                // In this kind p1 is the span style and p2..p3 the character range [start, end) in
                // spannable.
                val spanStyle = p1 as d3.i0_2
                val start = p2 as Int
                val end = p3 as Int
                val fontFamily = spanStyle.f
                // Null style fields fall back to h3.k.k, 0 and 65535 before the typeface lookup.
                val fontWeight = spanStyle.c ?: h3.k.k
                val fontStyle = spanStyle.d?.a ?: 0
                val fontSynthesis = spanStyle.e?.a ?: 65535
                val resolver = holder.j as l3.c_2
                val resolved = (resolver.e as h3.e_2).b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                val typeface: Typeface
                if (resolved !is h3.r_2) {
                    // Keeps the resolved state chained to the previous one so it stays reachable.
                    val previous = resolver.j
                    val next = b1.j1_2(resolved, previous)
                    resolver.j = next
                    typeface = next.l as Typeface
                } else {
                    typeface = resolved.i as Typeface
                }
                // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted exactly at start or end
                // does not get this typeface.
                spannable.setSpan(g3.b_2(1, typeface), start, end, 33)
                Unit
            }
            14 -> {
                val onSave = first as () -> Unit
                val onCancel = second as () -> Unit
                val composer = p2 as b1.n_2
                val changed = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(changed and 1, (changed and 0x11) != 16)) {
                    Buttons.ActionButton("Сохранить", onSave, null, null, composer, 6, 12)
                    Buttons.ActionButton("Отмена", onCancel, null, null, composer, 6, 12)
                } else {
                    impl.T()
                }
                Unit
            }
            15 -> app.orders.ui.OrderEditButtons(first, second).invoke(p1, p2, p3)
            16 -> app.orders.ui.MarkupButtons(first, second).invoke(p1, p2, p3)
            17 -> app.orders.ui.ServicesButtons(first, second).invoke(p1, p2, p3)
            18 -> app.orders.ui.NegotiatedPriceButtons(first, second).invoke(p1, p2, p3)
            19 -> {
                val onOpen = second as Function1<*, *>
                val currency = first as d3_2
                val orders = p1 as List<OrderListItem>
                val composer = p2 as b1.n_2
                var changed = p3 as Int
                val impl = composer as b1.m0_2
                if ((changed and 6) == 0) {
                    val ordersChanged = if ((changed and 8) == 0) impl.g(orders) else impl.i(orders)
                    // This sets the same bits as kind 8: 4 when orders changed, 2 when unchanged.
                    changed = changed or (if (ordersChanged) 4 else 2)
                }
                if (impl.Q(changed and 1, (changed and 0x13) != 18)) {
                    val columnModifier = w.n_2.n(s1.m_2.b, w.n_2.m(composer), true)
                    val columnPolicy = c0.z_2.a(c0.j_2.c, s1.c_2.u, composer, 0)
                    val keyHash = impl.T.hashCode()
                    val locals = impl.m()
                    val materialized = s1.a_2.c(composer, columnModifier)
                    val factory = s2.f_2.b
                    impl.c0()
                    if (impl.S) {
                        impl.l(factory)
                    } else {
                        impl.m0()
                    }
                    b1.u_2.F(composer, columnPolicy, s2.f_2.f)
                    b1.u_2.F(composer, locals, s2.f_2.e)
                    b1.u_2.w(composer, keyHash, s2.f_2.g)
                    b1.u_2.B(composer, s2.f_2.h)
                    b1.u_2.F(composer, materialized, s2.f_2.d)
                    // Z(296920383) is closed by the first q(false) after the loop, and the column
                    // opened by c0 by the q(true) after that. Both closes are needed, in this
                    // order.
                    impl.Z(296920383)
                    for (order in orders) {
                        val invalid = impl.g(onOpen) or impl.i(order)
                        var onClick = impl.N()
                        if (invalid || onClick === empty) {
                            // onClick is rebuilt when onOpen or the order changes.
                            onClick = io.ktor.http.b_2(23, onOpen, order)
                            impl.j0(onClick)
                        }
                        val onCardClick = onClick as () -> Unit
                        Cards.ListCard(
                            3072,
                            5,
                            composer,
                            m1.i_2.d(477153491, ScreenLambda(20, order, currency), composer),
                            null,
                            onCardClick,
                            false,
                        )
                    }
                    impl.q(false)
                    impl.q(true)
                } else {
                    impl.T()
                }
                Unit
            }
            20 -> app.orders.ui.OrderRowContent(first, second).invoke(p1, p2, p3)
            21 -> {
                val onUndelivered = second as (Any?) -> Unit
                // first is the value handed to onUndelivered. p1 and p2 are not read.
                qb.a_2.a(onUndelivered, first, p3 as oa.h_2)
                Unit
            }
            22 -> {
                val wallet = first as PaymentWallet
                val selectedCode = second as String
                val composer = p2 as b1.n_2
                val changed = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(changed and 1, (changed and 0x11) != 16)) {
                    val name = wallet.name
                    // Only the wallet whose code equals selectedCode gets the filled marker "● ";
                    // every other wallet gets "○ ".
                    val marker = if (wallet.code == selectedCode) "● " else "○ "
                    Texts.text(u.r_2.i(marker, name), AppTypography.emphasis, null, 0L, 0, null, false, composer, 0, 124)
                    Texts.text(wallet.description, AppTypography.caption, null, 0L, 0, null, false, composer, 0, 124)
                } else {
                    impl.T()
                }
                Unit
            }
            23 -> {
                val message = first as ChatMessage
                val onClick = second as () -> Unit
                val composer = p2 as b1.n_2
                val changed = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(changed and 1, (changed and 0x11) != 16)) {
                    MessageViews.MessageItem(message, onClick, composer, 0)
                } else {
                    impl.T()
                }
                Unit
            }
            24 -> {
                val onRetry = first as (() -> Unit)?
                val status = second as String
                val composer = p2 as b1.n_2
                val changed = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(changed and 1, (changed and 0x11) != 16)) {
                    Texts.text(
                        "Коммерческое предложение",
                        AppTypography.title,
                        null,
                        (impl.k(AppTheme.LocalPalette) as Palette).muted,
                        0,
                        null,
                        false,
                        composer,
                        6,
                        116,
                    )
                    // With no retry callback only the status line is shown. Otherwise the status
                    // comes with a "Повторить" action.
                    if (onRetry == null) {
                        impl.Z(-925619587)
                        OfferViews.StatusLine(status, composer, 0)
                    } else {
                        impl.Z(-925618755)
                        OfferViews.StatusWithAction(status, "Повторить", onRetry, composer, 48)
                    }
                    // This single q(false) closes whichever Z branch ran.
                    impl.q(false)
                } else {
                    impl.T()
                }
                Unit
            }
            25 -> {
                val status = first as String?
                val viewModel = second as OfferViewModel
                val composer = p2 as b1.n_2
                val changed = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(changed and 1, (changed and 0x11) != 16)) {
                    val title = AppTypography.title
                    val localPalette = AppTheme.LocalPalette
                    Texts.text(
                        "Коммерческое предложение",
                        title,
                        null,
                        (impl.k(localPalette) as Palette).muted,
                        0,
                        null,
                        false,
                        composer,
                        6,
                        116,
                    )
                    val muted = (impl.k(localPalette) as Palette).muted
                    Texts.text(
                        "По этому заказу КП ещё не формировали",
                        AppTypography.caption,
                        c0.d_2.z(s1.m_2.b, 0f, 2f, 0f, 0f, 13),
                        muted,
                        0,
                        null,
                        false,
                        composer,
                        390,
                        112,
                    )
                    // With no status a create button is shown; otherwise the status appears as a
                    // chip. The caption above is shown either way.
                    if (status == null) {
                        impl.Z(-1304956246)
                        OfferViews.CreateButton(viewModel, composer, 8)
                    } else {
                        impl.Z(-1304955465)
                        Chips.Chip(0, 2, composer, status, null)
                    }
                    impl.q(false)
                } else {
                    impl.T()
                }
                Unit
            }
            26 -> {
                val markup = first as LanviTixMarkup
                val palette = second as Palette
                val composer = p2 as b1.n_2
                val changed = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(changed and 1, (changed and 0x11) != 16)) {
                    val rowPolicy = c0.t1_2.a(c0.j_2.a, s1.c_2.r, composer, 0)
                    val keyHash = impl.T.hashCode()
                    val locals = impl.m()
                    val base = s1.m_2.b
                    val materialized = s1.a_2.c(composer, base)
                    val factory = s2.f_2.b
                    impl.c0()
                    if (impl.S) {
                        impl.l(factory)
                    } else {
                        impl.m0()
                    }
                    b1.u_2.F(composer, rowPolicy, s2.f_2.f)
                    b1.u_2.F(composer, locals, s2.f_2.e)
                    b1.u_2.w(composer, keyHash, s2.f_2.g)
                    b1.u_2.B(composer, s2.f_2.h)
                    b1.u_2.F(composer, materialized, s2.f_2.d)
                    val name = markup.systemName
                    val title = AppTypography.title
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    Texts.text(name, title, c0.g1(1.0f, true), 0L, 1, null, false, composer, 24576, 104)
                    // A null percent shows "по правилу компании" in place of the number and the
                    // "%" sign.
                    val percent = markup.percent
                    if (percent == null) {
                        impl.Z(-1611893644)
                        Texts.text("по правилу компании", AppTypography.caption, null, palette.muted, 0, null, false, composer, 6, 116)
                        impl.q(false)
                    } else {
                        impl.Z(-1611772217)
                        Texts.text(percent.toString(), AppTypography.number, null, 0L, 0, null, false, composer, 0, 124)
                        Texts.text(
                            "%",
                            AppTypography.meta,
                            c0.d_2.z(base, 4f, 0f, 0f, 0f, 14),
                            palette.muted,
                            0,
                            null,
                            false,
                            composer,
                            390,
                            112,
                        )
                        impl.q(false)
                    }
                    impl.q(true)
                    // The two hints are checked separately, so a set percent and a disabled system
                    // can both show.
                    if (markup.percent != null) {
                        impl.Z(935023525)
                        Hints.Hint("заменяет правило компании вместе с условиями", 4, composer, 54, 0)
                        impl.q(false)
                    } else {
                        impl.Z(935262814)
                        impl.q(false)
                    }
                    if (!markup.enabled) {
                        impl.Z(935295891)
                        Hints.Hint("система выключена в справочнике", 4, composer, 54, 0)
                        impl.q(false)
                    } else {
                        impl.Z(935367966)
                        impl.q(false)
                    }
                } else {
                    impl.T()
                }
                Unit
            }
            27 -> {
                val tags = first as Iterable<Tag>
                val picker = second as TagPicker
                val rowScope = p1 as c0.s0_2
                val composer = p2 as b1.n_2
                var changed = p3 as Int
                val impl = composer as b1.m0_2
                // Only rowScope feeds the changed bits here; tags and picker come from first and
                // second.
                if ((changed and 6) == 0) {
                    changed = changed or (if (impl.g(rowScope)) 4 else 2)
                }
                if (impl.Q(changed and 1, (changed and 0x13) != 18)) {
                    for (tag in tags) {
                        val name = tag.name
                        // The same modifier, from rowScope.a with 1.0f, goes to both Impression
                        // and TagChip.
                        val modifier = rowScope.a(s1.m_2.b, 1.0f)
                        // Impression runs for every tag on every pass through this body, tagged
                        // "quick", before its chip.
                        TagViews.Impression(modifier, "quick", tag.name, composer)
                        // The click handler is keyed on picker and tag, so each chip keeps its own
                        // HandlerLambda.
                        val invalid = impl.i(picker) or impl.i(tag)
                        var onClick = impl.N()
                        if (invalid || onClick === empty) {
                            onClick = HandlerLambda(19, picker, tag)
                            impl.j0(onClick)
                        }
                        TagViews.TagChip(0, composer, name, modifier, onClick as () -> Unit, true)
                    }
                } else {
                    impl.T()
                }
                Unit
            }
            28 -> {
                val colorSource = first as () -> Any?
                val applyColor = second as (Any?) -> Any?
                val composer = p2 as b1.n_2
                val impl = composer as b1.m0_2
                impl.Z(759876635)
                var rememberedTarget = impl.N()
                // target is built from colorSource only while the slot is empty. A different
                // colorSource passed later is not used.
                if (rememberedTarget === empty) {
                    rememberedTarget = b1.u_2.s(colorSource)
                    impl.j0(rememberedTarget)
                }
                val target = rememberedTarget as d3_2
                var rememberedAnimatable = impl.N()
                if (rememberedAnimatable === empty) {
                    // The animatable starts at the color target holds when it is created;
                    // target.value must be a y1.a_2 or the cast throws.
                    val initialColor = (target.value as y1.a_2).a
                    rememberedAnimatable = u.c_2(y1.a_2(initialColor), v0.p0_2.b, y1.a_2(v0.p0_2.c), 8)
                    impl.j0(rememberedAnimatable)
                }
                val animatable = rememberedAnimatable as u.c_2
                val animatableChanged = impl.i(animatable)
                var animation = impl.N()
                // animation is rebuilt only when animatable is a different object.
                if (animatableChanged || animation === empty) {
                    animation = AnimateLambda(target, animatable, null, 13)
                    impl.j0(animation)
                }
                b1.u_2.g(impl, Unit, animation as Function2<*, *, *>)
                val animatedValue = animatable.c
                val valueChanged = impl.g(animatedValue)
                var readValue = impl.N()
                // readValue is rebuilt whenever animatedValue changes, and captures that value.
                if (valueChanged || readValue === empty) {
                    readValue = ValueLambda(animatedValue, 1)
                    impl.j0(readValue)
                }
                // applyColor receives a function rather than the color itself.
                val result = applyColor(readValue as () -> Any?) as s1.p_2
                impl.q(false)
                result
            }
            else -> {
                val page = first as PageState
                val onAction = second as () -> Unit
                val composer = p2 as b1.n_2
                val changed = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(changed and 1, (changed and 0x11) != 16)) {
                    // The order sets precedence: loading wins over failed, and failed over
                    // hasMore. Loading and failed both true shows only the loading row.
                    if (page.loading) {
                        impl.Z(-2096887929)
                        PageViews.LoadingRow("Загружаем ещё…", composer, 6)
                        impl.q(false)
                    } else if (page.failed) {
                        impl.Z(-2096885898)
                        Buttons.ActionButton("Не загрузилось — повторить", onAction, null, null, composer, 6, 12)
                        impl.q(false)
                    } else if (page.hasMore) {
                        impl.Z(-2096882520)
                        Buttons.ActionButton("Показать ещё", onAction, null, null, composer, 6, 12)
                        impl.q(false)
                    } else {
                        // With no more pages nothing is shown, but Z and q(false) still run.
                        impl.Z(-578779052)
                        impl.q(false)
                    }
                } else {
                    impl.T()
                }
                Unit
            }
        }
    }
}
