@file:JvmName("ResponsiveLayout")

package app.ui3

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Screen layout with a header, a scrollable content area and an optional footer.
 *
 * On screens at least 600.dp wide, [topBarActions] is placed above the scrollable area;
 * on narrower screens it scrolls together with [contentPanel].
 *
 * @param title The title shown in the header.
 * @param subtitle The subtitle shown in the header.
 * @param onBack Invoked on back navigation.
 * @param topBarActions Optional section shown between the header and the content.
 * @param contentPanel The main content.
 * @param detailPanel Optional section shown below the scrollable area.
 */
@Composable
fun ResponsiveLayout(
    title: String,
    subtitle: String,
    onBack: () -> Unit,
    topBarActions: (@Composable () -> Unit)? = null,
    contentPanel: @Composable () -> Unit,
    detailPanel: (@Composable () -> Unit)? = null,
) {
    BoxWithConstraints {
        // The 600.dp threshold is measured against the width given to this layout, not the screen.
        val isWide = maxWidth >= 600.dp
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            ScreenBackHandler(onBack)
            ScreenHeader(title, subtitle, onBack)
            if (isWide) {
                // On wide layouts the actions stay fixed above the scroll area and do not scroll
                // away.
                if (topBarActions != null) {
                    SectionSeparator()
                    topBarActions()
                }
            }
            SectionSeparator()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
            ) {
                if (!isWide) {
                    // On narrow layouts the actions scroll with the content, with the separator
                    // placed after them instead of before.
                    if (topBarActions != null) {
                        topBarActions()
                        SectionSeparator()
                    }
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = ScreenContentPadding, vertical = 10.dp)
                ) {
                    contentPanel()
                }
            }
            // The footer is outside the scroll column, so it stays visible whatever the scroll
            // position.
            detailPanel?.let { panel ->
                SectionSeparator()
                ScreenFooter(panel)
            }
        }
    }
}

/** Horizontal padding of screen content. */
val ScreenContentPadding = Dimens.defaultPadding.dp

/** System back on this screen runs [onBack]. */
@Composable
fun ScreenBackHandler(onBack: () -> Unit) {
    BackHandler(onBack = onBack)
}

/** The screen's title row: a back arrow when [onBack] is given, the title and an optional subtitle. */
@Composable
fun ScreenHeader(title: String, subtitle: String?, onBack: (() -> Unit)? = null) {
    val colors = LocalAppColors.current
    Row(
        Modifier.fillMaxWidth().padding(horizontal = ScreenContentPadding, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (onBack != null) {
            AppText(
                "\u2039",
                TextStyles.titleLarge,
                Modifier.padding(end = 12.dp).clickable(onClick = onBack),
                colors.ink,
            )
        }
        Column(Modifier.weight(1f)) {
            AppText(title, TextStyles.titleLarge, maxLines = 2)
            if (!subtitle.isNullOrEmpty()) {
                AppText(subtitle, TextStyles.captionMedium, Modifier.padding(top = 2.dp), colors.graphite, maxLines = 1)
            }
        }
    }
}

/** The line between the header, the content and the footer. */
@Composable
fun SectionSeparator() = Banner()

/** The fixed footer under the scroll area. */
@Composable
fun ScreenFooter(content: @Composable () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(horizontal = ScreenContentPadding, vertical = 12.dp)) {
        content()
    }
}
