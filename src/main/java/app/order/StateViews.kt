/*
 * Renders a list screen from an ApiClient state. Loading shows skeleton bars, the empty and error
 * cases show a centred message, and content hands the items to the caller's composable. A retry
 * button appears only when UiHelpers.retryActionFor returns a non-null action. When expanded is
 * set, the content is wrapped in a pull-to-refresh box that calls onRetry.
 */
package app.order

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import api.result.AuthFailure
import api.result.NetworkFailure
import api.result.ServerFailure
import app.actions.UiHelpers2 as UiHelpers
import app.ui3.LocalAppColors
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.tonalButton

/**
 * contentPadding insets the placeholder and message layouts and sets the gap above the button, and
 * iconSize is the height of each skeleton bar.
 */
val contentPadding = 16.dp
val itemSpacing = 12.dp
val iconSize = 56.dp

@Composable
fun <T> StateView(
    state: ApiClient<T>,
    emptyTitle: String,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    emptyActionLabel: String? = null,
    emptyAction: (() -> Unit)? = null,
    expanded: Boolean = true,
    content: @Composable (List<T>) -> Unit
) {
    Column(modifier.fillMaxWidth()) {
        // The empty case shows a button only when both emptyActionLabel and emptyAction are given.
        // NetworkFailure and AuthFailure each get their own text, and ServerFailure is split by
        // UiHelpers.isRetryableError into a try-again text and a role-or-plan text.
        when (state) {
            is Loading -> SkeletonPlaceholders()
            is EmptyMembers -> ErrorMessage(emptyTitle, emptyActionLabel, emptyAction)
            is ErrorState -> ErrorMessage(
                message = when (state.failure) {
                    is NetworkFailure -> "Проверьте соединение"
                    is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и откройте раздел заново"
                    is ServerFailure ->
                        if (UiHelpers.isRetryableError(state.failure))
                            "Не получилось. Попробуйте ещё раз"
                        else
                            "Раздел недоступен вашей роли или тарифу"
                },
                buttonLabel = "Повторить",
                onRetry = UiHelpers.retryActionFor(state.failure, onRetry)
            )
            is ContentState -> {
                // When expanded is false, onRetry cannot be reached from the content state,
                // because pulling to refresh is its only trigger there.
                if (expanded) {
                    ExpandableSection(onToggle = onRetry) {
                        content(state.items)
                    }
                } else {
                    content(state.items)
                }
            }
        }
    }
}

/**
 * As a ColumnScope extension, weight(1f) can make the refresh box take the column's remaining
 * height.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ColumnScope.ExpandableSection(
    onToggle: () -> Unit,
    content: @Composable () -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    // A pull sets the flag to true and calls onToggle, and this effect, keyed on the flag, then
    // sets it back to false. As a result, isRefreshing never waits for the work started by
    // onToggle.
    LaunchedEffect(expanded) {
        if (expanded) expanded = false
    }
    PullToRefreshBox(
        isRefreshing = expanded,
        onRefresh = {
            expanded = !expanded
            onToggle()
        },
        modifier = Modifier.weight(1f),
    ) {
        content()
    }
}

/**
 * Draws six full-width bars, 12dp apart, inside 16dp padding, for a total height of 6×56 + 5×12 +
 * 2×16 = 428dp.
 */
@Composable
fun SkeletonPlaceholders() {
    val colors = LocalAppColors.current
    Column(
        Modifier.fillMaxWidth().padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(itemSpacing)
    ) {
        repeat(6) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .height(iconSize)
                    .background(colors.line)
            ) {}
        }
    }
}

/**
 * Shows the message centred, with the button drawn only when both buttonLabel and onRetry are
 * non-null, so a null in either one hides it.
 */
@Composable
fun ErrorMessage(
    message: String,
    buttonLabel: String?,
    onRetry: (() -> Unit)?
) {
    Column(
        Modifier.fillMaxWidth().padding(contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StyledText(
            text = message,
            style = TextStyles.label,
            color = LocalAppColors.current.ink,
            textAlign = TextAlign.Center
        )
        if (buttonLabel != null && onRetry != null) {
            tonalButton(
                label = buttonLabel,
                onClick = onRetry,
                modifier = Modifier.padding(top = contentPadding)
            )
        }
    }
}
