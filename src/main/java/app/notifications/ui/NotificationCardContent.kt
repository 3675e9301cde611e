package app.notifications.ui

import actions.NotificationActions
import actions.NotificationTypeLabel
import app.flow.m0_2
import c0.a2_2
import c0.g1
import c0.t1_2
import com.welnomex.mobile.feature.notifications.data.NotificationItem
import app.order.FormatUtilsKt
import app.lengths.LengthsScreens
import app.production.api.Audience
import app.production.api.FacadeDrawingEntry
import app.production.api.FacadeDrawingRequest
import theme.AppColors
import app.shared.ComposeHelpers
import theme.TextStyles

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
     * Variant 0 stores primaryAction in data and secondaryAction in onAction. invoke reads them
     * back in that order, so swapping the arguments swaps what NotificationActions gets as primary
     * and secondary.
     */
    constructor(
        item: NotificationItem,
        colors: AppColors,
        enabled: Boolean,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit,
    ) : this(0, item, colors, enabled, primaryAction, secondaryAction)

    /**
     * Variant 1 stores selections in data and onToggle in onAction. Only arity tells invoke which
     * casts apply, so an arity that does not match the stored values fails with
     * ClassCastException.
     */
    constructor(
        entry: FacadeDrawingEntry,
        colors: AppColors,
        selections: Map<*, *>,
        enabled: Boolean,
        onToggle: Function1<*, *>,
    ) : this(1, entry, colors, enabled, selections, onToggle)

    /**
     * p1 is never read. For both variants p2 must be the composer and p3 the Int change mask.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (arity) {
        0 -> {
            val notification = item as NotificationItem
            val primaryAction = data as Function0<Unit>
            val secondaryAction = onAction as Function0<Unit>
            val composer = p2 as b1.n_2
            val changed = p3 as Int
            // active is false only when bits 0x11 of changed equal exactly 16. For example,
            // changed = 0x10 gives false, while 0x00, 0x01 or 0x11 give true.
            val active = changed and 0x11 != 16
            val changedBit = changed and 1
            composer as m0_2
            if (composer.Q(changedBit, active)) {
                val measurePolicy = t1_2.a(c0.j_2.a, s1.c_2.s, composer, 48)
                val keyHash = composer.T.hashCode()
                val localMap = composer.m()
                val modifier = s1.m_2.b
                val materialized = s1.a_2.c(composer, modifier)
                val factory = s2.f_2.b
                // Row node: created while inserting, reused otherwise
                composer.c0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.m0()
                }
                b1.u_2.F(composer, measurePolicy, s2.f_2.f)
                b1.u_2.F(composer, localMap, s2.f_2.e)
                b1.u_2.w(composer, keyHash, s2.f_2.g)
                b1.u_2.B(composer, s2.f_2.h)
                b1.u_2.F(composer, materialized, s2.f_2.d)
                NotificationTypeLabel(notification.type, notification.isUnread, composer, 0)
                val date = FormatUtilsKt.formatDate(notification.createdAt)
                if (!(1.0f > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero")
                }
                ComposeHelpers.text(date, TextStyles.caption, c0.d_2.z(g1(1f, true), 8f, 0f, 0f, 0f, 14), colors.textSecondary, 1, o3.k(6), false, composer, 24576, 64)
                composer.q(true)
                // Unread notifications draw the message in textPrimary and read ones in
                // textSecondary.
                ComposeHelpers.text(notification.message, TextStyles.body, c0.d_2.z(modifier, 0f, 6f, 0f, 0f, 13), if (notification.isUnread) colors.textPrimary else colors.textSecondary, 2, null, false, composer, 24960, 96)
                NotificationItemFooter(notification.details, c0.d_2.z(modifier, 0f, 2f, 0f, 0f, 13), composer, 48)
                NotificationActions(notification, enabled, primaryAction, secondaryAction, composer, NotificationItem.`$stable`)
            } else {
                composer.T()
            }
            Unit
        }
        else -> {
            val entry = item as FacadeDrawingEntry
            val selections = data as Map<*, *>
            val onToggle = onAction as Function1<*, *>
            val composer = p2 as b1.n_2
            val changed = p3 as Int
            val active = changed and 0x11 != 16
            val changedBit = changed and 1
            composer as m0_2
            if (composer.Q(changedBit, active)) {
                val modifier = s1.m_2.b
                val rowModifier = a2_2.c(modifier, 1f)
                val measurePolicy = t1_2.a(c0.j_2.a, s1.c_2.s, composer, 48)
                val keyHash = composer.T.hashCode()
                val localMap = composer.m()
                val materialized = s1.a_2.c(composer, rowModifier)
                val factory = s2.f_2.b
                // Row node: created while inserting, reused otherwise
                composer.c0()
                if (composer.S) {
                    composer.l(factory)
                } else {
                    composer.m0()
                }
                b1.u_2.F(composer, measurePolicy, s2.f_2.f)
                b1.u_2.F(composer, localMap, s2.f_2.e)
                b1.u_2.w(composer, keyHash, s2.f_2.g)
                b1.u_2.B(composer, s2.f_2.h)
                b1.u_2.F(composer, materialized, s2.f_2.d)
                // The title shows entry.position. The size line below prints width and height as
                // stored, with "мм" appended and no conversion.
                val title = "Чертёж фасада · поз. ${entry.position}"
                if (!(1.0f > 0.0)) {
                    d0.a_2.a("invalid weight; must be greater than zero")
                }
                ComposeHelpers.text(title, TextStyles.body, g1(1f, true), colors.textPrimary, 0, null, false, composer, 0, 112)
                ComposeHelpers.text("PDF", TextStyles.caption, null, colors.textSecondary, 0, null, false, composer, 6, 116)
                composer.q(true)
                ComposeHelpers.text("${entry.width} × ${entry.height} мм", TextStyles.detail, c0.d_2.z(modifier, 0f, 2f, 0f, 0f, 13), colors.textSecondary, 0, null, false, composer, 384, 112)
                composer.Z(-776965829)
                // This draws one audienceOption per Audience constant, in declaration order. Each
                // option gets the whole selections map, not just this entry's part.
                val iterator = Audience.entries.iterator()
                while (iterator.hasNext()) {
                    LengthsScreens.audienceOption(entry, iterator.next(), enabled, selections, onToggle, composer, 0)
                }
                composer.q(false)
                // Only selections whose key is a FacadeDrawingRequest for this entry reach the
                // summary, matched by equals on entry. A key of any other type throws
                // ClassCastException. An entry with no requests gets an empty map.
                LengthsScreens.requestSummary(selections.filterKeys { request -> (request as FacadeDrawingRequest).entry == entry }, composer, 0)
            } else {
                composer.T()
            }
            Unit
        }
    }
}
