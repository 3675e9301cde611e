/*
 * Draws one list card with Compose, in one of two variants chosen by the private arity field.
 * Variant 0 lays out a notification: a row with its type label and date, then the title, the
 * rich-text body and action buttons wired to two callbacks. Variant 1 lays out a facade drawing
 * entry: a title row, its size, one option per Audience value and a summary of this entry's
 * selections. Both take the Composer and change flags as the second and third arguments and skip
 * their body when shouldExecute says so.
 */
@file:Suppress("UNCHECKED_CAST")

package app.notifications.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welnomex.mobile.feature.notifications.data.NotificationItem
import app.order.formatLocalDate
import app.lengths.audienceOption
import app.lengths.requestSummary
import app.production.api.Audience
import app.production.api.FacadeDrawingEntry
import app.production.api.FacadeDrawingRequest
import app.ui3.AppText
import app.ui3.WelnoMexColors as AppColors
import app.ui3.emit
import app.ui3.TextStyles

/** Function3 for the notification card list item; variant 1 is the facade drawing list item. */
class NotificationCardContent private constructor(
    val arity: Int,
    val item: Any,
    val colors: AppColors,
    val enabled: Boolean,
    val data: Any,
    val onAction: Function<*>,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Variant 0: data holds the primary action and onAction the secondary one; invoke casts them
     * back in that order.
     */
    constructor(
        item: NotificationItem,
        colors: AppColors,
        enabled: Boolean,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
    ) : this(0, item, colors, enabled, primaryAction, secondaryAction)

    /**
     * Variant 1: data holds the selections map and onAction the toggle callback.
     */
    constructor(
        entry: FacadeDrawingEntry,
        colors: AppColors,
        selections: Map<*, *>,
        enabled: Boolean,
        onToggle: Function1<*, *>,
    ) : this(1, entry, colors, enabled, selections, onToggle)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (arity) {
        0 -> {
            val notification = item as NotificationItem
            val primaryAction = data as Function0<Unit>
            val secondaryAction = onAction as Function0<Unit>
            val composer = p2 as Composer
            val changed = p3 as Int
            // Infix and binds tighter than !=, so the mask is applied first. Worked values:
            // changed 16 gives 16 and 0x11 = 16, so active is false; changed 17 gives 17 and
            // changed 0 gives 0, so active is true.
            val active = changed and 0x11 != 16
            val changedBit = changed and 1
            // When shouldExecute returns false, skipToGroupEnd skips over this group and leaves
            // what was composed before in place.
            if (composer.shouldExecute(active, changedBit)) {
                val modifier = Modifier
                // The type label and the date share a row; the text and the actions sit under it.
                emit(composer) { Row(modifier, Arrangement.Start, Alignment.CenterVertically) {
                NotificationTypeLabel(notification.type, notification.isUnread)
                val date = formatLocalDate(notification.createdAt)
                // weight(1f, true) gives the date all width left after the type label, and
                // TextAlign.End puts it at the right edge.
                AppText(date, TextStyles.caption, Modifier.weight(1f, true).padding(start = 8f.dp), colors.textSecondary, 1, TextAlign.End)
                } }
                // Unread notifications get the primary text color, read ones the secondary color.
                emit(composer) { AppText(notification.title, TextStyles.body, modifier.padding(top = 6f.dp), if (notification.isUnread) colors.textPrimary else colors.textSecondary, 2) }
                emit(composer) { RichText(notification.body, modifier.padding(top = 2f.dp)) }
                emit(composer) { NotificationActions(notification, enabled, primaryAction, secondaryAction) }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        else -> {
            val entry = item as FacadeDrawingEntry
            val selections = data as Map<*, *>
            val onToggle = onAction as Function1<*, *>
            val composer = p2 as Composer
            val changed = p3 as Int
            val active = changed and 0x11 != 16
            val changedBit = changed and 1
            if (composer.shouldExecute(active, changedBit)) {
                val modifier = Modifier
                val rowModifier = modifier.fillMaxWidth(1f)
                emit(composer) { Row(rowModifier, Arrangement.Start, Alignment.CenterVertically) {
                val title = "Чертёж фасада · поз. ${entry.positionNumber}"
                AppText(title, TextStyles.body, Modifier.weight(1f, true), colors.textPrimary)
                AppText("PDF", TextStyles.caption, Modifier, colors.textSecondary)
                } }
                emit(composer) { AppText("${entry.widthMm} × ${entry.heightMm} мм", TextStyles.captionMedium, modifier.padding(top = 2f.dp), colors.textSecondary) }
                val iterator = Audience.entries.iterator()
                // One option per Audience entry, in the enum's declaration order; all share the
                // same selections map and toggle callback.
                while (iterator.hasNext()) {
                    val audience = iterator.next()
                    emit(composer) { audienceOption(entry, audience, enabled, selections, onToggle) }
                }
                // Only selections whose key is a FacadeDrawingRequest for this entry reach the
                // summary; a key of any other type throws ClassCastException.
                emit(composer) { requestSummary(selections.filterKeys { request -> (request as FacadeDrawingRequest).entry == entry }) }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
