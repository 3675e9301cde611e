/*
 * Shows a calculation's sketch, loaded from the API through the shared sketch loader, over a grey
 * box, with a loading, idle or failure overlay on top. Coil's painter state is mapped to
 * IdleContent: success to CalculationIdle, any error to FailedState(NotReady), anything else to
 * CalculationLoading. Incrementing reloadKey rebuilds the request; the failure row's link does
 * this by hand, and retryWhileNotReady does it once on its own after two seconds.
 */
@file:JvmName("SketchViewKt")

package app.calculation.sketch

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import api.result.ApiConfig
import app.ui3.linkText
import app.ui3.LocalAppColors
import app.ui3.LocalContentPadding
import app.ui3.TextStyles
import coil3.compose.AsyncImage
import coil3.compose.AsyncImagePainter
import coil3.request.ImageRequest
import coil3.request.crossfade
import kotlinx.coroutines.delay
import org.koin.compose.koinInject

/**
 * Background of the image box, seen wherever the image has not drawn.
 */
private val placeholderColor = Color(0xFFD6D9DE)

/**
 * Inset in dp of the loading placeholder.
 */
private const val smallPadding = 16f

/**
 * Side in dp of the outlined square above the status text.
 */
private const val largePadding = 32f

@Composable
internal fun retryWhileNotReady(
    state: IdleContent,
    retryCount: Int,
    onRetry: () -> Unit,
) {
    // Only a NotReady failure schedules a retry; loading, success and other failures return
    // without an effect.
    if (state !is FailedState || state.failure != ErrorMessage.NotReady) return
    val maxRetries = 1
    // With maxRetries 1, retryCount 0 schedules one retry; if that load fails too, retryCount is 1
    // and only the manual link remains.
    if (retryCount >= maxRetries) return
    // Keyed on state and retryCount, so a change to either cancels a pending delay and starts
    // over.
    LaunchedEffect(state, retryCount) {
        delay(2000)
        onRetry()
    }
}

@Composable
internal fun SketchStatusRow(
    errorMessage: ErrorMessage,
    onRetry: () -> Unit,
) {
    // NotReady gets the preparing text and refresh label, any other failure the failed text and
    // retry label.
    val message =
        if (errorMessage == ErrorMessage.NotReady) {
            "Готовим эскиз"
        } else {
            "Эскиз не загрузился"
        }
    val label =
        if (errorMessage == ErrorMessage.NotReady) {
            "Обновить"
        } else {
            "Повторить"
        }
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Box(Modifier.size(largePadding.dp).border(1.dp, LocalAppColors.current.outline))
        Spacer(Modifier.height(8.dp))
        Text(text = message, color = LocalAppColors.current.textSecondary, style = TextStyles.body)
        linkText(label, onRetry)
    }
}

@Composable
internal fun SketchImage(
    calculation: Calculation,
    contentDescription: String,
    modifier: Modifier = Modifier,
    sidePadding: Float = LocalContentPadding.current.sidePaddingDp.toFloat(),
    apiConfig: ApiConfig = koinInject(),
    loader: SketchImageLoader = koinInject(),
) {
    // All three are remembered per calculation, so a new calculation starts at zero counts and
    // loading.
    var reloadKey: Int by remember(calculation) { mutableIntStateOf(0) }
    // Counts automatic retries only; manual retries leave it as is, so each calculation gets at
    // most one automatic retry.
    var retryToken: Int by remember(calculation) { mutableIntStateOf(0) }
    var state: IdleContent by remember(calculation) { mutableStateOf<IdleContent>(CalculationLoading) }
    val context = LocalContext.current

    Box(
        modifier = modifier.fillMaxWidth().height(sidePadding.dp).background(placeholderColor),
        contentAlignment = Alignment.Center,
    ) {
        // A new reloadKey recreates the request and the image state.
        key(reloadKey) {
            val baseUrl = apiConfig.baseUrl
            // No slash is inserted, so baseUrl must end with one; id 42 gives baseUrl followed by
            // api/v1/calculations/42/sketch.
            val url = "${baseUrl}api/v1/calculations/${calculation.calculationId}/sketch"
            val request =
                ImageRequest.Builder(context)
                    .data(url)
                    .crossfade(true)
                    .build()
            AsyncImage(
                model = request,
                contentDescription = contentDescription,
                imageLoader = loader.imageLoader(context),
                modifier = Modifier.fillMaxSize(),
                onState = { imageState ->
                    state =
                        when (imageState) {
                            is AsyncImagePainter.State.Success -> CalculationIdle
                            is AsyncImagePainter.State.Error -> FailedState(ErrorMessage.NotReady)
                            else -> CalculationLoading
                        }
                },
            )
        }
        // Drawn above the image; its manual retry bumps only reloadKey.
        SketchStateContent(state) {
            reloadKey += 1
        }
    }
    // An automatic retry bumps retryToken as well as reloadKey, which is what caps it at
    // maxRetries.
    retryWhileNotReady(state, retryToken) {
        retryToken += 1
        reloadKey += 1
    }
}

@Composable
internal fun SketchStateContent(
    state: IdleContent,
    onRetry: () -> Unit,
) {
    when (state) {
        // Covers the box, inset by smallPadding, while the image loads.
        CalculationLoading ->
            Box(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .padding(smallPadding.dp)
                        .background(LocalAppColors.current.placeholder)
            )
        // Success draws nothing, leaving the image visible; other IdleContent kinds are ignored
        // too.
        CalculationIdle -> Unit
        is FailedState -> SketchStatusRow(state.failure, onRetry)
        else -> Unit
    }
}
