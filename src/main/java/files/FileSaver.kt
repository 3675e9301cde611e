package files

// The target CallbackDispatcher's kind 18 saves an exported file to, written from that case.

/** Where an exported file is saved to. */
interface FileSaver
