package documents

// The document CallbackDispatcher's kind 4 downloads, written from that case.

/** A document that can be downloaded. */
interface Document
