package app.catalog

/** Result of [parseDecimalPrice]: [ParsedPrice] or one of the rejections below. */
interface PriceParseResult

/** Result of [parseIntegerPrice]: [ParsedInt] or a rejection. */
interface IntegerParseResult

/** The price field is empty. */
data object MissingValue : PriceParseResult, IntegerParseResult

/** The text is not a number. */
data object NotNumber : PriceParseResult, IntegerParseResult

/** More fraction digits than the currency has. */
data object TooManyDecimals : PriceParseResult

/** The amount does not fit. */
data object TooLarge : PriceParseResult

/** What a save of a catalog draft may report: a [ProblemRow] with its text or a [ResultValue]. */
interface CatalogNotice

/** Result of checking a draft before saving: [Ready] with the request body or [Invalid] with the reason. */
sealed interface ValidationState

/** The draft needs no notice. */
data object NoNotice : CatalogNotice
