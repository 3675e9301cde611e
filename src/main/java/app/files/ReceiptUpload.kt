package app.files

/** A payment receipt picked for upload: its bytes and the file name it had. */
class ReceiptUpload(val bytes: ByteArray, val fileName: String)
