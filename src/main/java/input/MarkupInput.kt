package input

/** The markup typed on the card, as the card's bound actions (PaymentActionHandler 4) read it. */
sealed interface MarkupInput

/** Nothing typed. */
data object MarkupMissing : MarkupInput

/** Not a whole number from 0 to 1000. */
data object MarkupInvalid : MarkupInput

/** A markup of [percent] percent. */
data class MarkupValid(val percent: Int) : MarkupInput

/** The negotiated price typed on the card, as the card's bound actions (PaymentActionHandler 8) read it. */
sealed interface PriceInput

/** A price not above zero. */
data object PriceInvalid : PriceInput

/** A text that is no amount, with the parser's [message]. */
data class PriceRejected(val message: String) : PriceInput

/** A price of [kopecks]. */
data class PriceValid(val kopecks: Long) : PriceInput
