package app.shared

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.calculation.Failed
import app.calculation.QuotationUnlockViewModel
import app.ui3.LocalColorScheme
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.linkText

/** The application context under the name the start and the Koin definitions use; app.platform.appContext holds it. */
object ComposeHelpers {
    var appContext: Context?
        get() = app.platform.appContext
        set(value) {
            app.platform.appContext = value
        }

    /** The failed removal of a position's quotations, with [onRetry] to try again; nothing otherwise. */
    @Composable
    @JvmStatic
    fun ErrorBlock(viewModel: QuotationUnlockViewModel, onRetry: () -> Unit) {
        val failed = viewModel.state.collectAsState().value as? Failed ?: return
        StyledText(failed.text, TextStyles.headlineSmall, Modifier.padding(top = 4.dp), LocalColorScheme.current.error)
        linkText("Повторить", onRetry)
    }
}
