package app.production.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.orders.ui.DeadlineBadge
import app.transfer.DeadlineScale
import app.transfer.DeadlineUtils
import app.ui3.StyledText
import app.ui3.TextStyles

/** The deadline line of a production card: the state's dot, the date and the days left or overdue. */
@Composable
fun DeadlineRow(deadline: DeadlineScale, status: String, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        DeadlineBadge(deadline.state)
        StyledText(" " + DeadlineUtils.formatDate(deadline.deadlineDate) + " · " + DeadlineUtils.statusLabel(deadline, status), TextStyles.caption)
    }
}
