package app.calculation2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Content of a `BoxWithConstraints`: optional side content above the base
 * column, followed by the extra content when [showsExtra] is set.
 */
class BoxWithConstraintsContent(
  private val content: (@Composable (Boolean) -> Unit)?,
  private val maxWidth: Int,
  private val showsExtra: Boolean,
  private val extra: @Composable () -> Unit,
  private val base: @Composable () -> Unit,
) {
  @Composable
  operator fun invoke(scope: BoxWithConstraintsScope) {
    // Box width in dp, truncated to whole units; it is only handed down as the split width, never
    // used for the layout decision.
    val boxMaxWidth = scope.maxWidth.value.toInt()
    // The side content only gets the split layout for a width strictly between 0 and 640.
    val singleColumn = !(content != null && maxWidth > 0 && maxWidth < 640)
    // Only the split layout scrolls the whole column, so side content, base and extra move
    // together.
    Column(
      modifier =
        if (singleColumn) Modifier.fillMaxSize()
        else Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
    ) {
      if (content != null) {
        // Side content reads null here in single-column mode and the box width otherwise.
        CompositionLocalProvider(LocalSplitWidth provides if (singleColumn) null else boxMaxWidth) {
          content(singleColumn)
        }
      }
      // The base column scrolls on its own and takes the remaining height only when single-column
      // with no side content.
      Column(
        modifier =
          (if (singleColumn && content == null) Modifier.weight(1f).verticalScroll(rememberScrollState()) else Modifier)
            .fillMaxWidth()
            .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 16.dp),
      ) {
        base()
      }
      // Extra content sits below the base column, inside the same outer column.
      if (showsExtra) extra()
    }
  }
}

/** The width of the split layout's side column in dp, or null in a single column. */
val LocalSplitWidth = compositionLocalOf<Int?> { null }
