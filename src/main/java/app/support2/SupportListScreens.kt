/*
 * Draws the support tickets list with Compose restart groups. Each function opens a group, folds
 * its parameters' change checks into a dirty mask, skips its body when nothing is known to have
 * changed, and registers a lambda that reruns it with the same arguments. SupportScreen takes a
 * given TicketListViewModel or resolves one through Koin, and collects its tickets, status filter
 * and hidden count. It lays out the title, StatusFilterRow, the list through StateView,
 * OrdersCountBanner while tickets are hidden, and the new-ticket button. A filter chip calls the
 * view model's onStatusFilterChange, which comes back through statusFilter. TicketItem wraps
 * TicketCardContent in a tappable card.
 */
@file:Suppress("UNCHECKED_CAST")
@file:OptIn(KoinInternalApi::class)

package app.support2

import app.effects.RefreshEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.date.IsoDateFormatter
import app.order.ApiClient
import app.order.StateView
import app.ui3.AppCard
import app.ui3.AppText
import app.ui3.BadgedButton
import app.ui3.LocalAppColors
import app.ui3.PrimaryButton
import app.ui3.ScreenTitle
import app.ui3.TextStyles
import app.ui3.TitleWithSubtitle
import app.ui3.ToolbarRow
import app.ui3.WelnoMexColors
import app.ui3.emit
import app.ui3.produce
import com.welnomex.mobile.feature.support.data.SupportTicketListItem
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel

// The support tickets list (moved out of the merged UiHelpers2 facade, and its ticket card out of ScreenLambda
// case 9): the title, the status filter chips, the tickets with refresh, the hidden-tickets banner and the
// new-ticket button.

/** The support tickets list and its pieces, as the restart lambdas call them (SupportListScreens.X). */
object SupportListScreens {
    /**
     * Shows how many tickets the list leaves out, as a muted caption; SupportScreen calls it only
     * with a positive count.
     */
    @JvmStatic
    fun OrdersCountBanner(count: Long, parentComposer: Composer, changed: Int) {
        val composer = parentComposer.startRestartGroup(-361360594)
        // count's flags sit in bits 1-2: 4 when the composer sees a new value, 2 when it is the
        // same, ORed with the caller's flags; bit 0 marks a forced rerun.
        val dirty = (if (composer.changed(count)) 4 else 2) or changed
        // With changed=0 and an unchanged count, dirty is 2, so (dirty and 3) equals 2 and the
        // body is allowed to skip.
        if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
            val text = "Ещё $count обращений. Полный список доступен в веб-версии Acmeworks"
            val color = composer.consume(LocalAppColors).muted
            emit(composer) { AppText(text, TextStyles.caption, Modifier.padding(vertical = 8.dp), color) }
        } else {
            // Skipping leaves this group's previously emitted text as it was.
            composer.skipToGroupEnd()
        }
        // A scope comes back only when the body read something that can invalidate it; the lambda
        // reruns with bit 0 set, forcing the body.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> OrdersCountBanner(count, c, changed or 1) }
        }
    }

    /**
     * The first chip clears the filter and each status in SupportLabels.statusKeys selects itself;
     * a chip shows as selected when it equals selected, the first one when selected is null.
     */
    @JvmStatic
    fun StatusFilterRow(selected: String?, onSelect: (String?) -> Unit, parentComposer: Composer, changed: Int) {
        val composer = parentComposer.startRestartGroup(620886663)
        // selected takes bits 1-2 (4 changed, 2 same) and onSelect bits 4-5 (32 changed, 16 same),
        // with the lambda compared by instance.
        val dirty = (if (composer.changed(selected)) 4 else 2) or changed or (if (composer.changedInstance(onSelect)) 32 else 16)
        // Mask 0x13 keeps bit 0 and both "same" bits; it equals 18 (16+2) only when both
        // parameters are known unchanged and the pass is not forced, the one case that may skip.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // "Все" clears the filter; each status of SupportLabels filters by it.
            emit(composer) {
                ToolbarRow(Modifier.padding(vertical = 8.dp)) {
                    BadgedButton("Все", selected == null, { onSelect(null) })
                    for (status in SupportLabels.statusKeys) {
                        BadgedButton(SupportLabels.statusLabel(status), selected == status, { onSelect(status) })
                    }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> StatusFilterRow(selected, onSelect, c, changed or 1) }
        }
    }

    /**
     * Draws a ticket status as a caption labelled by SupportLabels.statusLabel.
     */
    @JvmStatic
    fun StatusBadge(status: String, parentComposer: Composer, changed: Int) {
        val composer = parentComposer.startRestartGroup(-729580780)
        val dirty = (if (composer.changed(status)) 4 else 2) or changed
        if (composer.shouldExecute((dirty and 3) != 2, dirty and 1)) {
            val colors = composer.consume(LocalAppColors)
            // The raw status code is compared, not its label, so only the exact string
            // PENDING_CUSTOMER is highlighted.
            val isPendingCustomer = status == "PENDING_CUSTOMER"
            val label = SupportLabels.statusLabel(status)
            val style = TextStyles.caption
            val textColor = if (isPendingCustomer) colors.onSurface else colors.muted
            var badgeModifier: Modifier = Modifier
            // Only PENDING_CUSTOMER gets the outlined, highlighted badge with onSurface text.
            // Every other status is plain muted text.
            if (isPendingCustomer) {
                val outline = colors.outline
                val shape = RectangleShape
                // Padding comes last, so it insets only the text while the border and the soft
                // fill span the whole badge.
                badgeModifier = badgeModifier.border(1.dp, outline, shape).background(colors.accentSoft, shape).padding(horizontal = 8.dp)
            }
            emit(composer) { AppText(label, style, badgeModifier, textColor, 1) }
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> StatusBadge(status, c, changed or 1) }
        }
    }

    /**
     * The support list destination: paid picks the header, onTicketClick receives a tapped
     * ticket's id, onNewTicketClick opens the new-ticket form, and a null viewModel lets Koin
     * supply one.
     */
    @JvmStatic
    fun SupportScreen(
        paid: Boolean,
        onTicketClick: (String) -> Unit,
        onNewTicketClick: () -> Unit,
        viewModel: TicketListViewModel?,
        parentComposer: Composer,
        changed: Int
    ) {
        val onNewTicket = onNewTicketClick
        val composer = parentComposer.startRestartGroup(1775338247)
        // paid uses bits 1-2, onTicketClick bits 4-5, and onNewTicketClick bits 7-8 (256 changed,
        // 128 same). viewModel gets 0x400 with no change check, so it never forces the body to
        // run.
        val dirty = changed or (if (composer.changed(paid)) 4 else 2) or (if (composer.changedInstance(onTicketClick)) 32 else 16) or
            (if (composer.changedInstance(onNewTicketClick)) 256 else 128) or 0x400
        // The body runs unless dirty masked by 0x493 equals 1170, i.e. unless all four parameters
        // are known unchanged and the pass is not forced. Both branches below set this value, and
        // the restart lambda captures it.
        val resolvedViewModel: TicketListViewModel?
        if (composer.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
            // The defaults block settles where the view model comes from; endDefaults closes it
            // before any flow is read.
            composer.startDefaults()
            val vm: TicketListViewModel
            val flags: Int
            // On a forced rerun with defaults still valid, the defaults group is skipped and the
            // passed view model is used as it stands.
            if ((changed and 1) != 0 && !composer.defaultsInvalid) {
                composer.skipToGroupEnd()
                flags = dirty and 0x1c00.inv()
                vm = viewModel!!
            } else if (viewModel != null) {
                flags = dirty and 0x1c00.inv()
                vm = viewModel
            } else {
                // Without a given view model one is resolved from the nearest ViewModelStoreOwner
                // and the current Koin scope, so the store keeps one instance across passes; a
                // missing owner throws.
                val owner = produce(composer) { LocalViewModelStoreOwner.current }
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = defaultExtras(owner)
                val scope = produce(composer) { currentKoinScope() }
                vm = resolveViewModel(
                    TicketListViewModel::class, owner.viewModelStore, null, extras, null, scope, null
                ) as TicketListViewModel
                flags = dirty and 0x1c00.inv()
            }
            composer.endDefaults()
            // Reading .value of these three states inside the column ties the column to the view
            // model's tickets, filter and hidden count.
            val tickets = produce(composer) { vm.ticketsState.collectAsState() }
            val filter = produce(composer) { vm.statusFilter.collectAsState() }
            val hiddenCount = produce(composer) { vm.hiddenCount.collectAsState() }
            val columnModifier = Modifier.fillMaxSize().background(composer.consume(LocalAppColors).background).padding(horizontal = 16.dp)
            // The two callbacks are remembered here, in this function's own group, before the column.
            val filterChanged = composer.changedInstance(vm)
            val empty = Composer.Empty
            var onFilter = composer.rememberedValue()
            // The filter callback is rebuilt only when vm is another instance or nothing is
            // remembered yet, so StatusFilterRow receives the same lambda and can skip.
            if (filterChanged || onFilter === empty) {
                onFilter = vm::onStatusFilterChange
                composer.updateRememberedValue(onFilter)
            }
            // Same pattern for refresh; remembered slots are matched by position, so these two
            // must stay in this order.
            val refreshChanged = composer.changedInstance(vm)
            var refresh = composer.rememberedValue()
            if (refreshChanged || refresh === empty) {
                refresh = vm::refresh
                composer.updateRememberedValue(refresh)
            }
            // This one refresh reference serves RefreshEffect and StateView's retry.
            val onRefresh = refresh as () -> Unit
            emit(composer) { Column(columnModifier) {
            // Coming back (from a new ticket or a conversation) loads the list again.
            RefreshEffect(onRefresh)
            // Paid accounts get a title with a subtitle. Others get a single title.
            if (paid) {
                TitleWithSubtitle("Поддержка", "Обращения в Acmeworks")
            } else {
                ScreenTitle("Обращения в Acmeworks")
            }
            val selected = filter.value as String?
            StatusFilterRow(selected, onFilter as (String?) -> Unit, currentComposer, 0)
            // The empty text names the active filter: with a status selected it says that status
            // has no tickets, and with none it invites the user to write.
            val listState = tickets.value as ApiClient<SupportTicketListItem>
            val currentFilter = filter.value as String?
            val emptyText = if (currentFilter == null) {
                "Обращений пока нет. Напишите, если возникла проблема"
            } else {
                "В статусе «" + SupportLabels.statusLabel(currentFilter) + "» обращений нет"
            }
            // The "write to support" action is offered only when no status filter is selected.
            StateView(
                listState, emptyText, onRefresh, Modifier.weight(1.0f, true),
                if ((filter.value as String?) == null) "Написать в поддержку" else null,
                if ((filter.value as String?) == null) onNewTicket else null,
                false,
            ) { items -> ticketListContent { ticket: SupportTicketListItem -> onTicketClick(ticket.id) }(items) }
            // The banner appears only while some tickets are hidden.
            if ((hiddenCount.value as Number).toLong() > 0L) {
                // The hidden count arrives as a Number and is widened to Long both for the check
                // and for the banner.
                OrdersCountBanner((hiddenCount.value as Number).toLong(), currentComposer, 0)
            }
            // Unlike StateView's empty-state action, this button shows whatever the filter is.
            PrimaryButton("Новое обращение", onNewTicketClick, Modifier.padding(vertical = 12.dp))
            } }
            // Kept for the restart lambda, so a rerun gets the resolved instance rather than the
            // original null.
            resolvedViewModel = vm
        } else {
            composer.skipToGroupEnd()
            // When skipped nothing is resolved, so the caller's argument is carried forward.
            resolvedViewModel = viewModel
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // Reruns with bit 0 set, forcing the body, and with the latest view model.
            scope.updateScope { c, _ -> SupportScreen(paid, onTicketClick, onNewTicketClick, resolvedViewModel, c, changed or 1) }
        }
    }

    /**
     * A tappable full-width card around TicketCardContent, with 4dp of vertical spacing.
     */
    @JvmStatic
    fun TicketItem(item: SupportTicketListItem, onClick: () -> Unit, parentComposer: Composer, changed: Int) {
        val composer = parentComposer.startRestartGroup(-1480970600)
        // Flags the caller supplies in bits 1-2 are used as they are. Only when those bits are 0
        // is item checked, by equality unless bit 3 asks for an instance check.
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composer.changed(item) else composer.changedInstance(item)) 4 else 2) or changed
        } else {
            changed
        }
        // onClick likewise gets its own check only when the caller left bits 4-5 empty.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(onClick)) 32 else 16)
        }
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val colors = composer.consume(LocalAppColors)
            // The palette is read once here and handed down, so the card content takes its colours
            // from the palette parameter.
            emit(composer) { AppCard(Modifier.fillMaxWidth().padding(vertical = 4.dp), onClick) { TicketCardContent(item, colors, currentComposer, 0) } }
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateScope { c, _ -> TicketItem(item, onClick, c, changed or 1) }
        }
    }

    /** A ticket card's content: subject, the status badge with the last activity, and the category. */
    @JvmStatic
    fun TicketCardContent(ticket: SupportTicketListItem, palette: WelnoMexColors, composer: Composer, changed: Int) {
        // No restart group of its own: it runs in the caller's group. With the 0 that TicketItem
        // passes, the mask never equals 16, so the body always runs.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            emit(composer) { AppText(ticket.subject, TextStyles.title, maxLines = 2) }
            val base = Modifier
            val rowModifier = base.fillMaxWidth(1.0f).padding(top = 6f.dp)
            val alignment = Alignment.CenterVertically
            // The badge, the spacer and the date share a row and the preview sits under it.
            emit(composer) { Row(rowModifier, Arrangement.Start, alignment) {
            StatusBadge(ticket.status, composer, 0)
            // The weighted spacer takes the free width and pushes the date to the row's end.
            Spacer(Modifier.weight(1.0f, true))
            // A null lastMessageAt falls back to createdAt, so a ticket without messages
            // shows its creation time.
            val updatedAt = ticket.lastMessageAt
            // The timestamp's string form goes through IsoDateFormatter.isoToDotted.
            AppText(
                IsoDateFormatter.isoToDotted((updatedAt ?: ticket.createdAt).toString()),
                TextStyles.captionMedium,
                Modifier,
                palette.muted,
            )
            } }
            // The last line shows the category's label from SupportLabels.
            val preview = SupportLabels.categoryLabel(ticket.category)
            emit(composer) { AppText(
                preview,
                TextStyles.caption,
                base.padding(top = 2f.dp),
                palette.muted,
            ) }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
