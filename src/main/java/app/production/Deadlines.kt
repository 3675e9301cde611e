@file:OptIn(ExperimentalTime::class)

package app.production

import app.transfer.DeadlineScale
import app.transfer.DeadlineUtils
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDate

/** The deadline scale of a production order ([DeadlineUtils.buildDeadlineScale]); null without a deadline. */
fun deadlineState(deadline: String?, startedAt: Instant?, status: String, today: LocalDate): DeadlineScale? =
    DeadlineUtils.buildDeadlineScale(deadline, startedAt, status, today)

/** Today's date in the device's time zone. */
fun today(): LocalDate = DeadlineUtils.today()
