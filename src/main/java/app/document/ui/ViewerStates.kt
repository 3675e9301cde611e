package app.document.ui

/** What opening a PDF file gave: its pages ([Opened]) or why not ([FailureStatus]). */
interface HeaderState

/** The pages of the open document: walkable ([Ready]) or failed with a text ([Failed]). */
interface LoadState

/** How handing the document to another app went: [SentStatus] or [ErrorStatus]. */
interface SendStatus

/** Why a PDF did not open: the file is not there or not readable, or it is not a whole PDF. */
enum class ErrorKind { UNREADABLE, DAMAGED }
