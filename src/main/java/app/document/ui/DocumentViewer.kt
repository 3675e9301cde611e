/*
 * Shows the document a RenderHost has opened, as a full-screen dialog over its screen. HostContent
 * collects the controller's opened document and send status and lays out the title, the share and
 * close links and the pages. DocumentPages opens the file with PdfLoader once per file, lists one
 * PageCell per page, and closes the renderer and its data when it leaves composition. PageCell
 * renders its page in a coroutine at PAGE_WIDTH_PX into remembered state, so pages appear as they
 * finish, and a page that fails shows a line of error text instead.
 */
package app.document.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlin.coroutines.cancellation.CancellationException
import app.geometry.LayoutWalker
import app.ui3.AppText
import app.ui3.LocalAppColors
import app.ui3.TextStyles
import app.ui3.linkText

/** Page width the viewer renders at, in pixels. */
private const val PAGE_WIDTH_PX = 1080

/**
 * The document the [host] opened, over its screen: title, «Поделиться», «Закрыть» and the pages; nothing while
 * no document is open.
 */
@Composable
fun HostContent(host: RenderHost) {
    // The controller supplies both flows below, the opened document and the send status, and every
    // action in the dialog calls back into it.
    val controller = host.createState()
    val document by controller.openedDocument.collectAsState()
    // While openedDocument is null this returns early, so no dialog is composed at all.
    val open = document ?: return
    val sendStatus by controller.sendStatus.collectAsState()
    val context = LocalContext.current
    // usePlatformDefaultWidth = false lets the dialog span the whole screen width, which
    // fillMaxSize below relies on. Dismissing the dialog calls the same close as the «Закрыть»
    // link.
    Dialog(onDismissRequest = controller::close, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        val colors = LocalAppColors.current
        Column(Modifier.fillMaxSize().background(colors.paper, RectangleShape).padding(16.dp)) {
            AppText(open.title, TextStyles.titleMedium)
            open.note?.let { AppText(it, TextStyles.caption, color = colors.textSecondary) }
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // sendFiles gets the Android context captured from LocalContext when this content
                // was composed.
                linkText("Поделиться", { controller.sendFiles(context) }, color = colors.accent)
                linkText("Закрыть", controller::close)
            }
            (sendStatus as? ErrorStatus)?.let { AppText(it.reason, TextStyles.caption, color = colors.error) }
            DocumentPages(open.file)
        }
    }
}

/** The pages of [file], one under the other; a line of text when the file does not open as a PDF. */
@Composable
internal fun DocumentPages(file: DocumentFile) {
    // Keyed on file, so the PDF is opened once per file and reopened only when a different file is
    // passed.
    val opened = remember(file) { PdfLoader(file).openDocument() }
    // Keyed on opened, so the previous renderer and its data are closed when the file changes or
    // the pages leave composition. Nothing is closed for a FailureStatus.
    DisposableEffect(opened) {
        onDispose {
            (opened as? Opened)?.pages?.let {
                (it.source as? android.graphics.pdf.PdfRenderer)?.close()
                (it.data as? java.io.Closeable)?.close()
            }
        }
    }
    val colors = LocalAppColors.current
    when (opened) {
        is Opened -> Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            // Each page gets its own PageCell in one scrolling column, and each cell renders in
            // its own effect.
            for (index in 0 until opened.pages.size) PageCell(opened.pages, index)
        }
        is FailureStatus -> AppText(
            when (opened.reason) {
                // The when covers both ErrorKind values, so any failure maps to one of these two
                // texts.
                ErrorKind.DAMAGED -> "Файл PDF повреждён. Поделитесь им, чтобы открыть в другом приложении"
                ErrorKind.UNREADABLE -> "PDF не открылся здесь. Поделитесь им, чтобы открыть в другом приложении"
            },
            TextStyles.body,
            Modifier.padding(top = 12.dp),
            colors.textSecondary,
        )
    }
}

/** One page, rendered once it is shown. */
@Composable
internal fun PageCell(pages: LayoutWalker, index: Int) {
    // Both states are keyed on pages and index, so a different page starts blank and not failed.
    val page = remember(pages, index) { mutableStateOf<ImageBitmap?>(null) }
    val failed = remember(pages, index) { mutableStateOf(false) }
    LaunchedEffect(pages, index) {
        // A CancellationException is rethrown so that leaving composition cancels the render
        // normally. Any other failure marks the page as failed.
        runCatching { RenderPageCoroutine(pages, index, PAGE_WIDTH_PX, page).run() }.onFailure {
            if (it is CancellationException) throw it
            failed.value = true
        }
    }
    // index is zero-based, so index 0 is shown as «Страница 1».
    if (failed.value) {
        AppText("Страница ${index + 1} не открылась", TextStyles.caption, color = LocalAppColors.current.error)
    }
    // The image appears only once page holds a bitmap. Until then, and after a failure, only the
    // error line (if any) is drawn.
    page.value?.let { Image(it, "Страница ${index + 1}", Modifier.fillMaxWidth().padding(top = 8.dp)) }
}
