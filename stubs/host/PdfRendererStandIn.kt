// A plain stand-in for a host part: Robolectric has no android.graphics.pdf.PdfRenderer (its native side), so
// these shadows open a PDF for the app's viewer on the host. The page count and each page's size are read from
// the opened file (its /Type /Page objects and their /MediaBox, inherited from /Pages where a page has none);
// rendering leaves the bitmap a plain white page. Registered for every Robolectric run (the start command and the
// tests) in src/test/resources/robolectric.properties.
package host

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import java.io.IOException
import kotlin.math.roundToInt
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** PdfRenderer on the host: the pages of the opened file, read from its page objects. */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject private lateinit var real: PdfRenderer
    private var input: ParcelFileDescriptor? = null

    /** Each page's width and height in points. */
    internal var sizes: List<Pair<Int, Int>> = emptyList()

    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
        // The stream is left open: the descriptor is the renderer's, closed with it.
        sizes = pageSizes(String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1))
        this.input = input
    }

    @Implementation
    fun getPageCount(): Int = sizes.size

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page {
        if (index !in sizes.indices) throw IllegalArgumentException("Invalid page index")
        return ReflectionHelpers.callConstructor(
            PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, real),
            ClassParameter.from(Int::class.javaPrimitiveType, index),
        )
    }

    @Implementation
    fun close() {
        input?.close()
        input = null
    }
}

/** PdfRenderer.Page on the host: its size from the page's MediaBox; rendering leaves a plain white page. */
@Implements(PdfRenderer.Page::class)
class ShadowPdfRendererPage {
    private var size = Pair(0, 0)

    @Implementation
    fun __constructor__(renderer: PdfRenderer, index: Int) {
        size = Shadow.extract<ShadowPdfRenderer>(renderer).sizes[index]
    }

    @Implementation
    fun getWidth(): Int = size.first

    @Implementation
    fun getHeight(): Int = size.second

    @Implementation
    fun render(destination: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) = destination.eraseColor(Color.WHITE)

    @Implementation
    fun close() {}
}

/** Width and height of each /Type /Page object of [pdf], from its /MediaBox or else its /Parent's. */
internal fun pageSizes(pdf: String): List<Pair<Int, Int>> {
    if (!pdf.startsWith("%PDF-")) throw IOException("file not in PDF format or corrupted")
    val objects = Regex("(\\d+) \\d+ obj(.*?)endobj", RegexOption.DOT_MATCHES_ALL).findAll(pdf)
        .associate { it.groupValues[1] to it.groupValues[2] }
    fun mediaBox(body: String): List<Float>? =
        Regex("/MediaBox\\s*\\[([^\\]]*)]").find(body)?.groupValues?.get(1)?.trim()?.split(Regex("\\s+"))?.map { it.toFloat() }
            ?: Regex("/Parent\\s+(\\d+)\\s+\\d+\\s+R").find(body)?.let { objects[it.groupValues[1]] }?.let(::mediaBox)
    return objects.values.filter { Regex("/Type\\s*/Page(?![A-Za-z])").containsMatchIn(it) }.map { page ->
        val (x0, y0, x1, y1) = mediaBox(page) ?: throw IOException("a page without a MediaBox")
        Pair((x1 - x0).roundToInt(), (y1 - y0).roundToInt())
    }
}
