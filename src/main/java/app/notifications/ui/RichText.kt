/*
 * Turns a plain-text body with lightweight markup into Compose text. RichText splits the body into
 * lines. parseLine cuts each line into Plain, Bold, Italic and Link spans using one regex.
 * toAnnotatedString then turns those spans into an AnnotatedString with span styles and clickable
 * URL annotations. Parsing is cached per body, while the link color and URI handler are read from
 * composition locals on each recomposition. Markup does not nest: a matched span's inner text is
 * appended verbatim, so "**a *b***" yields bold "a *b" followed by plain "*".
 */
@file:JvmName("RichTextRenderer")

package app.notifications.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui3.AppAnnotatedText
import app.ui3.AppTypography
import app.ui3.LocalAppColors

val BoldSpanStyle = SpanStyle(fontWeight = FontWeight.Bold)

val ItalicSpanStyle = SpanStyle(fontStyle = FontStyle.Italic)

/**
 * Vertical gap the Column puts between consecutive paragraphs.
 */
val ParagraphSpacing = 8.dp

// Groups: 1 bold (**x**), 2 italic (*x*), 3 and 4 link text and URL ([x](url)).
private val inlineMarkupRegex = Regex("""\*\*(.+?)\*\*|\*(.+?)\*|\[([^\]]+)]\(([^)\s]+)\)""")

// Renders each non-blank line of the body as a paragraph with inline bold, italic and link markup.
@Composable
fun RichText(body: String, modifier: Modifier) {
    // Keyed on body, so splitting and parsing rerun only when the text changes. CRLF is normalized
    // first so no \r is left at line ends.
    val paragraphs = remember(body) {
        body.replace("\r\n", "\n")
            .split('\n')
            .filter { !it.isBlank() }
            .map(::parseLine)
    }
    // An empty or all-blank body emits nothing, not even the Column, so the modifier is not
    // applied.
    if (paragraphs.isEmpty()) return
    val uriHandler = LocalUriHandler.current
    val linkColor = LocalAppColors.current.link
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(ParagraphSpacing)) {
        for (fragments in paragraphs) {
            AppAnnotatedText(
                text = toAnnotatedString(fragments, uriHandler, linkColor),
                style = AppTypography.body,
                color = LocalAppColors.current.textPrimary
            )
        }
    }
}

private fun parseLine(line: String): List<RichTextSpan> {
    val spans = ArrayList<RichTextSpan>()
    var cursor = 0
    // Matches are found left to right without overlap. Bold is tried before italic, so **x** never
    // becomes italic. Example: "a **b** c" gives Plain("a "), Bold("b"), Plain(" c").
    for (match in inlineMarkupRegex.findAll(line)) {
        val start = match.range.first
        // Text between the previous match's end and this match becomes Plain. Adjacent matches add
        // no empty span.
        if (start > cursor) {
            spans.add(Plain(line.substring(cursor, start)))
        }
        val groups = match.groups
        val bold = groups[1]
        val span = if (bold != null) {
            Bold(bold.value)
        } else {
            val italic = groups[2]
            if (italic != null) {
                Italic(italic.value)
            } else {
                // When groups 1 and 2 are null, only the link alternative can have matched, so
                // groups 3 and 4 are both set.
                Link(groups[3]!!.value, groups[4]!!.value)
            }
        }
        spans.add(span)
        // range.last is inclusive, so +1 places the cursor just past the match.
        cursor = match.range.last + 1
    }
    // Keeps the tail after the last match, or the whole line when nothing matched.
    if (cursor < line.length) {
        spans.add(Plain(line.substring(cursor)))
    }
    return spans
}

private fun toAnnotatedString(
    fragments: List<RichTextSpan>,
    uriHandler: UriHandler,
    linkColor: Color
): AnnotatedString = buildAnnotatedString {
    for (fragment in fragments) {
        when (fragment) {
            is Plain -> append(fragment.text)
            is Bold -> withStyle(BoldSpanStyle) { append(fragment.text) }
            is Italic -> withStyle(ItalicSpanStyle) { append(fragment.text) }
            is Link -> {
                val url = fragment.url
                // The listener routes the click through the UriHandler captured from composition.
                val link = LinkAnnotation.Url(
                    url,
                    TextLinkStyles(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)),
                    LinkInteractionListener { uriHandler.openUri(url) }
                )
                withLink(link) { append(fragment.text) }
            }
        }
    }
}
