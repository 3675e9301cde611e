package calendar

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Height of one row of the date wheels; a wheel shows five of them. */
val itemHeight: Dp = 44.dp

/** [modifier] tagged with the wheel's name and the row's index. */
fun WheelItemTag(modifier: Modifier, tag: String, index: String): Modifier = modifier.testTag("$tag-$index")
