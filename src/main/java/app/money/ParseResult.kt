package app.money

/** The outcome of [CurrencyParser.parseAmount]: [OkMoneyResult] or [InvalidResult]. */
sealed interface ParseResult
