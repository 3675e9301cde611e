@file:Suppress("UNCHECKED_CAST")

package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mapping2.UserRole
import app.order.formatLocalDate
import app.ui.util.roleTitle
import app.ui3.AppText
import app.ui3.IconDrawingKt
import app.ui3.LocalAppColors
import app.ui3.TextStyles
import app.ui3.WelnoMexColors
import app.ui3.emit
import app.ui3.linkText
import com.welnomex.mobile.feature.settings.data.Invitation
import com.welnomex.mobile.feature.settings.data.TeamMember

// The team screen's row bodies, moved out of the merged lambdas that held them: a member's card and actions
// (settings/ScreenContentLambda case 0), an invitation's row (ComposableLambdaImpl.invitationRow), its resend
// action (actions/ComposeCaseLambda case 2) and its revoke action (account/ComposableContent case 1).

/** A member's card: [memberCard], then [memberActions] for a manager. */
internal fun memberRowContent(member: TeamMember, state: TeamUiState, vm: TeamManagementViewModel, composer: Composer, changed: Int) {
                // The body runs when the flags report a possibly changed input or bit 0 is set.
                // Otherwise skipToGroupEnd keeps what the previous composition emitted.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    emit(composer) { memberCard(member) }
                    if (state.canManage) {
                        // Distinct group keys for the two outcomes stop slots remembered inside
                        // memberActions from being matched against the empty group when
                        // state.canManage flips.
                        composer.startReplaceGroup(-1960062666)
                        emit(composer) { memberActions(member, member.id == state.currentUserId, state.roster, vm) }
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-632316583)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
}

/** An invitation's row: e-mail and role, expiry and delivery, its link, then its actions. */
internal fun invitationRow(invitation: Invitation, colors: WelnoMexColors, state: TeamUiState, vm: TeamManagementViewModel, composer: Composer, flags: Int) {
        // True unless bit 0x10 is set and bit 0x01 is clear. For example 16 gives false, 17 gives
        // true and 0 gives true.
        val shouldRun = (flags and 0x11) != 16
        if (composer.shouldExecute(shouldRun, flags and 1)) {
            // Row node: policy, composition locals, key hash and modifier
            val verticalAlignment = Alignment.CenterVertically
            val modifier0 = Modifier
            val email = invitation.email
            val titleStyle = TextStyles.title
            val roleLabel = roleTitle(UserRole.fromValue(invitation.role))
            val style0 = TextStyles.caption
            emit(composer) { Row(modifier0, Arrangement.Start, verticalAlignment) {
            AppText(email, titleStyle, Modifier.weight(1.0f, true).padding(end = 8f.dp), maxLines = 1)
            AppText(roleLabel, style0, Modifier, colors.accent, 1)
            } }
            // The Row closes here. The status lines that follow sit
            // outside the Row.
            val deliveryError = invitation.lastDeliveryError
            // A sent email takes priority over a delivery error. An invitation with both shows
            // "Письмо отправлено".
            val statusLine = "Действует до " + formatLocalDate(invitation.expiresAt) + " · " +
                if (invitation.emailSentAt != null) {
                    "Письмо отправлено"
                } else if (deliveryError != null) {
                    "Не доставлено: " + deliveryError.take(120)
                } else {
                    "Статус доставки неизвестен"
                }
            emit(composer) { AppText(statusLine, style0, modifier0.padding(top = 4f.dp), colors.muted) }
            // The per-invitation message (its link) is looked up by id. With no entry, the row shows nothing
            // extra, but a group is still started with its own key.
            val inviteStatus = state.links[invitation.id] as String?
            if (inviteStatus == null) {
                // Each branch passes a different constant, and the single endReplaceGroup after the if
                // closes whichever was opened.
                composer.startReplaceGroup(1672739296)
            } else {
                composer.startReplaceGroup(1672739297)
                emit(composer) { LinkCopyBlock(inviteStatus) }
            }
            composer.endReplaceGroup()
            emit(composer) { showInvitationStatus(invitation, state, vm) }
        } else {
            composer.skipToGroupEnd()
        }
}

/** «Отправить заново»: a countdown while the invitation cools down, a plain label while [flag] (busy). */
internal fun resendAction(state: TeamUiState, invitation: Invitation, flag: Boolean, viewModel: TeamManagementViewModel, composer: Composer, changed: Int) {
                val empty = Composer.Empty
                val shouldRun = (changed and 0x11) != 16
                if (composer.shouldExecute(shouldRun, changed and 1)) {
                    // Seconds left until the invitation may be sent again.
                    val cooldown = state.cooldowns.get(invitation.id) as Int?
                    if (cooldown != null) {
                        composer.startReplaceGroup(-453780029)
                        val text = "Отправить заново (" + cooldown + "с)"
                        val style = TextStyles.body
                        val color = composer.consume(LocalAppColors).secondaryText
                        emit(composer) { AppText(text, style, Modifier.padding(8.0f.dp), color) }
                        composer.endReplaceGroup()
                    } else if (flag) {
                        composer.startReplaceGroup(539559068)
                        IconDrawingKt.drawIconLabel(6, 2, composer, "Отправить заново", null)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(539560817)
                        // The click handler is rebuilt only when the view model or the invitation
                        // instance changes, or on first composition.
                        val invalid = composer.changedInstance(viewModel) or composer.changedInstance(invitation)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = InvitationUpdateAction(viewModel, invitation, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        emit(composer) { linkText("Отправить заново", onClick as () -> Unit) }
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
}

/** «Отозвать»: a plain label while [flag] (busy), otherwise the action that asks to confirm the revoke. */
internal fun revokeAction(viewModel: TeamManagementViewModel, invitation: Invitation, flag: Boolean, composer: Composer, changed: Int) {
                // shouldCompose is false only when the low two bits of changed equal 2. For
                // example, changed 6 gives 2 (false), while 7 gives 3 (true).
                val shouldCompose = (changed and 3) != 2
                if (composer.shouldExecute(shouldCompose, changed and 1)) {
                    // With flag set, the entry shows as a plain label with no action. Otherwise it
                    // shows as a button that runs the revoke action.
                    if (flag) {
                        // Each branch opens its own group and closes it. The two
                        // must stay paired on both paths.
                        composer.startReplaceGroup(-228340515)
                        IconDrawingKt.drawIconLabel(6, 2, composer, "Отозвать", null)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-228265619)
                        // The non-short-circuit or makes both calls always run, even when the
                        // first already reports a change.
                        val argsChanged = composer.changedInstance(viewModel) or composer.changedInstance(invitation)
                        var revokeAction = composer.rememberedValue()
                        // Reuse the remembered action unless its inputs changed
                        if (argsChanged || revokeAction === Composer.Empty) {
                            revokeAction = InvitationUpdateAction(viewModel, invitation, 0)
                            composer.updateRememberedValue(revokeAction)
                        }
                        val onRevoke = revokeAction as () -> Unit
                        // The button text takes the accent colour of the current theme colours.
                        val textColor = composer.consume(LocalAppColors).accent
                        emit(composer) { linkText("Отозвать", onRevoke, color = textColor) }
                        composer.endReplaceGroup()
                    }
                } else {
                    // When shouldExecute returns false, nothing is emitted and only skipToGroupEnd is called.
                    composer.skipToGroupEnd()
                }
}
