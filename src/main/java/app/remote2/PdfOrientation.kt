package app.remote2

/** Page orientation of a quotation PDF; [orientation] is the value the PDF endpoint takes. */
enum class PdfOrientation(val orientation: String) {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape"),
}

/** [PdfOrientation] under the name the print flow uses. */
typealias PdfOptions = PdfOrientation
