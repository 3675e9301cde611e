@file:JvmMultifileClass
@file:JvmName("CustomerScreensKt")

package api.result

import androidx.compose.runtime.Composable
import app.support2.SupportLabels
import app.support2.TicketStatus
import app.ui3.AppDialog
import app.ui3.AppText
import app.ui3.BadgedButton
import app.ui3.LabeledCard
import app.ui3.PrimaryButton
import app.ui3.TextStyles
import app.ui3.linkText

/** A ticket's status choice: each status, the chosen one marked, with save and cancel (support2's ContentWrapper restarts it). */
@Composable
fun showStatusBlock(title: String, status: TicketStatus, onSelect: (TicketStatus) -> Unit, onDismiss: () -> Unit, onConfirm: () -> Unit) =
    AppDialog(onDismiss) {
        LabeledCard {
            AppText(title, TextStyles.title)
            TicketStatus.entries.forEach { BadgedButton(SupportLabels.statusLabel(it.name), it == status, { onSelect(it) }) }
            PrimaryButton("Сохранить", onConfirm)
            linkText("Отмена", onDismiss)
        }
    }
