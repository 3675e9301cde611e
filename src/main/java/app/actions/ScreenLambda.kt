/*
 * Renders the bodies of many small screen pieces through one Function3, where kind picks the
 * branch and first and second hold the values that piece captured. Each call gets an optional slot
 * argument, the Compose composer and an Int of changed flags, and most branches test those flags
 * to either run their body or skip to the group end. Click handlers live in the composer's
 * remembered slots and are rebuilt only when their inputs change, so the order of slot reads
 * inside a branch must stay fixed between recompositions. Some branches build a layout node by
 * hand with the runtime's internal node API, which the file-level suppression makes reachable, and
 * several hand the whole call to another class built from the same captured values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.ui3.ComposeCalls



import androidx.compose.runtime.State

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

import feed.FeedViewModel

import feedlist.FeedViews


import handlers.HandlerLambda



import offer.OfferViewModel
import offer.OfferViews

import orderdetail.ServicesActions
import orderdetail.ServicesLambda
import orderdetail.ServicesState

import orders.ContractPriceState

import pages.PageState
import pages.PageViews

import suggest.SuggestLambda
import suggest.SuggestViews

import summary.SummaryState
import summary.SummaryViews

import tags.Tag
import tags.TagPicker
import tags.TagViews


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
     * p1 is read only by kinds 8, 19 and 27, where it is the list or row scope the caller supplies
     * rather than a captured value; p2 must be a Composer and p3 an Int of flags, or the casts
     * throw ClassCastException. Inline branches return Unit, while delegating branches return
     * whatever their delegate returns.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // rememberedValue returns this sentinel for a slot that holds nothing yet, which is how
        // each branch tells a first composition apart from a handler stored earlier.
        val empty = Composer.Empty
        // Kinds without their own branch, such as 3, 10, 13 and 21, fall through to the paging
        // footer at the end, which casts first to PageState and throws if it is anything else.
        return when (kind) {
            0 -> {
                // first must be the action list and second a one-argument callback; any other
                // shape fails right here at the casts.
                val actions = first as List<QuickAction>
                val onSelect = second as Function1<*, *>
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                // The body runs unless the flags report no change: with changed = 16, 16 and 0x11
                // is 16, so the first argument is false and the composer may skip; with 17 the low
                // bit is set, 17 and 0x11 is 17, and the body runs.
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Hidden actions are filtered out before anything is emitted, so they get
                    // neither a button nor a remembered handler slot.
                    for (action in actions.filter { !it.hidden }) {
                        val label = action.label
                        // The handler is rebuilt when the callback or the action's ordinal
                        // changes; otherwise the stored instance is reused, so the button sees the
                        // same lambda across recompositions.
                        val invalid = impl.changed(onSelect) or impl.changed(action.ordinal)
                        var onClick = impl.rememberedValue()
                        // Each rememberedValue call consumes the next slot, so the stored handler
                        // is tied to this position in the loop.
                        if (invalid || onClick === empty) {
                            onClick = QuickActionLambda(onSelect, action, 0)
                            impl.updateRememberedValue(onClick)
                        }
                        Buttons.ActionButton(label, onClick as () -> Unit, null, null, composer, 0, 12)
                    }
                } else {
                    // Nothing changed, so the output already produced for this group is kept as it
                    // is; every branch below uses the same fallback.
                    impl.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val state = first as ConfirmState
                // The state supplies only the current password text; the view model supplies both
                // callbacks.
                val viewModel = second as ConfirmViewModel
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val password = state.password
                    // Each callback has its own changedInstance check and its own slot, read in
                    // this order: password setter first, then confirm. Swapping the two blocks
                    // would pair each check with the other's stored value on the next
                    // recomposition.
                    val passwordInvalid = impl.changedInstance(viewModel)
                    var onPassword = impl.rememberedValue()
                    if (passwordInvalid || onPassword === empty) {
                        // The bound reference is created only on the first pass or when a
                        // different view model instance arrives, so the input field keeps
                        // receiving the same callback object.
                        onPassword = viewModel::setPassword
                        impl.updateRememberedValue(onPassword)
                    }
                    val confirmInvalid = impl.changedInstance(viewModel)
                    var onConfirm = impl.rememberedValue()
                    if (confirmInvalid || onConfirm === empty) {
                        onConfirm = viewModel::confirm
                        impl.updateRememberedValue(onConfirm)
                    }
                    val modifier = Modifier.padding(top = 10.dp)
                    // The field shows the password text with 10 dp of top padding and a label
                    // asking for the password to confirm, and it receives confirm as one of its
                    // callbacks.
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
                    impl.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                // Only the size of the list reaches the summary, so changes to the items' contents
                // that keep the count do not alter what is passed.
                val state = second as SummaryState
                val items = first as List<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    SummaryViews.Summary(state, items.size, composer, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val header = first as DetailHeader
                val actions = second as DetailActions
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Header layout is left entirely to DetailViews, which gets the captured
                    // actions along with the header.
                    DetailViews.Header(header, actions, composer, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val option = first as DetailOption
                val actions = second as DetailActions
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val text = option.text
                    val selected = option.selected
                    // The row handler depends on the actions and the option: changed compares the
                    // option by equality, changedInstance compares actions by identity, so an
                    // equal but new option object keeps the old handler.
                    val invalid = impl.changedInstance(actions) or impl.changed(option)
                    var onClick = impl.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = DetailLambda(actions, option, 3)
                        impl.updateRememberedValue(onClick)
                    }
                    // Text and selected state come straight from the option, and the row gets the
                    // remembered handler.
                    OptionRows.OptionRow(text, selected, onClick as () -> Unit, composer, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val entry = first as DetailEntry
                val actions = second as DetailActions
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Each entry is drawn by DetailViews with the same actions object that the
                    // header and option rows receive.
                    DetailViews.Entry(entry, actions, composer, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val viewModel = first as FeedViewModel
                val loadingState = second as State<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Reading the state's value inside the body makes this scope recompose when
                    // loading changes; the value must be a non-null Boolean or the cast throws.
                    val loading = loadingState.value as Boolean
                    val invalid = impl.changedInstance(viewModel)
                    var onLoadMore = impl.rememberedValue()
                    if (invalid || onLoadMore === empty) {
                        // loadMore is wrapped as a bound reference and reused until the view model
                        // instance changes.
                        onLoadMore = viewModel::loadMore
                        impl.updateRememberedValue(onLoadMore)
                    }
                    FeedViews.LoadMoreFooter(loading, onLoadMore as () -> Unit, composer, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val viewModel = first as FeedViewModel
                val onOpen = second as Function1<*, *>
                // Here p1 is the item list handed in by the caller, so it can change without this
                // object being rebuilt.
                val items = p1 as List<*>
                val composer = p2 as Composer
                var changed = p3 as Int
                val impl = composer
                // When the caller left the list bits (mask 6) unset, this branch works them out
                // itself: bit 8 picks identity over equality comparison, then 4 marks changed and
                // 2 unchanged. Example: flags 16 with an unchanged list become 18.
                if ((changed and 6) == 0) {
                    val itemsChanged = if ((changed and 8) == 0) impl.changed(items) else impl.changedInstance(items)
                    changed = changed or (if (!itemsChanged) 2 else 4)
                }
                // With the list bits included the mask widens to 0x13: 18 and 0x13 is 18, so an
                // unchanged list with no forced bit lets the composer skip, while 20 gives 16 and
                // the body runs.
                if (impl.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The list's change bits, masked by 0xe, are handed on to FeedList together
                    // with 0x40.
                    FeedViews.FeedList(items, viewModel, onOpen, composer, (changed and 0xe) or 0x40)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // The ticket card moved to app/support2/SupportListScreens.kt.
            9 -> {
                val ticket = first as SupportTicketListItem
                val palette = second as app.ui3.WelnoMexColors
                val changed = p3 as Int
                // Unlike most branches, this one tests no flags; the composer and the raw flags go
                // straight to TicketCardContent.
                app.support2.SupportListScreens.TicketCardContent(ticket, palette, p2 as androidx.compose.runtime.Composer, changed)
                Unit
            }
            // Delegating kinds build a fresh object from first and second on every call and
            // forward all three arguments unchanged; this class checks neither the captured values
            // nor the flags for them.
            11 -> app.customers.CustomerSummary(first, second).invoke(p1, p2, p3)
            12 -> {
                // first must be an ArrayList specifically, and second a two-argument callback.
                val suggestions = first as ArrayList<CustomerSuggestItem>
                val onPick = second as Function2<*, *, *>
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The loop sits in its own replace group, which keeps the trailing separator
                    // and note outside the part whose length varies with the suggestion count.
                    impl.startReplaceGroup(-324893860)
                    for (suggestion in suggestions) {
                        // A separator precedes each suggestion and one more follows the loop, so
                        // three suggestions give four separators and an empty list gives one
                        // separator followed by the note.
                        Callouts.Separator(Tone.ACCENT, null, composer, 6)
                        // The handler is rebuilt when onPick changes by equality or a different
                        // suggestion instance arrives.
                        val invalid = impl.changed(onPick) or impl.changedInstance(suggestion)
                        var onClick = impl.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = SuggestLambda(onPick, suggestion, 0)
                            impl.updateRememberedValue(onClick)
                        }
                        SuggestViews.SuggestRow(suggestion, onClick as () -> Unit, composer, 0, 0)
                    }
                    impl.endReplaceGroup()
                    Callouts.Separator(Tone.ACCENT, null, composer, 6)
                    // The note asks the user to pick a client to place the order for, or to fill
                    // in the fields below when the order is for someone else.
                    Callouts.Note(
                        "Выберите клиента, чтобы оформить на него заказ. Если это другой человек, заполните поля ниже",
                        null,
                        composer,
                        0,
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            14 -> {
                val onSave = first as () -> Unit
                val onCancel = second as () -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Save comes first, then Cancel; both callbacks are already values, so they
                    // are passed directly with no remembered slot.
                    Buttons.ActionButton("Сохранить", onSave, null, null, composer, 6, 12)
                    Buttons.ActionButton("Отмена", onCancel, null, null, composer, 6, 12)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Kinds 15 to 18 hand the order screen's button rows to their own classes, each built
            // from the two captured values.
            15 -> app.orders.ui.OrderEditButtons(first, second).invoke(p1, p2, p3)
            16 -> app.orders.ui.MarkupButtons(first, second).invoke(p1, p2, p3)
            17 -> app.orders.ui.ServicesButtons(first, second).invoke(p1, p2, p3)
            18 -> app.orders.ui.NegotiatedPriceButtons(first, second).invoke(p1, p2, p3)
            19 -> {
                val onOpen = second as Function1<*, *>
                // second is the callback that opens an order by id; first is a State that is not
                // read here but passed through to each row's content.
                val currency = first as State<*>
                val orders = p1 as List<OrderListItem>
                val composer = p2 as Composer
                var changed = p3 as Int
                val impl = composer
                // Same list check as kind 8, applied to the orders passed in p1: 4 when they
                // differ, 2 when they are the same.
                if ((changed and 6) == 0) {
                    val ordersChanged = if ((changed and 8) == 0) impl.changed(orders) else impl.changedInstance(orders)
                    changed = changed or (if (ordersChanged) 4 else 2)
                }
                if (impl.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    // The column is assembled by hand: a vertically scrolling modifier backed by a
                    // remembered scroll state, and a column measure policy with top arrangement
                    // and start alignment.
                    val columnModifier = Modifier.verticalScroll(ComposeCalls.rememberScrollState(composer), true)
                    val columnPolicy = ComposeCalls.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    // Key hash and composition locals are read before the node opens, so they can
                    // be written into it below.
                    val keyHash = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val materialized = composer.materialize(columnModifier)
                    val factory = ComposeUiNode.Constructor
                    // startReusableNode opens the node group; a new node is created only while
                    // inserting, otherwise the current one is reused, and the setters that follow
                    // write into whichever node is current.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // Measure policy, locals, key hash, the deactivation check and the modifier
                    // are applied in this order, and everything emitted before endNode becomes a
                    // child of the column.
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The order loop gets its own replace group, so a change in the number of
                    // orders stays within this group.
                    impl.startReplaceGroup(296920383)
                    for (order in orders) {
                        val invalid = impl.changed(onOpen) or impl.changedInstance(order)
                        var onClick = impl.rememberedValue()
                        if (invalid || onClick === empty) {
                            // The closure passes only the order's id to onOpen and is rebuilt when
                            // onOpen changes or a different order instance arrives.
                            onClick = { (onOpen as (Any?) -> Any?)(order.id) }
                            impl.updateRememberedValue(onClick)
                        }
                        val onCardClick = onClick as () -> Unit
                        // Each card's content is a tracked composable lambda under a fixed key
                        // that wraps kind 20 with this order and the currency state.
                        Cards.ListCard(
                            3072,
                            5,
                            composer,
                            composableLambdaInstance(477153491, true, ScreenLambda(20, order, currency)),
                            null,
                            onCardClick,
                            false,
                        )
                    }
                    impl.endReplaceGroup()
                    // endNode closes the column opened by startReusableNode and must pair with it;
                    // an empty order list yields a scroll column with no cards.
                    impl.endNode()
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            // Row content for a single order card, reached from the cards built in kind 19.
            20 -> app.orders.ui.OrderRowContent(first, second).invoke(p1, p2, p3)
            22 -> {
                val wallet = first as PaymentWallet
                val selectedCode = second as String
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val name = wallet.name
                    // A filled circle marks the wallet whose code equals the selected code and a
                    // hollow one marks the rest, so a wallet with code "card" and selectedCode
                    // "card" reads "● " followed by its name.
                    val marker = if (wallet.code == selectedCode) "● " else "○ "
                    Texts.text(marker + name, AppTypography.emphasis, null, 0L, 0, null, false, composer, 0, 124)
                    // The wallet description goes on a second line in caption style.
                    Texts.text(wallet.description, AppTypography.caption, null, 0L, 0, null, false, composer, 0, 124)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            23 -> {
                val message = first as ChatMessage
                val onClick = second as () -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The message and its click callback go to MessageViews unchanged, with no
                    // remembered handler here.
                    MessageViews.MessageItem(message, onClick, composer, 0)
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            24 -> {
                // A null retry callback means the status is shown without a retry action.
                val onRetry = first as (() -> Unit)?
                val status = second as String
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The commercial offer title is drawn in the muted colour read from the theme
                    // palette's composition local.
                    Texts.text(
                        "Коммерческое предложение",
                        AppTypography.title,
                        null,
                        (impl.consume(AppTheme.LocalPalette) as Palette).muted,
                        0,
                        null,
                        false,
                        composer,
                        6,
                        116,
                    )
                    // The two branches open groups with different keys, so switching between them
                    // discards the other branch's slots instead of reusing them.
                    if (onRetry == null) {
                        impl.startReplaceGroup(-925619587)
                        OfferViews.StatusLine(status, composer, 0)
                    } else {
                        impl.startReplaceGroup(-925618755)
                        // The action is labelled "retry" and calls onRetry.
                        OfferViews.StatusWithAction(status, "Повторить", onRetry, composer, 48)
                    }
                    impl.endReplaceGroup()
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            25 -> {
                // A null status means no commercial offer exists for this order yet.
                val status = first as String?
                val viewModel = second as OfferViewModel
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val title = AppTypography.title
                    val localPalette = AppTheme.LocalPalette
                    Texts.text(
                        "Коммерческое предложение",
                        title,
                        null,
                        (impl.consume(localPalette) as Palette).muted,
                        0,
                        null,
                        false,
                        composer,
                        6,
                        116,
                    )
                    // The palette is read again for the caption colour, used on the note under the
                    // title saying no offer has been made for this order yet.
                    val muted = (impl.consume(localPalette) as Palette).muted
                    Texts.text(
                        "По этому заказу КП ещё не формировали",
                        AppTypography.caption,
                        Modifier.padding(top = 2.dp),
                        muted,
                        0,
                        null,
                        false,
                        composer,
                        390,
                        112,
                    )
                    // Without a status the create button is shown; with one, the status text
                    // appears in a chip.
                    if (status == null) {
                        impl.startReplaceGroup(-1304956246)
                        OfferViews.CreateButton(viewModel, composer, 8)
                    } else {
                        impl.startReplaceGroup(-1304955465)
                        Chips.Chip(0, 2, composer, status, null)
                    }
                    impl.endReplaceGroup()
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            26 -> {
                val markup = first as LanviTixMarkup
                val palette = second as Palette
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // A row node is built by hand the same way as the column in kind 19, here with
                    // the plain Modifier and start arrangement with top alignment.
                    val rowPolicy = ComposeCalls.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                    val keyHash = impl.compositeKeyHashCode.hashCode()
                    val locals = impl.currentCompositionLocalMap
                    val base = Modifier
                    val materialized = composer.materialize(base)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val name = markup.systemName
                    val title = AppTypography.title
                    // A weight must be above zero; with the constant 1.0 this check passes, and
                    // the system name takes the width the other row children leave.
                    if (!(1.0f > 0.0)) {
                        throw IllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    Texts.text(name, title, ComposeCalls.weight(1.0f, true), 0L, 1, null, false, composer, 24576, 104)
                    val percent = markup.percent
                    // A null percent means the company rule applies and is shown as muted caption
                    // text; otherwise the percent's text is followed by a muted "%" padded 4 dp to
                    // its start.
                    if (percent == null) {
                        impl.startReplaceGroup(-1611893644)
                        Texts.text("по правилу компании", AppTypography.caption, null, palette.muted, 0, null, false, composer, 6, 116)
                        impl.endReplaceGroup()
                    } else {
                        impl.startReplaceGroup(-1611772217)
                        Texts.text(percent.toString(), AppTypography.number, null, 0L, 0, null, false, composer, 0, 124)
                        Texts.text(
                            "%",
                            AppTypography.meta,
                            base.padding(start = 4.dp),
                            palette.muted,
                            0,
                            null,
                            false,
                            composer,
                            390,
                            112,
                        )
                        impl.endReplaceGroup()
                    }
                    // The row closes here, so the hints below are placed after the row rather than
                    // inside it.
                    impl.endNode()
                    // The two hints are independent: a markup with its own percent and a disabled
                    // system shows both, one with neither shows none. The empty groups in the else
                    // branches keep a group in place for each outcome.
                    if (markup.percent != null) {
                        impl.startReplaceGroup(935023525)
                        // The hint says the percent replaces the company rule together with its
                        // conditions.
                        Hints.Hint("заменяет правило компании вместе с условиями", 4, composer, 54, 0)
                        impl.endReplaceGroup()
                    } else {
                        impl.startReplaceGroup(935262814)
                        impl.endReplaceGroup()
                    }
                    if (!markup.enabled) {
                        impl.startReplaceGroup(935295891)
                        // The hint says the system is switched off in the reference list.
                        Hints.Hint("система выключена в справочнике", 4, composer, 54, 0)
                        impl.endReplaceGroup()
                    } else {
                        impl.startReplaceGroup(935367966)
                        impl.endReplaceGroup()
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            27 -> {
                val tags = first as Iterable<Tag>
                val picker = second as TagPicker
                // p1 is the flow row scope, needed to give each chip a weight; when the caller
                // left its bits unset, an equality check sets 4 or 2.
                val rowScope = p1 as FlowRowScope
                val composer = p2 as Composer
                var changed = p3 as Int
                val impl = composer
                if ((changed and 6) == 0) {
                    changed = changed or (if (impl.changed(rowScope)) 4 else 2)
                }
                if (impl.shouldExecute((changed and 0x13) != 18, changed and 1)) {
                    for (tag in tags) {
                        val name = tag.name
                        // Every chip gets weight 1 in the flow row, so the chips on one line share
                        // its leftover width equally.
                        val modifier = with(rowScope) { Modifier.weight(1.0f) }
                        // TagViews.Impression is called with "quick" and the tag name before each
                        // chip is drawn.
                        TagViews.Impression(modifier, "quick", tag.name, composer)
                        val invalid = impl.changedInstance(picker) or impl.changedInstance(tag)
                        var onClick = impl.rememberedValue()
                        if (invalid || onClick === empty) {
                            // The handler is rebuilt when a different picker or tag instance
                            // arrives, and HandlerLambda gets 19 with both.
                            onClick = HandlerLambda(19, picker, tag)
                            impl.updateRememberedValue(onClick)
                        }
                        TagViews.TagChip(0, composer, name, modifier, onClick as () -> Unit, true)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // The footer checks loading, then failed, then hasMore, so a page that is both
                // loading and failed shows only the loading row, and a page with none of the three
                // shows nothing.
                val page = first as PageState
                val onAction = second as () -> Unit
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (page.loading) {
                        impl.startReplaceGroup(-2096887929)
                        // The row reads "loading more" while the next page is on its way.
                        PageViews.LoadingRow("Загружаем ещё…", composer, 6)
                        impl.endReplaceGroup()
                    } else if (page.failed) {
                        impl.startReplaceGroup(-2096885898)
                        // Retry and show-more both call the same onAction callback, so the caller
                        // decides what a click does in each state.
                        Buttons.ActionButton("Не загрузилось — повторить", onAction, null, null, composer, 6, 12)
                        impl.endReplaceGroup()
                    } else if (page.hasMore) {
                        impl.startReplaceGroup(-2096882520)
                        Buttons.ActionButton("Показать ещё", onAction, null, null, composer, 6, 12)
                        impl.endReplaceGroup()
                    } else {
                        // An empty group keeps the structure in step when nothing is shown.
                        impl.startReplaceGroup(-578779052)
                        impl.endReplaceGroup()
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
