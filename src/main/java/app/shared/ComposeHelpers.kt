package app.shared

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.calculation.Failed
import app.calculation.QuotationUnlockViewModel
import app.legal2.CompanyLegalUiState
import com.welnomex.mobile.feature.auth.data.CompanyLegalState
import app.ui3.AppText
import app.ui3.LocalAppColors
import app.ui3.LocalColorScheme
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.errorMessage
import app.ui3.labelledButton
import app.ui3.linkText
import app.ui3.toggleSwitch
import app.ui3.tonalButton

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

    /**
     * The company documents' consent card: the documents as links ([onOpen] with a link), the acknowledgement that
     * [onConsentChanged] (its row) and [onToggle] (its switch) tick, the note until it is ticked, [onAccept] and [onExit].
     */
    @Composable
    @JvmStatic
    fun DocumentsStateContent(
        state: CompanyLegalUiState,
        onOpen: (String) -> Unit,
        onConsentChanged: () -> Unit,
        onToggle: () -> Unit,
        onAccept: () -> Unit,
        onExit: () -> Unit,
    ) {
        val colors = LocalAppColors.current
        Column(
            Modifier.widthIn(max = 520.dp).fillMaxWidth().background(colors.paper, RectangleShape)
                .border(1.dp, colors.line, RectangleShape).padding(20.dp),
            Arrangement.spacedBy(10.dp),
        ) {
            AppText("Документы компании обновились", TextStyles.titleLarge)
            AppText("Ознакомьтесь с новой редакцией и подтвердите согласие, чтобы продолжить работу", TextStyles.bodyMedium)
            state.legal?.let { legal -> LegalDocumentList(legal, onOpen) }
            AcknowledgementSection(state, onConsentChanged, onToggle)
            if (!state.checked) AppText("Отметьте согласие, чтобы продолжить", TextStyles.headlineSmall, color = colors.graphite)
            state.error?.let { errorMessage(it) }
            labelledButton("Принять и продолжить", onAccept, enabled = state.canSubmit, isSelf = state.saving)
            tonalButton("Выйти", onExit, enabled = !state.saving)
        }
    }

    /** The company documents as links, [onOpen] with a link. */
    @Composable
    @JvmStatic
    fun LegalDocumentList(legal: CompanyLegalState, onOpen: (String) -> Unit) {
        legal.documents.forEach { document -> linkText(document.title, { onOpen(document.link) }) }
    }

    /** The acknowledgement: its row ticks it through [onCheckedChange], with the value it takes. */
    @Composable
    @JvmStatic
    fun AcknowledgementSection(state: CompanyLegalUiState, onCheckedChange: (Boolean) -> Unit) =
        AcknowledgementSection(state, { onCheckedChange(!state.checked) }, { onCheckedChange(!state.checked) })

    /** The acknowledgement row: [onConsentChanged] from the row, [onToggle] from its switch. */
    @Composable
    fun AcknowledgementSection(state: CompanyLegalUiState, onConsentChanged: () -> Unit, onToggle: () -> Unit) {
        Row(Modifier.toggleable(state.checked, onValueChange = { onConsentChanged() }), verticalAlignment = Alignment.CenterVertically) {
            toggleSwitch(state.checked, { onToggle() })
            AppText("Я ознакомился с документами и принимаю их", TextStyles.bodyMedium, Modifier.padding(start = 10.dp))
        }
    }
}
