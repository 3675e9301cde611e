package periods

/** A report period; ActionDispatcher's kind 21 compares the chosen one by identity. */
interface Period
