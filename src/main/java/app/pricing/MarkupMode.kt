package app.pricing

/** How a rule's markup is given: one base markup ([LEGACY]) or separate materials and jobs percents ([SPLIT]). */
enum class MarkupMode { LEGACY, SPLIT }
