/*
 * Lays out the intro summary screen in layers: a full-size canvas backdrop, and over it a
 * full-size box holding the centered logo and a column of two labels below it. Only the box goes
 * through the graphics layer set by applyIntroLayer, so the logo and labels share that layer's
 * effects and the backdrop does not. The backdrop and the layer both read the same viewModel.
 */
package app.intro

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.dp
import app.ui3.AppColors

@Composable
internal fun SummaryBoxContent(sidePadding: Float, summaryState: AppColors, viewModel: IntroFrame) {

    BoxWithConstraints {
        val maxWidthPx = maxWidth.value
        // Half the logo, plus half the height, plus the gap. For example, 120, 360 and 16 give 60 +
        // 180 + 16 = 256 dp.
        val summaryTopPadding =
            (IntroComposables.logoSize / 2 + maxHeight.value / 2 + IntroComposables.paddingMedium).dp

        Canvas(modifier = Modifier.fillMaxSize()) {
            drawIntroBackdrop(sidePadding, summaryState, viewModel)
        }

        // Declared after the Canvas, so this box draws over the backdrop.
        Box(modifier = Modifier.fillMaxSize().graphicsLayer { applyIntroLayer(viewModel) }) {
            IntroLogo(viewModel, IntroComposables.logoSize, Modifier.align(Alignment.Center))

            // The logo is centered, so its lower edge sits at half the height plus half the logo
            // size; the top padding starts the text one gap below that edge.
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = summaryTopPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                IntroComposables.drawLabel("Framewise", viewModel.wordmark, summaryState.ink.value.toLong(), true, currentComposer, 0)
                IntroComposables.drawLabel(
                    "Расчёт окон и дверей",
                    viewModel.tagline,
                    summaryState.graphite.value.toLong(),
                    false,
                    currentComposer,
                    0,
                )
            }
        }
    }
}
