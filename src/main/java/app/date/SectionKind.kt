package app.date

/** The section of the More menu a [MenuEntry] belongs to. */
interface SectionKind
