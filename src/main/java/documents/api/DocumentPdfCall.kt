package documents.api

import io.ktor.http.ContentType
import app.remote2.PdfOptions

/** Download a PDF version of a document. Returns the raw PDF bytes. */
suspend fun DocumentApi.downloadPdf(orderId: String, options: PdfOptions): ByteArray =
    http.downloadBytes("/api/v1/documents/$orderId/content.pdf?orientation=${options.orientation}", ContentType.Application.Pdf)
